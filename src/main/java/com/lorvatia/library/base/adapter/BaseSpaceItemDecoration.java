/*
 * Adds space pixels below every item and, in a grid, to the right of every column but the last,
 * chosen from adapter position modulo spanCount.
 */
package com.lorvatia.library.base.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格的行间距 (space 为像素): 每行下方留 space, 网格中除最后一列外右侧也留 space
 */
public class BaseSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;

    public BaseSpaceItemDecoration(int spanCount, int space) {
        // Values below 1 become 1, which means no right-hand spacing.
        this.spanCount = spanCount < 1 ? 1 : spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = space;
        // Example with spanCount 3: positions 0, 1, 3, 4 get right space, 2 and 5 don't; a
        // position of -1 gets only the bottom space.
        if (spanCount > 1 && position >= 0 && position % spanCount != spanCount - 1)
            outRect.right = space;
    }
}
