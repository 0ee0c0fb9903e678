/*
 * Holds a start and an end DatePoint that together describe a range. Both are mutable references
 * that stay null until set, and no ordering between them is checked.
 */
package com.lorvatia.library.widget.datepicker;

/**
 * 范围
 */
public class DatePointInfo {
    private DatePoint startPoint; // 起始坐标
    private DatePoint endPoint; // 结束坐标

    public DatePoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(DatePoint startPoint) {
        this.startPoint = startPoint;
    }

    public DatePoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(DatePoint endPoint) {
        this.endPoint = endPoint;
    }

}
