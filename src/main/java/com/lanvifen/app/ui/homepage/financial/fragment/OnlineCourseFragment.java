/*
 * Lists online courses for the FQ_TYPE_NETWORK financial type in a paged, pull-to-refresh view,
 * and opens the online course detail screen for a tapped row. Setup binds the views and an
 * OnlineCourseAdapter over the base class's arrayList, then starts a refresh. Each refresh or
 * load-more posts the shared request, and onSuccess merges the returned OnlineInfo list into
 * arrayList.
 */
package com.lanvifen.app.ui.homepage.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OnlineInfo;
import com.lanvifen.app.api.http.request.homepage.financial.FinancialListRequest;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.itemadapter.course.OnlineCourseAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 线上课程
 */
public class OnlineCourseFragment extends BaseSwipeMoreTableFragment<OnlineInfo> implements OnResponseListener {

    /**
     * The page number on this single request is both the next page to fetch and, after a failure,
     * the value that gets rolled back.
     */
    private FinancialListRequest request = new FinancialListRequest();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new OnlineCourseAdapter(getContext(), arrayList));
        request.setType(FinancialListRequest.FQ_TYPE_NETWORK);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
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

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recycler_view;
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Undoes the increment made in loadMore so the failed page is requested again on the next
        // scroll.
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // Refresh results replace the rows; load-more results are appended after them.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }

        List<OnlineInfo> list = (List<OnlineInfo>) response.getData();
        // An empty or null load-more page is ignored, so scrolling past the end leaves the list
        // unchanged.
        if (!response.isLoadMore() || (list != null && list.size() > 0)) {
            if (list != null) {
                arrayList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        super.onItemClick(holder, v, position);
        OnlineInfo infoBean = arrayList.get(position);
        // Only the course id is sent as an extra; the detail screen gets no type name.
        Intent intent = new Intent(getActivity(), OnlineCourseDetailActivity.class);
        intent.putExtra("courseId",infoBean.getId());
        startActivity(intent);
    }
}
