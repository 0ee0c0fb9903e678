/*
 * Lists the user's video course orders with pull-to-refresh and load-more, and opens the course
 * detail screen for a tapped row. One CourseOrderNetworkRequest carries the page and load-more
 * flag between callbacks, and this fragment is its response listener. Unlike the live-order list,
 * the page is advanced before a load-more request is sent and rolled back when that request fails.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderNetworkInfo;
import com.lanvifen.app.api.http.request.courseorder.CourseOrderNetworkRequest;
import com.lanvifen.app.ui.personalcenter.courseorder.adapter.NetworkCourseListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

/**
 * <p>
 * 网络视频课程
 */
public class CourseNetworkVideoFragment extends BaseSwipeMoreTableFragment<CourseOrderNetworkInfo> implements OnResponseListener {

    private CourseOrderNetworkRequest request = new CourseOrderNetworkRequest();

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new NetworkCourseListAdapter(getContext(), arrayList));
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // Passes only the row's course id, read from arrayList at the tapped position.
        UISkipUtils.startOnlineCourseDetailActivity(getContext(), arrayList.get(position).getCourseId());
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        // The page is advanced before the request is sent and stepped back if the request
        // fails.
        request.setPage(request.getPage() + 1);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        request.setPage(1);
        request.executePost();
    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore()) {
            // Example: the list is at page 3, loadMore sends page 4, and on failure the page
            // returns to 3, so the next attempt asks for page 4 again. A failed refresh leaves the
            // page at 1.
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // A refresh result replaces the list; a load-more result is appended after the existing
        // rows.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        // The response data is cast to a collection of CourseOrderNetworkInfo and added as a
        // whole; one notifyDataSetChanged then redraws the list.
        arrayList.addAll((Collection<CourseOrderNetworkInfo>) response.getData());
        notifyDataSetChanged();
    }
}
