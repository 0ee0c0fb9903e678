/*
 * Stand-in for the com.chanven.lib.cptr (CommonPullToRefresh) library, which no registry serves:
 * a small working replacement written from its callers (com.lorvatia.library base list screens).
 */
package com.chanven.lib.cptr.loadmore;

/**
 * Called when the list has been scrolled to its end while load-more is enabled.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
