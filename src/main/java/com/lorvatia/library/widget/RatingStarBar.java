/*
 * Draws a row of star shapes whose fill follows a fractional rating, and can let touches set a
 * whole-star rating. setRating clamps the value into 0..numStars and redraws. onDraw and
 * onTouchEvent both take one star cell size from the current bounds through starSize, so drawing
 * and hit-testing stay aligned. makeStar rebuilds the shared starPath before each star is drawn.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级条: 画 numStars 颗星, 按 rating 填色 (可为小数);
 * setIntegerMark(true) 后可点按/滑动打分, 只取整数星
 */
public class RatingStarBar extends View {
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private int numStars = 5;
    private float rating = 0;
    private boolean integerMark = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public RatingStarBar(Context context) {
        this(context, null);
    }

    public RatingStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        // Clamps to 0..numStars. With 5 stars, 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(rating, numStars));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(0, numStars);
        // Re-clamps the current rating against the new star count, so 4.5 drops to 3 when numStars
        // becomes 3.
        setRating(rating);
        requestLayout();
    }

    /**
     * Side of one square star cell: the smaller of the padded height and an equal share of the
     * padded width, never negative. A 200x40 view with no padding and 5 stars gives min(40, 40) =
     * 40. Zero stars gives 0.
     */
    private float starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int w = numStars == 0 ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight()) / numStars;
        return Math.max(0, Math.min(h, w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 18dp per star plus padding; resolveSize lets the parent's spec override this.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        int w = numStars * size + getPaddingLeft() + getPaddingRight();
        int h = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * size;
            makeStar(left + size / 2, getPaddingTop() + size / 2, size * 0.45f);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // Fraction of star i to colour, clamped to 0..1. Rating 2.3 gives 1, 1, 0.3, 0, 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the fill fraction paints the lit colour over only the left part of
                // the grey star.
                canvas.clipRect(left, 0, left + size * fill, getHeight());
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float r) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up. Even points are outer tips at r;
            // odd points are inner corners at 0.45r.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!integerMark || !isEnabled())
            return super.onTouchEvent(event);
        float size = starSize();
        if (size > 0) {
            float x = event.getX() - getPaddingLeft();
            // Rounds up to whole stars. With size 40, x = 50 gives ceil(1.25) = 2. A touch left of
            // the first star gives 0 or less, which setRating clamps to 0.
            setRating((float) Math.ceil(x / size));
        }
        // Consumes every event, including moves, so dragging keeps updating the rating.
        return true;
    }
}
