/*
 * Stand-in for the com.chanven.lib.cptr (CommonPullToRefresh) library, which no registry serves:
 * a small working replacement written from its callers (com.lorvatia.library base list screens).
 * Pull-to-refresh comes from the support SwipeRefreshLayout; load-more fires once when the
 * RecyclerView inside the layout is scrolled (or dragged) to its end.
 */
package com.chanven.lib.cptr.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SwipeRefreshHelper {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OnSwipeRefreshListener mOnSwipeRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoadingMore = false;
    private boolean mHasMore = true;

    public SwipeRefreshHelper(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnSwipeRefreshListener != null) mOnSwipeRefreshListener.onfresh();
            }
        });
        mRecyclerView = findRecyclerView(refreshLayout);
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) checkLoadMore();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) checkLoadMore();
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnable || !mHasMore || mLoadingMore || mRefreshLayout.isRefreshing()
                || mRecyclerView.canScrollVertically(1) || mOnLoadMoreListener == null)
            return;
        mLoadingMore = true;
        mOnLoadMoreListener.loadMore();
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        mOnSwipeRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /** Shows the spinner and runs the refresh listener, as a pull would. */
    public void autoRefresh() {
        mRefreshLayout.setRefreshing(true);
        if (mOnSwipeRefreshListener != null) mOnSwipeRefreshListener.onfresh();
    }

    public void refreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    /** Ends a load-more round; hasMore false keeps it from firing until it is true again. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
    }

    public interface OnSwipeRefreshListener {
        void onfresh();
    }
}
