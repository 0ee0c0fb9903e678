/*
 * A ScrollView holding a vertical column of equal-height TextViews, padded with offset blank rows
 * at each end so the first and last real items can reach the middle. A scroll position maps to an
 * index as scrollY / itemHeight + offset. That index highlights the middle row while scrolling and
 * picks the selection once scrolling stops. After a touch ends, scrollCheckTask polls every 50 ms
 * until the position stops changing, then snaps to the nearest row and reports it. Call setOffset
 * before setItems, because the padding rows and the view height are built from offset there.
 */
package com.lorvatia.library.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: 上下各留 offset 行空白, 中间一行为选中项; 停止滚动时对齐到整行并回调 onSelected
 * (onSelected 的 selectedIndex 含 offset; getSeletedIndex 与 setSeletion 不含)
 */
public class WheelView extends ScrollView {
    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private static final int COLOR_SELECTED = 0xFF333333;
    private LinearLayout itemLayout;
    private List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private int normalTextSize = 14;
    private int selectedTextSize = 16;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Detects the end of a fling by polling: while scrollY keeps changing, it records the value
     * and reschedules itself.
     */
    private Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0)
                return;
            // Rounds to the nearest row. With itemHeight 40 and y 65, the remainder 25 is over 20,
            // so divided becomes 2 and the wheel snaps to 80. With y 55, the remainder is 15 and
            // it snaps back to 40.
            int remainder = y % itemHeight;
            int divided = y / itemHeight;
            if (remainder > itemHeight / 2) {
                divided++;
            }
            // The stored index includes the offset, so row 2 with offset 1 is items index 3.
            selectedIndex = divided + offset;
            // Snapping does not re-post this task, so the callback below runs once per stop.
            if (remainder != 0)
                smoothScrollTo(0, divided * itemHeight);
            // Skips the callback when the index lies past the end of items.
            if (onWheelViewListener != null && selectedIndex < items.size())
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int normalSp, int selectedSp) {
        this.normalTextSize = normalSp;
        this.selectedTextSize = selectedSp;
        refreshItemView(getScrollY());
    }

    public void setItems(List<String> list) {
        items.clear();
        // Pads with offset blank entries on each side. With offset 1 and three items the list
        // holds five entries, and index 1 is the first real item.
        for (int i = 0; i < offset; i++)
            items.add("");
        if (list != null)
            items.addAll(list);
        for (int i = 0; i < offset; i++)
            items.add("");

        itemLayout.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            // The height is measured once, from the first row at the selected text size. It is
            // reused for every row and for later setItems calls, so rows do not shrink when the
            // normal size is smaller.
            if (itemHeight == 0) {
                tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                itemHeight = tv.getMeasuredHeight();
            }
            itemLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Sizes the wheel to show the selected row plus offset rows on each side, which is 3 rows
        // with offset 1. This applies only when layout params are already set.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        // Resets to the first real item at scroll 0.
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshItemView(0);
    }

    /**
     * 选中第 position 项 (不含 offset), 不回调 onSelected
     */
    public void setSeletion(int position) {
        // Nothing is bounds-checked here. The position must be within the real items, and
        // itemHeight must already be known from setItems.
        selectedIndex = position + offset;
        final int y = position * itemHeight;
        refreshItemView(y);
        // Posted so the scroll runs after any pending layout, once the content is tall enough to
        // scroll to y.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public String getSeletedItem() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : "";
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0)
            return;
        // Finds the middle row under scroll y, rounded to the nearest row. y 65 with itemHeight 40
        // and offset 1 gives (65 + 20) / 40 + 1 = 3.
        int position = (y + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView tv = (TextView) itemLayout.getChildAt(i);
            boolean selected = i == position;
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Each lift or cancel restarts the polling and drops any pending check, so only one
            // check chain runs at a time.
            lastScrollY = getScrollY();
            removeCallbacks(scrollCheckTask);
            postDelayed(scrollCheckTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    /**
     * Declared as a class, not an interface, whose default onSelected does nothing.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
