/*
 * Pages the community course list through one reusable LookCourseRequest. A refresh asks for page
 * 1 and replaces the list, and a load-more asks for the next page and appends to it. The request
 * reports back to this fragment as its OnResponseListener. Success and failure both stop the
 * refresh indicator, and a failed load-more steps the page number back so the same page is asked
 * for again. Tapping a row opens the offline course detail with that row's id, type name and off
 * flag.
 */
package com.lanvifen.app.ui.community.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.famousteacher.LookCourseInfo;
import com.lanvifen.app.api.http.request.famousteacher.LookCourseRequest;
import com.lanvifen.app.ui.itemadapter.community.ComCourseAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

/**
 * 社区课程Fragment（社区首页第三个Tab），分页课程列表，点击进入课程详情
 */
public class MyComCourseFragment extends BaseSwipeMoreTableFragment<LookCourseInfo> implements OnResponseListener {

    /**
     * One request object lives as long as the fragment, so its page number carries over between
     * refresh and load-more calls.
     */
    private LookCourseRequest request = new LookCourseRequest();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_course;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ComCourseAdapter(getContext(), arrayList));
        // The listener is attached before the first refresh starts, so the first response already
        // reaches onSuccess or onFailure.
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // onSuccess and onFailure read isLoadMore back from the response to choose between
        // replacing and appending, and between keeping and rolling back the page.
        request.setLoadMore(false);
        request.setPage(1);
        request.execute();
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        // Example: after page 3 has loaded, this asks for page 4; if that fails, onFailure sets
        // the page back to 3.
        request.setPage(request.getPage() + 1);
        request.execute();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        LookCourseInfo info = arrayList.get(position);
        UISkipUtils.startOfflineCourseDetailActivity(getActivity(), info.getCourseId(), info.getTypeName(), info.getIsOff());
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore()) {
            // Only a failed load-more rolls the page back; a failed refresh leaves it at 1.
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // A refresh clears the old rows before adding, while a load-more keeps them.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        // Null data adds nothing, so an empty refresh leaves the list cleared and a load-more
        // leaves it unchanged.
        if (response.getData() != null) {
            arrayList.addAll((Collection<? extends LookCourseInfo>) response.getData());
        }
        notifyDataSetChanged();
    }
}
