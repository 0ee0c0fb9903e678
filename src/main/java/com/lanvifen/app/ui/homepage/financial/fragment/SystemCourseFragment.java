/*
 * Lists system courses for FQ_TYPE_SYSTEM in a paged, pull-to-refresh view backed by a
 * SystemCourseAdapter, and opens the system course detail screen through UISkipUtils when a row is
 * tapped. Setup binds the views and starts a refresh. Refresh resets the shared request to page 1
 * and load-more advances it; both post the same request. onSuccess clears the rows on a refresh
 * and appends the received SystemInfo list.
 */
package com.lanvifen.app.ui.homepage.financial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.http.request.homepage.financial.FinancialListRequest;
import com.lanvifen.app.ui.itemadapter.course.SystemCourseAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 系统课程
 */
public class SystemCourseFragment extends BaseSwipeMoreTableFragment<SystemInfo> implements OnResponseListener {

    private FinancialListRequest request = new FinancialListRequest();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new SystemCourseAdapter(getContext(), arrayList));
        // The type is fixed once during setup, and every later post reuses it.
        request.setType(FinancialListRequest.FQ_TYPE_SYSTEM);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        // Advanced before posting, stepped back if the load-more fails, and reset to 1 by onRefresh.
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
        // The rollback is applied only above page 1, so the page never drops below 1: a failure on
        // page 2 returns it to 1, while a failure on page 1 leaves it at 1.
        if (response.isLoadMore() && request.getPage() > 1) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        List<SystemInfo> list = (List<SystemInfo>) response.getData();
        // A refresh always redraws, even with an empty result; a load-more redraws only when it
        // brings at least one item.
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
        SystemInfo info = arrayList.get(position);
        // The course id comes from getCourseId, not getId, and is passed together with the isOff
        // value.
        UISkipUtils.startSystemCourseDetailActivity(getActivity(), info.getCourseId(), info.getIsOff());
    }
}
