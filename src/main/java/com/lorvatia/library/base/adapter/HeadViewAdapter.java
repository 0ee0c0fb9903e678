/*
 * Shows header views ahead of a wrapped adapter's rows. Each header gets its own view type
 * TYPE_HEAD + index, and other positions are shifted down by headViews.size() before being
 * delegated. The observer set up in the constructor forwards the wrapped adapter's notifications
 * with the same shift, so callers keep notifying the wrapped adapter. A header View becomes its
 * holder's itemView and is never bound.
 */
package com.lorvatia.library.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加头部的包装适配器 (列表基类 addHeadView 使用): 头部在前, 其余行交给原适配器,
 * 原适配器拿到的位置不含头部
 */
public class HeadViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base for header types: the headers get MIN_VALUE, MIN_VALUE + 1 and so on.
     */
    private static final int TYPE_HEAD = Integer.MIN_VALUE;
    private RecyclerView.Adapter adapter;
    private List<View> headViews = new ArrayList<View>();

    public HeadViewAdapter(RecyclerView.Adapter pAdapter) {
        this.adapter = pAdapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Shifted past the headers, e.g. with 2 headers an inner change at 0 becomes
                // position 2 here.
                notifyItemRangeChanged(positionStart + headViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh, not mapped item by item.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * 同一个 View 只加一次
     */
    public void addHeadView(View view) {
        // Null and already-added views are ignored.
        if (view == null || headViews.contains(view))
            return;
        headViews.add(view);
        // Full refresh, because every row after the new header moves down.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers: position 0 gives MIN_VALUE, 1 gives MIN_VALUE + 1, 2 gives the
        // inner type of position 0.
        if (position < headViews.size())
            return TYPE_HEAD + position;
        return adapter.getItemViewType(position - headViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEAD && viewType < TYPE_HEAD + headViews.size()) {
            View head = headViews.get(viewType - TYPE_HEAD);
            // A View can have only one parent, so it is detached from any earlier one before
            // reuse.
            if (head.getParent() instanceof ViewGroup)
                ((ViewGroup) head.getParent()).removeView(head);
            // Full width and wrap-content height when the header has no layout params.
            if (head.getLayoutParams() == null)
                head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(head) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not bound; they keep their own content.
        if (position >= headViews.size())
            adapter.onBindViewHolder(holder, position - headViews.size());
    }

    @Override
    public int getItemCount() {
        return headViews.size() + adapter.getItemCount();
    }
}
