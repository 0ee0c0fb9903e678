/*
 * Holds three calendar dates as CalendarDateInfo objects. Each can be set directly or parsed from
 * "yyyy-MM-dd" text into year, month and day, and all three are sent through a Parcel.
 */
package com.lanvifen.app.api.data.accom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ImmCalenderInfo implements Parcelable {

    private CalendarDateInfo chooseData;
    private CalendarDateInfo arrangeDate;
    private CalendarDateInfo endDate;

    public CalendarDateInfo getChooseData() {
        return chooseData;
    }

    public void setChooseData(String chooseData) {
        // Reuses an existing CalendarDateInfo and only overwrites its fields. The arrangeDate and
        // endDate setters always start with a new object instead.
        if(this.chooseData == null){
            this.chooseData = new CalendarDateInfo();
        }
        parseDate(chooseData,this.chooseData);
    }

    public void setChooseData(CalendarDateInfo chooseData) {
        this.chooseData = chooseData;
    }

    public CalendarDateInfo getArrangeDate() {
        return arrangeDate;
    }

    public void setArrangeDate(String arrangeDate) {
        // A fresh object is created even when the text is empty or unparsable, leaving its fields
        // at their defaults.
        this.arrangeDate = new CalendarDateInfo();
        parseDate(arrangeDate,this.arrangeDate);
    }

    public void setArrangeDate(CalendarDateInfo arrangeDate) {
        this.arrangeDate = arrangeDate;
    }

    public CalendarDateInfo getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = new CalendarDateInfo();
        parseDate(endDate,this.endDate);
    }

    public void setEndDate(CalendarDateInfo endDate) {
        this.endDate = endDate;
    }

    private void parseDate(String date, CalendarDateInfo mInfo){
        // Empty text, or text that fails to parse, leaves the target unchanged because the parse
        // exception is caught and ignored.
        if(TextUtils.isEmpty(date)) return;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            mInfo.setYear(calendar.get(Calendar.YEAR));
            // Calendar months start at 0, so 1 is added to store January as 1 and December as 12.
            mInfo.setMonth(calendar.get(Calendar.MONTH)+1);
            mInfo.setDay(calendar.get(Calendar.DAY_OF_MONTH));

        } catch (ParseException e) { }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags of 0. The order (chooseData, arrangeDate, endDate) must match the reads in
        // the Parcel constructor.
        dest.writeParcelable(this.chooseData, 0);
        dest.writeParcelable(this.arrangeDate, 0);
        dest.writeParcelable(this.endDate, 0);
    }

    public ImmCalenderInfo() {
    }

    protected ImmCalenderInfo(Parcel in) {
        // Uses CalendarDateInfo's class loader so the nested parcelable type can be found when
        // rebuilding.
        this.chooseData = in.readParcelable(CalendarDateInfo.class.getClassLoader());
        this.arrangeDate = in.readParcelable(CalendarDateInfo.class.getClassLoader());
        this.endDate = in.readParcelable(CalendarDateInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImmCalenderInfo> CREATOR = new Parcelable.Creator<ImmCalenderInfo>() {
        @Override
        public ImmCalenderInfo createFromParcel(Parcel source) {
            return new ImmCalenderInfo(source);
        }

        @Override
        public ImmCalenderInfo[] newArray(int size) {
            return new ImmCalenderInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ImmCalenderInfo{" +
                "chooseData=" + chooseData +
                ", arrangeDate=" + arrangeDate +
                ", endDate=" + endDate +
                '}';
    }
}
