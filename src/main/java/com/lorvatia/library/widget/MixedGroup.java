/*
 * Radio-style group: after inflation it collects MixedTextDrawView children at any depth and gives
 * each a click handler. On click it marks only that item checked and then tells the listener.
 * Items added in code after inflation are not tracked.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选组: 其中(可嵌套的) MixedTextDrawView 点击后只有它被选中, 并回调它的 id
 */
public class MixedGroup extends LinearLayout {
    private OnMixedGroupItemClickListener listener;
    private List<MixedTextDrawView> items = new ArrayList<MixedTextDrawView>();

    public MixedGroup(Context context) {
        super(context);
    }

    public MixedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Cleared first so a repeated call does not register items twice.
        items.clear();
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MixedTextDrawView) {
                final MixedTextDrawView item = (MixedTextDrawView) child;
                items.add(item);
                // Replaces any click listener the item already had.
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State is updated before the callback, so the listener already sees the
                        // new selection.
                        check(item);
                        if (listener != null)
                            listener.mixedItemClick(item, item.getId());
                    }
                });
            } else if (child instanceof ViewGroup) {
                // Nested groups are searched depth first, but a MixedTextDrawView's own children
                // are not searched.
                collect((ViewGroup) child);
            }
        }
    }

    private void check(MixedTextDrawView checkedItem) {
        // Passing null unchecks every item.
        for (MixedTextDrawView item : items)
            item.notifyMixedTextDraw(item == checkedItem);
    }

    /**
     * checked 为 false 时全部取消选中; 为 true 时选中第一项
     */
    public void setChecked(boolean checked) {
        setChecked(checked, 0);
    }

    public void setChecked(boolean checked, int index) {
        // An out-of-range index clears all: index 5 with 3 items checks none.
        check(checked && index >= 0 && index < items.size() ? items.get(index) : null);
    }

    public void setOnMixedGroupItemClickListener(OnMixedGroupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMixedGroupItemClickListener {
        void mixedItemClick(MixedTextDrawView mixedTextDrawView, int layoutId);
    }
}
