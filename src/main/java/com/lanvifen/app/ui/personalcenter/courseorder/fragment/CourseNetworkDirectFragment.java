/*
 * Shows the user's live-stream course orders as a paged, pull-to-refresh list and opens an order's
 * detail screen when a row is tapped. One DirectSeedOrderRequest is shared by both callbacks:
 * onRefresh resets it to page 1, and loadMore reuses whatever page it already holds. This fragment
 * receives every response as the request's listener. The page number only moves forward inside
 * onSuccess, after a non-empty page has been appended to arrayList.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.http.request.courseorder.DirectSeedOrderRequest;
import com.lanvifen.app.ui.itemadapter.direct.DirectSeedListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 直播订单列表
 */

public class CourseNetworkDirectFragment extends BaseSwipeMoreTableFragment<DirectSeedListInfo> implements OnResponseListener {

    /**
     * Holds the page number and load-more flag between calls, so it must stay one instance for the
     * fragment's lifetime.
     */
    private DirectSeedOrderRequest request = new DirectSeedOrderRequest();

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new DirectSeedListAdapter(getContext(), arrayList));
        request.setOnResponseListener(this);
        setLimitSizeLoadMore(2);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // position indexes arrayList, the same list handed to the adapter, so the tapped row and
        // the order passed on stay in step.
        DirectSeedListInfo info = arrayList.get(position);
        //直播订单详情
        UISkipUtils.startCourseNetworkDirectOrderDetailActivity(getActivity(), info);
    }


    @Override
    public void onRefresh() {
        // Example: a refresh sends page 1; if ten orders come back, onSuccess sets page 2, and the
        // next loadMore asks for page 2.
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        if (response.getData() != null) {
            List<DirectSeedListInfo> lists = (List<DirectSeedListInfo>) response.getData();
            // A refresh replaces the list. This clear runs whenever data is non-null, so a refresh
            // with an empty result leaves the list empty; when getData() is null nothing is
            // cleared.
            if (!response.isLoadMore()) {
                arrayList.clear();
                notifyDataSetChanged();
            }
            // A null or empty result adds nothing. The page is not advanced, so the next
            // load-more asks for the same page again.
            if (lists != null && lists.size() != 0) {
                request.setPage(request.getPage() + 1);
                arrayList.addAll(lists);
                notifyDataSetChanged();
            }
        }
    }
}
