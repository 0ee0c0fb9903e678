/*
 * Builds a refreshable list on top of the swipe fragment: bindSwipeRecycler attaches a
 * RecyclerView, a layout manager and an adapter, and wires row clicks back to this fragment when
 * the adapter is a BaseRecyclerAdapter. Adding a header swaps in a wrapping adapter around the
 * bound one, while notifyDataSetChanged still signals the bound adapter.
 */
package com.lorvatia.library.base.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.base.adapter.HeadViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新的列表碎片: arrayList 与适配器共用, 行点击/长按回调 onItemClick/onItemLongClick
 */
public abstract class BaseSwipeTableFragment<T> extends BaseSwipeFragment
        implements BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {
    protected List<T> arrayList = new ArrayList<T>();
    protected RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private HeadViewAdapter mHeadAdapter;

    public void bindSwipeRecycler(int recyclerId, RecyclerView.Adapter pAdapter) {
        // Defaults to a vertical LinearLayoutManager.
        bindSwipeRecycler(recyclerId, new LinearLayoutManager(getContext()), pAdapter);
    }

    public void bindSwipeRecycler(int recyclerId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter pAdapter) {
        recyclerView = (RecyclerView) getView().findViewById(recyclerId);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = pAdapter;
        // Rebinding drops any earlier header wrapper, so headers from a previous adapter are not
        // carried over.
        mHeadAdapter = null;
        recyclerView.setAdapter(pAdapter);
        // Other adapter types get no listeners, so onItemClick and onItemLongClick are never
        // called for them.
        if (pAdapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) pAdapter).setOnItemClickListener(this);
            ((BaseRecyclerAdapter) pAdapter).setOnItemLongClickListener(this);
        }
    }

    /**
     * 列表头部, 同一个 View 只加一次; 行位置不含头部
     */
    public void addHeadView(View headView) {
        // Does nothing before bindSwipeRecycler has run.
        if (recyclerView == null || mAdapter == null)
            return;
        if (mHeadAdapter == null) {
            // The wrapper is made only for the first header; later headers go into the same one.
            mHeadAdapter = new HeadViewAdapter(mAdapter);
            recyclerView.setAdapter(mHeadAdapter);
        }
        mHeadAdapter.addHeadView(headView);
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder, View view, int position) {
    }
}
