/*
 * RecyclerView adapter over a list passed in by the caller: each holder inflates getLayoutId() and
 * is made by createNewHolder, and onBindViewHolder installs click and long-click handlers. Count
 * and items are read straight from the list, so changes to it show only after a notify call.
 */
package com.lorvatia.library.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器基类: 子类给出 getLayoutId() 与 createNewHolder(), 行点击/长按交给监听
 * (列表数据与界面共用同一个 List)
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private Context context;
    /**
     * Kept by reference, not copied.
     */
    private List<T> arrayList;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public abstract int getLayoutId();

    public abstract VH createNewHolder(View itemView);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach; RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return createNewHolder(itemView);
    }

    /**
     * 行点击按绑定时的位置回调
     */
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Handlers are replaced at each bind of a recycled view; the listener fields are read at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when no listener is set.
                if (onItemLongClickListener == null)
                    return false;
                onItemLongClickListener.onItemLongClick(holder, v, position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    public T getItem(int position) {
        return arrayList.get(position);
    }

    /** 替换该行数据并刷新该行 */
    public void setItem(T item, int position) {
        // The position must exist in the list, or set throws; only that row is redrawn, and a
        // HeadViewAdapter observer shifts it past the headers.
        arrayList.set(position, item);
        notifyItemChanged(position);
    }

    public List<T> getArrayList() {
        return arrayList;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Unwraps the ContextWrapper chain through getBaseContext until an Activity is found, e.g. a
     * ContextThemeWrapper around an Activity gives that Activity; gives null when none is in the
     * chain.
     */
    public Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            // An Activity is itself a ContextWrapper, so the check must come before unwrapping.
            if (c instanceof Activity)
                return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public int getColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, View view, int position);
    }
}
