/*
 * Builds one child view per item directly inside a LinearLayout, with no recycling;
 * registerParentView rebuilds all children from the list, so it must be called again after the
 * data changes.
 */
package com.lorvatia.library.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 把数据逐条放进一个 LinearLayout 的适配器 (不滚动的短列表)
 */
public abstract class BaseCustomPageAdapter<T> {
    private Context context;
    /**
     * Kept by reference; its count and items are read at each registerParentView.
     */
    private List<T> arrayList;
    private OnItemClickListener onItemClickListener;

    public BaseCustomPageAdapter(Context context, List<T> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public T getItem(int position) {
        return arrayList.get(position);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 清空 parent 后放入每一条; 点击时回调当时设置的监听
     */
    public void registerParentView(LinearLayout parent) {
        // Clears earlier children so repeated calls don't duplicate rows.
        parent.removeAllViews();
        for (int i = 0; i < getItemCount(); i++) {
            final int position = i;
            // convertView is always null, so getView must create a new view every time.
            View view = getView(i, null, parent);
            // The listener field is read at click time, so a listener set after registerParentView
            // still works; the position is fixed when the row is built.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.itemClick(position, v, getItem(position));
                }
            });
            parent.addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * data is getItem(position) read at click time.
         */
        void itemClick(int position, View view, Object data);
    }
}
