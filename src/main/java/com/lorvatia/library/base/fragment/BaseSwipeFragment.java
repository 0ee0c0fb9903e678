/*
 * Adds pull-to-refresh to a fragment: binding a SwipeRefreshLayout makes the fragment its
 * listener, so both a user pull and startRefresh reach the subclass's onRefresh, and the subclass
 * calls stopRefresh when loading ends.
 */
package com.lorvatia.library.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 带下拉刷新的碎片: bindRefreshLayout 后, 下拉或 startRefresh 都调用 onRefresh
 */
public abstract class BaseSwipeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout refreshLayout;

    @Override
    public abstract void onRefresh();

    public void bindRefreshLayout(int refreshLayoutId) {
        // getView() is null until the fragment's view exists, so bind from onViewCreated or later.
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(refreshLayoutId);
        refreshLayout.setOnRefreshListener(this);
    }

    public void startRefresh() {
        startRefresh(true);
    }

    /**
     * 显示刷新状态并调用 onRefresh
     */
    public void startRefresh(boolean isFirstRefresh) {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void stopRefresh() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }
}
