/*
 * A month grid drawn straight onto the canvas. The shown year and month give, through Calendar,
 * the column of day 1 and the day count, and each day goes in cell first + day - 1 of a 7-column
 * grid. clickOnCell turns a tap back into a day with the same arithmetic and refuses days outside
 * the month or greyed out by isOverdue. For an accepted day it stores the selection, refreshes the
 * optional title and selection text views, and calls the listener. Month navigation only changes
 * the shown month. The selected date is kept separately and is highlighted only while its month is
 * shown.
 */
package com.lorvatia.library.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历: 6 行 x 7 列 (周日在第一列), 点一天选中并回调 DateClick (month 为 1-12);
 * setOverdueEnable(true) 时今天以前的日子与 setOverdueDate 的区间(含首尾)显示为灰色, 不能选
 */
public class MonthDateView extends View {
    private static final int ROWS = 6;
    private int mDayColor = 0xFF333333;
    private int mOverdueColor = 0xFFCCCCCC;
    private int mSelectDayColor = 0xFFFFFFFF;
    private int mSelectBGColor = 0xFF1E88E5;
    private boolean isCircleSelectBg = false;
    private boolean overdueEnable = false;
    private List<DatePointInfo> overdueDates = new ArrayList<DatePointInfo>();

    private int showYear, showMonth;            // 显示的年月, month 为 1-12
    private int selYear, selMonth, selDay;      // 选中的日子, 未选时 selDay 为 0
    private TextView titleView;
    private TextView otherView;
    private DateClick dateClick;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int downX, downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts on the current month with nothing selected.
        Calendar today = Calendar.getInstance();
        showYear = today.get(Calendar.YEAR);
        showMonth = today.get(Calendar.MONTH) + 1;
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示月份第一天所在的列 (0 为周日)
     */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so only the set date counts.
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        // DAY_OF_WEEK counts from SUNDAY, so a month starting on Wednesday gives 4 - 1 = 3.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        // getActualMaximum accounts for leap years, giving 29 for February of a leap year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private boolean isOverdue(int day) {
        if (!overdueEnable)
            return false;
        // Uses the same yyyymmdd packing as DatePoint.toValue, so the values compare directly.
        int value = showYear * 10000 + showMonth * 100 + day;
        Calendar today = Calendar.getInstance();
        int todayValue = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100
                + today.get(Calendar.DAY_OF_MONTH);
        // Days before today are greyed out; today itself stays selectable.
        if (value < todayValue)
            return true;
        for (DatePointInfo info : overdueDates) {
            // Entries that lack either point are skipped.
            if (info.getStartPoint() != null && info.getEndPoint() != null
                    && value >= info.getStartPoint().toValue() && value <= info.getEndPoint().toValue())
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Wants six rows of 44dp; the width just takes what the parent offers.
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(rowHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float columnWidth = getWidth() / 7f, rowHeight = getHeight() / (float) ROWS;
        int first = firstColumn();
        // This offset from a row's centre to the text baseline centres the glyphs vertically.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int day = 1; day <= daysInMonth(); day++) {
            // Cells are numbered in row-major order. With first = 3, day 1 is cell 3 (row 0,
            // column 3) and day 5 is cell 7 (row 1, column 0).
            int cell = first + day - 1;
            float cx = columnWidth * (cell % 7) + columnWidth / 2;
            float cy = rowHeight * (cell / 7) + rowHeight / 2;
            // Also checks the year and month, because selDay alone would match the same day number
            // in every month.
            boolean selected = day == selDay && showYear == selYear && showMonth == selMonth;
            if (selected) {
                paint.setColor(mSelectBGColor);
                if (isCircleSelectBg) {
                    canvas.drawCircle(cx, cy, Math.min(columnWidth, rowHeight) / 2 - 2, paint);
                } else {
                    canvas.drawRect(cx - columnWidth / 2, cy - rowHeight / 2, cx + columnWidth / 2, cy + rowHeight / 2, paint);
                }
            }
            // The selection colour takes priority over the overdue grey.
            paint.setColor(selected ? mSelectDayColor : isOverdue(day) ? mOverdueColor : mDayColor);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Claims the gesture on the down event so the matching up event is delivered here.
                return true;
            case MotionEvent.ACTION_UP:
                int touchSlop = (int) (10 * getResources().getDisplayMetrics().density);
                // Only a tap that moved less than 10dp on each axis counts as a click; drags are
                // ignored.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop)
                    clickOnCell((int) event.getX(), (int) event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clickOnCell(int x, int y) {
        // Without a laid-out size, the cell arithmetic would divide by zero.
        if (getWidth() == 0 || getHeight() == 0)
            return;
        // Reverses the drawing layout. A tap at half the width gives 3.5, truncated to column 3.
        // Then day = row * 7 + column - first + 1, so row 0, column 3 with first = 3 is day 1.
        int column = x * 7 / getWidth();
        int row = y * ROWS / getHeight();
        int day = row * 7 + column - firstColumn() + 1;
        // Blank cells before and after the month map to days outside 1..daysInMonth and are
        // ignored, as are greyed days.
        if (day < 1 || day > daysInMonth() || isOverdue(day))
            return;
        selYear = showYear;
        selMonth = showMonth;
        selDay = day;
        updateText();
        invalidate();
        if (dateClick != null)
            dateClick.onClickOnDate(selYear, selMonth, selDay);
    }

    private void updateText() {
        if (titleView != null)
            titleView.setText(String.format("%d年%02d月", showYear, showMonth));
        // The selection text is left untouched until a day has been selected (selDay > 0).
        if (otherView != null && selDay > 0)
            otherView.setText(String.format("%d-%02d-%02d", selYear, selMonth, selDay));
    }

    /**
     * title 显示当前年月, other 显示选中的日子 (可为 null)
     */
    public void setTextView(TextView title, TextView other) {
        this.titleView = title;
        this.otherView = other;
        updateText();
    }

    public void setmSelectBGColor(int color) {
        mSelectBGColor = color;
        invalidate();
    }

    public void setIsCircleSelectBgFlag(boolean isCircle) {
        isCircleSelectBg = isCircle;
        invalidate();
    }

    public void setOverdueEnable(boolean enable) {
        overdueEnable = enable;
        invalidate();
    }

    public void setOverdueDate(List<DatePointInfo> dates) {
        // Null clears the ranges. A non-null list is kept by reference, so later changes to it
        // affect greying on the next draw.
        overdueDates = dates == null ? new ArrayList<DatePointInfo>() : dates;
        invalidate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * 显示该月并选中这一天 (不回调 DateClick)
     */
    public void setDefaultDate(int year, int month, int day) {
        // The month must be 1..12 to match the grid. The day is not checked against the month
        // length or against isOverdue.
        showYear = selYear = year;
        showMonth = selMonth = month;
        selDay = day;
        updateText();
        invalidate();
    }

    /**
     * 上一个月
     */
    public void onLeftClick() {
        // Wraps from January back to December of the previous year; the selection is left as it
        // was.
        if (--showMonth < 1) {
            showMonth = 12;
            showYear--;
        }
        updateText();
        invalidate();
    }

    /**
     * 下一个月
     */
    public void onRightClick() {
        // Wraps from December to January of the next year.
        if (++showMonth > 12) {
            showMonth = 1;
            showYear++;
        }
        updateText();
        invalidate();
    }

    public interface DateClick {
        void onClickOnDate(int year, int month, int day);
    }
}
