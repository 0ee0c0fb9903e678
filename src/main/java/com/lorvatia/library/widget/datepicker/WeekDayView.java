/*
 * Draws the seven weekday headings in equal columns of width / 7, the same division MonthDateView
 * uses, between a top and a bottom rule. The first and last columns use the weekend colour. Each
 * colour setter stores its value and redraws.
 */
package com.lorvatia.library.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 日历的星期行: 日 一 二 三 四 五 六 (与 MonthDateView 的列对齐), 周末用 mWeekendColor
 */
public class WeekDayView extends View {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private int mWeedayColor = 0xFF333333;
    private int mWeekendColor = 0xFFFB3D3D;
    private int mTopLineColor = 0xFFE5E5E5;
    private int mBottomLineColor = 0xFFE5E5E5;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is in sp, so it follows the user's font scale.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 36dp of height and takes whatever width the parent gives.
        int h = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        paint.setColor(mTopLineColor);
        canvas.drawLine(0, 0, width, 0, paint);
        paint.setColor(mBottomLineColor);
        // Drawn at height - 1 so the bottom rule stays inside the view's bounds.
        canvas.drawLine(0, height - 1, width, height - 1, paint);
        float columnWidth = width / 7f;
        // This baseline centres the text vertically: half the height minus the midpoint of ascent
        // and descent.
        float baseline = height / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            // Indexes 0 and 6 in WEEK_NAMES are Sunday and Saturday.
            paint.setColor(i == 0 || i == 6 ? mWeekendColor : mWeedayColor);
            canvas.drawText(WEEK_NAMES[i], columnWidth * i + columnWidth / 2, baseline, paint);
        }
    }

    public void setmWeedayColor(int color) {
        mWeedayColor = color;
        invalidate();
    }

    public void setmWeekendColor(int color) {
        mWeekendColor = color;
        invalidate();
    }

    public void setmTopLineColor(int color) {
        mTopLineColor = color;
        invalidate();
    }

    public void setmBottomLineColor(int color) {
        mBottomLineColor = color;
        invalidate();
    }
}
