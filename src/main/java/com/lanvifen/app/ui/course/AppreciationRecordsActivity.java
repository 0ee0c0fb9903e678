/*
 * Lists tip records for one course in a pull-to-refresh list that also loads more. A single list
 * request holds the page number. A refresh resets it to 1 and replaces the list, while load-more
 * advances it by one and appends. A failed load-more steps the page back, so the next attempt asks
 * for the same page again. Results go into the base class's arrayList, which the adapter received
 * in onCreate, and notifyDataSetChanged redraws it.
 */
package com.lanvifen.app.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.AppreciationRecordInfo;
import com.lanvifen.app.api.http.request.course.AdmirationListRequest;
import com.lanvifen.app.ui.itemadapter.course.AppreciationRecordAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.base.adapter.BaseSpaceItemDecoration;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class AppreciationRecordsActivity extends BaseSwipeMoreTableActivity<AppreciationRecordInfo> implements OnResponseListener {
	@BindView(R.id.navigation_view)			NavigationView					navigationView;
	private String							courseId="";
	private AdmirationListRequest 			admirationListRequest = new AdmirationListRequest();
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appreciation_records);
		navigationView.setTitle("赞赏记录");
		courseId				=		getIntent().getStringExtra("courseId");
		bindRefreshLayout(R.id.refresh_layout);
		bindSwipeMoreRecycler(R.id.recycler_view, new AppreciationRecordAdapter(this, arrayList));
		recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 1));
		
		// The course id is set once here, and both onRefresh and loadMore re-post with it.
		admirationListRequest.setCourseId(courseId);
		admirationListRequest.setOnResponseListener(this);
		startRefresh();
	}

	/**
	 * For example, from page 2 this posts page 3 flagged as load-more, so onSuccess appends
	 * instead of clearing.
	 */
	@Override public void loadMore() {
		admirationListRequest.setPage(admirationListRequest.getPage()+1);
		admirationListRequest.setLoadMore(true);
		admirationListRequest.executePost();
	}

	@Override public void onRefresh() {
		admirationListRequest.setPage(1);
		admirationListRequest.setLoadMore(false);
		admirationListRequest.executePost();
	}

	@Override public void onStart(BaseResponse response) {

	}

	/**
	 * Rollback depends on the response's load-more flag. A refresh always restarts at page 1, so
	 * it needs no rollback.
	 */
	@Override public void onFailure(BaseResponse response) {
		stopRefresh();
		if (response.isLoadMore())	admirationListRequest.setPage(admirationListRequest.getPage()-1);
		ToastUtils.showToast(response.getError_msg());
	}

	@Override public void onSuccess(BaseResponse response) {
		stopRefresh();
		// On refresh an empty result leaves the list empty; on load-more it appends nothing.
		if (!response.isLoadMore())	arrayList.clear();
		arrayList.addAll((List<AppreciationRecordInfo>)response.getData());
		notifyDataSetChanged();
	}
}
