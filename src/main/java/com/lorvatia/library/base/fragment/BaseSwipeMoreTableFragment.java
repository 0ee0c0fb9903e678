/*
 * Adds load-more paging to a pull-to-refresh list. Binding a recycler wraps the parent's refresh
 * layout in a SwipeRefreshHelper, whose refresh and load-more callbacks call onRefresh and the
 * abstract loadMore. Load-more is switched off when a later refresh starts and back on in
 * stopRefresh. After that, the list size is compared with limitSizeLoadMore to decide whether it
 * stays on. bindSwipeMoreRecycler must run first, because startRefresh, stopRefresh and
 * updateLoadMoreAttrs skip the helper while it is null.
 */
package com.lorvatia.library.base.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;

/**
 * 展示下拉刷新 加载更多的列表
 */
public abstract class BaseSwipeMoreTableFragment<T> extends BaseSwipeTableFragment<T> {
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Threshold for load-more: the list must hold more items than this, so with 4 a list of 5
     * enables it and a list of 4 disables it.
     */
    private int limitSizeLoadMore = 4;
    private boolean disableDefaultListData = false;

    /**
     * Skips the load-more reset on the first posted refresh, since binding has already left
     * load-more disabled.
     */
    private boolean firstRefresh = true;

    public void bindSwipeMoreRecycler(int recyclerId, RecyclerView.Adapter pAdapter) {
        bindSwipeMoreRecycler(recyclerId, new LinearLayoutManager(getContext()), pAdapter);
    }

    public void bindSwipeMoreRecycler(int recyclerId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter pAdapter) {
        super.bindSwipeRecycler(recyclerId, layoutManager, pAdapter);
        mSwipeRefreshHelper = new SwipeRefreshHelper(refreshLayout);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        // The net effect of these two calls is that load-more is disabled until the data size
        // decides otherwise.
        mSwipeRefreshHelper.setLoadMoreEnable(false);

        mSwipeRefreshHelper.setOnSwipeRefreshListener(new SwipeRefreshHelper.OnSwipeRefreshListener() {

            @Override
            public void onfresh() {
                logger.i(" ------------------------------------ OnRefresh ----------------------------------------");
                onRefresh();
            }
        });
        mSwipeRefreshHelper.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                logger.i(" ------------------------------------ loadMore ----------------------------------------");
                BaseSwipeMoreTableFragment.this.loadMore();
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
        if (refreshLayout != null && mSwipeRefreshHelper != null) {
            try {
                // Posting queues the work on the layout's UI thread instead of running it inside
                // the caller.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshHelper.autoRefresh();
                        if (firstRefresh) {
                            firstRefresh = false;
                        } else {
                            mSwipeRefreshHelper.setLoadMoreEnable(false);
                            mSwipeRefreshHelper.loadMoreComplete(false);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void stopRefresh() {
        try {
            if (mSwipeRefreshHelper != null) {
                // Load-more is re-enabled before completing, so that the size check below can turn
                // it off again for short lists.
                mSwipeRefreshHelper.setLoadMoreEnable(true);
                mSwipeRefreshHelper.refreshComplete();
                mSwipeRefreshHelper.loadMoreComplete(true);
            }
        } catch (Exception e) {

        }
        updateDefaultSize();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateDefaultSize();
    }

    public void setDisableDefaultListData(boolean pDisableDefaultListData) {
        this.disableDefaultListData = pDisableDefaultListData;
    }

    public void setLimitSizeLoadMore(int pLimitSizeLoadMore) {
        this.limitSizeLoadMore = pLimitSizeLoadMore;
        updateDefaultSize();
    }

    public int getLimitSizeLoadMore() {
        return limitSizeLoadMore;
    }

    private void updateDefaultSize() {
        // Skipped when disableDefaultListData is set, which lets subclasses call
        // updateLoadMoreAttrs with their own size or flag.
        if (arrayList != null && !disableDefaultListData) {
            updateLoadMoreAttrs(arrayList.size());
        }
    }

    public void updateLoadMoreAttrs(int size) {
        updateLoadMoreAttrs(size > limitSizeLoadMore);
    }

    public void updateLoadMoreAttrs(boolean flag) {
        if (mSwipeRefreshHelper != null) {
            try {
                // The state changes only when it differs, so repeated calls with the same flag
                // don't repeat loadMoreComplete.
                if (mSwipeRefreshHelper.isLoadMoreEnable() != flag) {
                    mSwipeRefreshHelper.setLoadMoreEnable(flag);
                    mSwipeRefreshHelper.loadMoreComplete(flag);
                }
            } catch (Exception e) {

            }
        }
    }
}
