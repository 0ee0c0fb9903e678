/*
 * Lets the user pick a date on a MonthDateView and returns it. The opening year, month and day
 * come from the intent and are kept in fields. Each tap on a date overwrites them through the
 * DateClick callback, and the confirm button puts whatever the fields hold into the result intent.
 * The month arrows only step the calendar view and leave the fields unchanged.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.widget.datepicker.MonthDateView;
import com.lorvatia.library.widget.datepicker.WeekDayView;

/**
 * Date picker of the lecture application (SecondStepFragment). Opens on the "year"/"month"/"day"
 * extras; "确定" returns the tapped date (or the opening one) with result code 99 under the same keys.
 */
public class CalendarActivity extends BaseActivity implements MonthDateView.DateClick {

    private MonthDateView monthDateView;
    /**
     * The three fields hold the current choice: the opening extras at first, then the last tapped
     * date.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // A missing extra reads as 0.
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        day = getIntent().getIntExtra("day", 0);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("选择日期");
        WeekDayView weekDayView = (WeekDayView) findViewById(R.id.week_day_view);
        // Weekdays and weekends get the same colour, and both header lines are made transparent.
        weekDayView.setmWeedayColor(Color.BLACK);
        weekDayView.setmWeekendColor(Color.BLACK);
        weekDayView.setmTopLineColor(Color.TRANSPARENT);
        weekDayView.setmBottomLineColor(Color.TRANSPARENT);

        monthDateView = (MonthDateView) findViewById(R.id.month_date_view);
        monthDateView.setTextView((TextView) findViewById(R.id.date_text), null);
        monthDateView.setmSelectBGColor(ContextCompat.getColor(this, R.color.color_theme));
        monthDateView.setIsCircleSelectBgFlag(true);
        monthDateView.setDateClick(this);
        // The default date is applied only when all three values are positive. Example: with no
        // extras all are 0, so the calendar keeps its own starting month, and confirming without a
        // tap returns 0, 0 and 0.
        if (year > 0 && month > 0 && day > 0) {
            monthDateView.setDefaultDate(year, month, day);
        }

        navigationView.setBtnRightColor(R.color.color_theme);
        navigationView.setTxtBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);
                // The caller tells this result apart by code 99 and reads the same three keys.
                setResult(99, intent);
                finish();
            }
        });
    }

    /** Month arrows; the layout sets android:onClick. */
    public void onClick(View v) {
        // Any other view id that reaches this handler is ignored.
        switch (v.getId()) {
            case R.id.iv_left:
                monthDateView.onLeftClick();
                break;
            case R.id.iv_right:
                monthDateView.onRightClick();
                break;
        }
    }

    @Override
    public void onClickOnDate(int year, int month, int day) {
        // The tapped values are stored as MonthDateView reports them, with no conversion, and are
        // what the confirm button returns.
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
