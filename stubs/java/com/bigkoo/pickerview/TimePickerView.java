/*
 * Working replacement of the 2.x TimePickerView of Android-PickerView (not served by any
 * registry), on the platform DatePickerDialog: show() opens the dialog at the set time, limited to
 * the year range; confirming calls the OnTimeSelectListener with the picked date.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    /** What the picker picks; the callers only pick a date. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context mContext;
    private final Type mType;
    private int mStartYear;
    private int mEndYear;
    private Date mTime = new Date();
    private boolean mCyclic;
    private boolean mCancelable = true;
    private OnTimeSelectListener mListener;
    private DatePickerDialog mDialog;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mType = type;
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    public void setTime(Date date) {
        mTime = date == null ? new Date() : date;
    }

    /** Stored only: the platform picker has no looping wheels. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        c.setTime(mTime);
        final Calendar picked = (Calendar) c.clone();
        mDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth);
                if (mListener != null) {
                    mListener.onTimeSelect(picked.getTime());
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (mStartYear > 0 && mEndYear >= mStartYear) {
            Calendar min = Calendar.getInstance();
            min.clear();
            min.set(mStartYear, Calendar.JANUARY, 1);
            Calendar max = Calendar.getInstance();
            max.clear();
            max.set(mEndYear, Calendar.DECEMBER, 31, 23, 59, 59);
            mDialog.getDatePicker().setMinDate(min.getTimeInMillis());
            mDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        mDialog.setCancelable(mCancelable);
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
