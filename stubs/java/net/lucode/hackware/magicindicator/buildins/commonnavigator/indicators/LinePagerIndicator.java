/*
 * Working replacement of MagicIndicator's LinePagerIndicator (library not served by any
 * registry): draws a line along the bottom under the selected title and slides it while the
 * pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is as wide as the title's content (its text). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Treated here like MODE_WRAP_CONTENT. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors;
    private LinearLayout mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public int getMode() {
        return mMode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTitleContainer(LinearLayout titleContainer) {
        mTitles = titleContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library leaves onPageSelected empty and moves the line only from onPageScrolled.
        // Here a selection made while no scroll is in progress also moves the line.
        if (mOffset == 0) {
            mPosition = position;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mPosition < 0 || mPosition >= mTitles.getChildCount()) {
            return;
        }
        float[] from = edges(mTitles.getChildAt(mPosition));
        float[] to = mPosition + 1 < mTitles.getChildCount() ? edges(mTitles.getChildAt(mPosition + 1)) : from;
        float left = from[0] + (to[0] - from[0]) * mOffset;
        float right = from[1] + (to[1] - from[1]) * mOffset;
        if (mColors != null && !mColors.isEmpty()) {
            // The colour comes from mPosition alone, so it switches at once when the position
            // changes. The library blends the colours of the two pages by positionOffset.
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    /** Left and right of the line under one title, in this view's coordinates. */
    private float[] edges(View title) {
        float left = title.getLeft() + mTitles.getLeft();
        float width = title.getWidth();
        float content = width;
        if (mMode != MODE_MATCH_EDGE) {
            if (title instanceof TextView) {
                TextView tv = (TextView) title;
                content = tv.getPaint().measureText(String.valueOf(tv.getText()));
            } else if (title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0) {
                content = ((ViewGroup) title).getChildAt(0).getWidth();
            }
            content = Math.min(content, width);
        }
        left += (width - content) / 2;
        return new float[]{left, left + content};
    }
}
