/*
 * Robolectric tests that drive MonthDateView with real touch events and read back what its date
 * callback reports. setUp sizes the view to 700 by 600 px and attaches a title TextView and a
 * callback that records each picked date in clicked. tap() resets clicked, sends a down/up pair at
 * the centre of one cell and returns what was recorded, or null when no day was picked. The tests
 * choose the shown month with setDefaultDate, page with onLeftClick and onRightClick, and then
 * check the title and which cells answer.
 */
package com.lorvatia.library.widget.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MonthDateView's month grid: 7 columns from Sunday, 6 rows; taps map to days; overdue days can't be picked. */
@RunWith(RobolectricTestRunner.class)
public class MonthDateViewTest {
    private MonthDateView view;
    private TextView title;
    /**
     * Holds year-month-day as the callback joins them, with no zero padding (for example
     * "2099-5-1"); null means no day was reported.
     */
    private String clicked;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new MonthDateView(activity);
        title = new TextView(activity);
        view.setTextView(title, null);
        view.setDateClick((y, m, d) -> clicked = y + "-" + m + "-" + d);
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 600);   // cells of 100 x 100
    }

    private String tap(int row, int column) {
        // Cleared first, so a tap on a cell that picks nothing returns null and not the date from
        // the previous tap.
        clicked = null;
        // Gives the cell centre: row 2, column 3 gives x 350 and y 250.
        float x = column * 100 + 50, y = row * 100 + 50;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        return clicked;
    }

    @Test
    public void tapsMapToTheDaysOfTheShownMonth() {
        view.setDefaultDate(2099, 5, 20);            // 1 May 2099 is a Friday: column 5
        assertEquals("2099年05月", title.getText().toString());
        assertNull(tap(0, 4));
        assertEquals("2099-5-1", tap(0, 5));
        // Day d sits at cell index 5 + d - 1, so day 31 is at index 35, which is row 5, column 0;
        // the next cell is past the end of the month.
        assertEquals("2099-5-31", tap(5, 0));
        assertNull(tap(5, 1));

        view.onRightClick();                         // 1 June 2099 is a Monday
        assertEquals("2099年06月", title.getText().toString());
        assertEquals("2099-6-1", tap(0, 1));
        view.onLeftClick();
        // The second left click is needed because the first one only goes back from June to May.
        view.onLeftClick();                          // 1 April 2099 is a Wednesday
        assertEquals("2099-4-1", tap(0, 3));
    }

    @Test
    public void overdueDaysAndRangesCannotBePicked() {
        DatePointInfo range = new DatePointInfo();
        range.setStartPoint(new DatePoint(2099, 5, 10));
        range.setEndPoint(new DatePoint(2099, 5, 12));
        view.setOverdueEnable(true);
        view.setOverdueDate(Collections.singletonList(range));
        view.setDefaultDate(2099, 5, 20);
        // 11 May is at index 5 + 10 = 15, which is row 2, column 1; 13 May is at index 17, which
        // is row 2, column 3, just past the range.
        assertNull(tap(2, 1));                       // 11 May, inside the range
        assertEquals("2099-5-13", tap(2, 3));

        view.setDefaultDate(2000, 1, 1);             // the past; 1 Jan 2000 is a Saturday
        // With overdue enabled, the test expects a day in the past (index 6, row 0, column 6) to
        // give no callback.
        assertNull(tap(0, 6));
    }
}
