/*
 * Lists offline course orders requested with status 1, the "already reported" tab of
 * CourseUnlineFragment, with pull-to-refresh and load-more. The status is set once in
 * onActivityCreated and the shared request keeps it, so every later page uses it too. Paging
 * matches CourseNetworkVideoFragment: the page is raised before a load-more request and lowered
 * again after a failed load-more. A tap opens the report-type course screen with true and the
 * tapped order.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderUnlineInfo;
import com.lanvifen.app.api.http.request.courseorder.CourseOrderUnlineRequest;
import com.lanvifen.app.ui.personalcenter.courseorder.adapter.UnlineAlreadyReportListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class CourseUnlineAlreadyReportFragment extends BaseSwipeMoreTableFragment<CourseOrderUnlineInfo> implements OnResponseListener {

    private CourseOrderUnlineRequest request = new CourseOrderUnlineRequest();

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new UnlineAlreadyReportListAdapter(getContext(), arrayList));
        request.setOnResponseListener(this);
        // Must be set before startRefresh so the first request already carries this status;
        // CourseUnlineNotReportFragment sends 0 instead.
        request.setStatus(1);
        startRefresh(true);
    }

    @Override
    public void loadMore() {
        // Example: from page 2 this sends page 3; if it fails, onFailure sets the page back to 2.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    // 已报到的跳转到详情界面
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // true is the flag this list passes; the not-reported list passes false with the same kind
        // of order object.
        UISkipUtils.startReportTypeCourseActivity(getActivity(),true,arrayList.get(position));
    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // A refresh clears the rows before adding the new page; a load-more only appends.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        arrayList.addAll((Collection<CourseOrderUnlineInfo>) response.getData());
        notifyDataSetChanged();
    }
}
