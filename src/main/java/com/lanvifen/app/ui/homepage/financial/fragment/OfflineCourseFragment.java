/*
 * Shows a pull-to-refresh, paged list of offline courses, requested from FinancialListRequest with
 * type FQ_TYPE_UNLINE, and opens a course's detail through UISkipUtils when tapped. The flow
 * matches the other financial list fragments: setup binds the views and starts a refresh, and
 * refresh or loadMore posts the one shared request with a page number. The response data is cast
 * straight to a list and merged into the base class's arrayList.
 */
package com.lanvifen.app.ui.homepage.financial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.request.homepage.financial.FinancialListRequest;
import com.lanvifen.app.ui.itemadapter.course.OfflineCourseAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 线下课程
 */
public class OfflineCourseFragment extends BaseSwipeMoreTableFragment<OfflineInfo> implements OnResponseListener {

    /**
     * Shared by refresh and load-more, so its page field tracks the last page asked for.
     */
    private FinancialListRequest request = new FinancialListRequest();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new OfflineCourseAdapter(getContext(), arrayList));
        request.setType(FinancialListRequest.FQ_TYPE_UNLINE);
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
        // Only load-more failures undo the page step; a failed refresh keeps page 1 and the
        // current rows.
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The clear is not notified here; a refresh always reaches the notify below, which covers
        // it.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }

        // The payload is expected to be the list itself; any other object type makes this cast
        // throw.
        List<OfflineInfo> list = (List<OfflineInfo>) response.getData();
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
        OfflineInfo infoBean = arrayList.get(position);
        // Passes the entry's id, type name and isOff value, so the detail screen receives more
        // than the course id.
        UISkipUtils.startOfflineCourseDetailActivity(getActivity(), infoBean.getId(), infoBean.getTypeName(), infoBean.getIsOff());
    }
}
