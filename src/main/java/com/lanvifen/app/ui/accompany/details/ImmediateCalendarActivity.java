/*
 * Calendar for choosing a service start date. The first entry of the "lists" extra supplies the
 * date being edited, or a new CalendarDateInfo(true) is used when there is none. convertDate turns
 * each entry's valid start-to-end range into periods MonthDateView treats as overdue, and a valid
 * date is preselected. Day taps reach onClickOnDate, which writes the date into dateInfo and
 * refreshes the label. "确定" returns dateInfo under "chooseDate" with result code 2.
 */
package com.lanvifen.app.ui.accompany.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.CalendarDateInfo;
import com.lanvifen.app.api.data.accom.ImmCalenderInfo;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.widget.datepicker.DatePointInfo;
import com.lorvatia.library.widget.datepicker.MonthDateView;
import com.lorvatia.library.widget.datepicker.WeekDayView;

import java.util.ArrayList;
import java.util.List;

public class ImmediateCalendarActivity extends BaseActivity implements MonthDateView.DateClick {
    /**
     * 头部导航标题
     */
    private NavigationView navigationView;
    /**
     * 当前的时间
     */
    private TextView tv_date;
    /**
     * 一周的展示
     */
    private WeekDayView weekDayView;
    /**
     * 日期的展示
     */
    private MonthDateView monthDateView;
    /**
     * 时间段
     */
    private TextView tvContent;
    /**
     * 时间段对象
     */
    private ImmCalenderInfo info;
    /**
     * 预约时间
     */
    private CalendarDateInfo dateInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_calendar);
        // The list may be missing or empty; in both cases info stays null and the fallback below
        // applies.
        ArrayList<ImmCalenderInfo> lists = getIntent().getParcelableArrayListExtra("lists");
        if (lists != null && lists.size() > 0) {
            info = lists.get(0);
        }
        // After this block info and dateInfo are both non-null, and info's chooseData was set from
        // dateInfo wherever a new one was made, so later code needs no null checks.
        if (info == null) {
            info = new ImmCalenderInfo();
            dateInfo = new CalendarDateInfo(true);
            info.setChooseData(dateInfo);
        } else {
            if (info.getChooseData() == null) {
                dateInfo = new CalendarDateInfo(true);
                info.setChooseData(dateInfo);
            } else {
                dateInfo = info.getChooseData();
            }
        }
        logger.i(info.toString());
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("立即预约");
        tv_date = (TextView) findViewById(R.id.date_text);
        weekDayView = (WeekDayView) findViewById(R.id.week_day_view);
        monthDateView = (MonthDateView) findViewById(R.id.month_date_view);
        tvContent = (TextView) findViewById(R.id.content_tv);

        weekDayView.setmWeedayColor(Color.BLACK);
        weekDayView.setmWeekendColor(Color.BLACK);
        weekDayView.setmTopLineColor(Color.TRANSPARENT);
        weekDayView.setmBottomLineColor(Color.TRANSPARENT);


        monthDateView.setTextView(tv_date, null);
        monthDateView.setmSelectBGColor(ContextCompat.getColor(this, R.color.color_theme));
        monthDateView.setIsCircleSelectBgFlag(true);
        monthDateView.setOverdueEnable(true);
        monthDateView.setDateClick(this);
        // The unavailable ranges are passed in before the default date is applied, after overdue
        // display has been enabled.
        convertDate(lists);
        // Preselects only a date that passes isSuccessDate; otherwise the label stays blank until
        // the user taps a day.
        if (dateInfo.isSuccessDate()) {
            monthDateView.setDefaultDate(dateInfo.getYear(), dateInfo.getMonth(), dateInfo.getDay());
            setChooseDate(dateInfo.getYear(), dateInfo.getMonth(), dateInfo.getDay());   //设置选择的时间
        }
        navigationView.setBtnRightColor(R.color.color_theme);
        navigationView.setTxtBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns dateInfo even when the user tapped no day, so the caller receives the
                // initial or unchanged date.
                intent.putExtra("chooseDate", dateInfo);
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Forwards the left and right arrow taps to the month view to step back or forward one month.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:                    //左移月份
                monthDateView.onLeftClick();
                break;
            case R.id.iv_right:                   //右移月份
                monthDateView.onRightClick();
                break;
        }
    }

    /**
     * Callback from MonthDateView; it updates the shared dateInfo in place, so the date sent back
     * by "确定" is the last one tapped.
     */
    public void onClickOnDate(int year, int month, int day) {
        dateInfo.setYear(year);
        dateInfo.setMonth(month);
        dateInfo.setDay(day);
        setChooseDate(year, month, day);
    }

    /**
     * 设置选择的时间信息
     */
    private void setChooseDate(int year, int month, int day) {
        StringBuffer sb = new StringBuffer();
        sb.append("服务开始时间：");
        // Parts that are zero or negative are skipped and single digits get a leading zero, so
        // month 3 and day 5 render as "03" and "05".
        if (year > 0) {
            sb.append(year).append("-");
        }
        if (month > 0) {
            sb.append(month < 10 ? "0" + month : month).append("-");
        }
        if (day > 0) {
            sb.append(day < 10 ? "0" + day : day);
        }
        tvContent.setText(SpannableTxtUtils.getTwoColor("灰色的时间不可预约，请选择亮色时间预约\n", sb.toString(), Color.GRAY));
    }

    /**
     * 转换不可预约的时间段
     */
    private void convertDate(List<ImmCalenderInfo> lists) {
        List<DatePointInfo> infos = new ArrayList<>();
        if (lists != null) {
            for (ImmCalenderInfo calenderInfo : lists) {
                // Entries missing either date, or with a date failing isSuccessDate, are skipped
                // rather than producing a partial range.
                if (calenderInfo.getArrangeDate() != null && calenderInfo.getArrangeDate().isSuccessDate()&& calenderInfo.getEndDate()!=null && calenderInfo.getEndDate().isSuccessDate()) {  // 存在预约时间
                    DatePointInfo dateInfo = new DatePointInfo();
                    dateInfo.setStartPoint(calenderInfo.getArrangeDate().convertDate());
                    dateInfo.setEndPoint(calenderInfo.getEndDate().convertDate());
                    infos.add(dateInfo);
                }
            }
        }
        // Always called, so a null list still sends an empty range list to the month view.
        monthDateView.setOverdueDate(infos);
    }
}
