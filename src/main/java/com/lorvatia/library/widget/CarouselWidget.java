/*
 * Self-contained carousel: a ViewPager fills the frame, and a row of dot views, one per page, lies
 * over its bottom edge and is repainted on each page change. The auto-advance task reposts itself
 * on this view's handler. startCarousel arms it, detaching cancels it, and reattaching re-arms it
 * if the carousel had been started.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 轮播图: ViewPager + 底部圆点, startCarousel 后每隔 4 秒翻到下一页 (末页后回到首页)
 */
public class CarouselWidget extends FrameLayout {
    private static final long CAROUSEL_DELAY = 4000;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Remembers that startCarousel was called so onAttachedToWindow can resume after a detach.
     */
    private boolean carouselRunning = false;

    private Runnable carouselTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Wraps to the first page: with 3 pages, current page 2 gives (2+1)%3 = 0. With 0 or 1
            // pages nothing moves, but the timer keeps running.
            if (adapter != null && adapter.getCount() > 1)
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            postDelayed(this, CAROUSEL_DELAY);
        }
    };

    public CarouselWidget(Context context) {
        this(context, null);
    }

    public CarouselWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the dot row added next draws on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dip(8);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private int dip(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Dots are rebuilt only here, from the count at this moment; later changes to the
        // adapter's data do not add or remove dots.
        dotLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip(7), dip(7));
            params.leftMargin = params.rightMargin = dip(3);
            dotLayout.addView(dot, params);
        }
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white, and the others use alpha 0x80, about half
            // transparent.
            drawable.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dotLayout.getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    public void setDotPageVisibility(int visibility) {
        dotLayout.setVisibility(visibility);
    }

    /**
     * 圆点区的外边距 (dp); 右边距大于 0 时圆点靠右
     */
    public void setDotPageMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) dotLayout.getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        // A positive right margin moves the dots to the bottom-right corner; otherwise they stay
        // centered. For example, (0,0,10,8) gives bottom-right with a 10dp right margin and an 8dp
        // bottom margin.
        params.gravity = Gravity.BOTTOM | (right > 0 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        dotLayout.setLayoutParams(params);
    }

    public void startCarousel() {
        carouselRunning = true;
        // Removing first stops repeated calls from stacking two timers.
        removeCallbacks(carouselTask);
        postDelayed(carouselTask, CAROUSEL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (carouselRunning) {
            removeCallbacks(carouselTask);
            postDelayed(carouselTask, CAROUSEL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off-screen; carouselRunning stays true, so a reattach restarts it.
        removeCallbacks(carouselTask);
        super.onDetachedFromWindow();
    }
}
