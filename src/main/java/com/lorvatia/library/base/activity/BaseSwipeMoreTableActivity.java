/*
 * Adds load-more to the swipe list activity through a SwipeRefreshHelper built on refreshLayout,
 * so bindRefreshLayout must come before bindSwipeMoreRecycler. Pulling calls onRefresh and the
 * helper's load-more calls loadMore. Load-more is allowed only while arrayList has more than
 * limitSizeLoadMore entries; updateDefaultSize checks this again after stopRefresh,
 * notifyDataSetChanged and setLimitSizeLoadMore.
 */
package com.lorvatia.library.base.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;

/**
 * 下拉刷新 + 加载更多的列表界面 (与 BaseSwipeMoreTableFragment 相同的规则):
 * 列表条数超过 limitSizeLoadMore 时才可加载更多
 */
public abstract class BaseSwipeMoreTableActivity<T> extends BaseSwipeTableActivity<T> {
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * The size must exceed this: with the default 4, five rows enable load-more and four do not.
     */
    private int limitSizeLoadMore = 4;
    /**
     * Lets the first startRefresh skip the load-more reset that later refreshes do.
     */
    private boolean firstRefresh = true;

    public void bindSwipeMoreRecycler(int recyclerId, RecyclerView.Adapter pAdapter) {
        bindSwipeMoreRecycler(recyclerId, new LinearLayoutManager(this), pAdapter);
    }

    public void bindSwipeMoreRecycler(int recyclerId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter pAdapter) {
        super.bindSwipeRecycler(recyclerId, layoutManager, pAdapter);
        mSwipeRefreshHelper = new SwipeRefreshHelper(refreshLayout);
        // Starts disabled so an empty list cannot call loadMore before the first stopRefresh.
        mSwipeRefreshHelper.setLoadMoreEnable(false);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onfresh() {
                onRefresh();
            }
        });
        mSwipeRefreshHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Qualified to reach the activity's abstract loadMore, not the listener's own
                // method of the same name.
                BaseSwipeMoreTableActivity.this.loadMore();
            }
        });
    }

    public abstract void loadMore();

    @Override
    public void startRefresh() {
        startRefresh(true);
    }

    @Override
    public void startRefresh(boolean isFirstRefresh) {
        // Before binding, falls back to the plain indicator and a direct onRefresh.
        if (refreshLayout == null || mSwipeRefreshHelper == null) {
            super.startRefresh(isFirstRefresh);
            return;
        }
        // Posted on the layout's queue, so autoRefresh runs after the current call returns.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
                // 之后的刷新先关闭加载更多, 到 stopRefresh 再按条数打开
                if (firstRefresh) {
                    firstRefresh = false;
                } else {
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                    mSwipeRefreshHelper.loadMoreComplete(false);
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        if (mSwipeRefreshHelper != null) {
            // Enables load-more first; updateDefaultSize below may turn it off again if the list
            // is too short.
            mSwipeRefreshHelper.setLoadMoreEnable(true);
            mSwipeRefreshHelper.refreshComplete();
            mSwipeRefreshHelper.loadMoreComplete(true);
        } else {
            super.stopRefresh();
        }
        // Example: a refresh that returns 3 rows with limit 4 gives flag false, which differs from
        // the enabled helper, so load-more is turned off.
        updateDefaultSize();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Counts the rows again after each data change.
        updateDefaultSize();
    }

    public void setLimitSizeLoadMore(int pLimitSizeLoadMore) {
        this.limitSizeLoadMore = pLimitSizeLoadMore;
        updateDefaultSize();
    }

    public int getLimitSizeLoadMore() {
        return limitSizeLoadMore;
    }

    private void updateDefaultSize() {
        // 条数大于 limitSizeLoadMore 才可加载更多
        boolean flag = arrayList.size() > limitSizeLoadMore;
        // Acts only when the allowed state changes, so repeated calls with the same count do
        // nothing.
        if (mSwipeRefreshHelper != null && mSwipeRefreshHelper.isLoadMoreEnable() != flag) {
            mSwipeRefreshHelper.setLoadMoreEnable(flag);
            mSwipeRefreshHelper.loadMoreComplete(flag);
        }
    }
}
