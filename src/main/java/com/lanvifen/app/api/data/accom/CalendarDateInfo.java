/*
 * Holds a day as plain year, month and day numbers and converts it to a DatePoint or a Calendar.
 * It travels as a Parcelable whose single string is its Gson JSON.
 */
package com.lanvifen.app.api.data.accom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvatia.library.widget.datepicker.DatePoint;

import java.util.Calendar;

/**
 * 日历上选择的日期, month 为 1-12
 */
public class CalendarDateInfo implements Parcelable {

    private int year;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    private int month;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    private int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three fields as one JSON string, and createFromParcel must read exactly that
        // one string back. flags is ignored.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CalendarDateInfo> CREATOR = new Creator<CalendarDateInfo>() {
        @Override
        public CalendarDateInfo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), CalendarDateInfo.class);
        }

        @Override
        public CalendarDateInfo[] newArray(int size) {
            return new CalendarDateInfo[size];
        }
    };

    public CalendarDateInfo() {
    }

    /** isToday 为 true 时取当天日期 */
    public CalendarDateInfo(boolean isToday) {
        if (isToday) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 gives the 1-12 range this class stores.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** 年月日都已设置(月为1-12) */
    public boolean isSuccessDate() {
        // An instance built with no arguments keeps all three fields at 0 and fails this check.
        return year > 0 && month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

    public DatePoint convertDate() {
        return new DatePoint(year, month, day);
    }

    /** 日期无效时为 null */
    public Calendar transCalendar() {
        if (!isSuccessDate())
            return null;
        Calendar calendar = Calendar.getInstance();
        // clear() resets the hour, minute and millisecond fields, so the result falls at midnight
        // rather than at the current time of day.
        calendar.clear();
        // Converts back to a zero-based month; for example, a stored month 12 becomes 11.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    public String toString() {
        // Adds no zero padding, so month 3 and day 5 print as year-3-5.
        return year + "-" + month + "-" + day;
    }
}
