/*
 * A mutable year/month/day holder whose toValue turns a date into an integer that orders the same
 * way as calendar dates.
 */
package com.lorvatia.library.widget.datepicker;

/**
 * 日历上的一天 (month 为 1-12)
 */
public class DatePoint {
    private int year;
    private int month;
    private int day;

    public DatePoint() {
    }

    public DatePoint(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * 可比较的数值, 如 2024-03-05 为 20240305
     */
    public int toValue() {
        // Comparison works because month and day each fit in two decimal digits. The setters do
        // not check any ranges.
        return year * 10000 + month * 100 + day;
    }
}
