/*
 * Collects the lecture theme, start and end dates, session count and an intro. Dates come from
 * CalendarActivity, which is started through the host activity with request code 1 for the start
 * and 2 for the end. The host forwards results back to onActivityResult here, which fills
 * startTimeInfo or endTimeInfo and its label. On next step the inputs are checked in order, and
 * the session count is capped at three per day of span plus three. The values then go to Callback
 * as strings.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.CalendarDateInfo;
import com.lanvifen.app.utils.DateUtils;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Calendar;

public class SecondStepFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.text_start_time)
    TextView textStartTime;
    @BindView(R.id.text_end_time)
    TextView textEndTime;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_company_intro)
    EditText editCompanyIntro;

    /**
     * Unlike the first step, a host without Callback causes no error; callback stays null and next
     * step does nothing after validation.
     */
    private Callback callback;

    /**
     * Both stay null until the calendar returns a date; the next-step checks use that to detect a
     * date not yet picked.
     */
    private CalendarDateInfo startTimeInfo;
    private CalendarDateInfo endTimeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_second_step;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    @OnClick({R.id.click_start_time, R.id.click_end_time, R.id.next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_start_time:
                Intent intent1 = new Intent(getContext(), CalendarActivity.class);
                // The calendar opens on today's date.
                intent1.putExtra("year", DateUtils.getCurrentYear());
                intent1.putExtra("month", DateUtils.getCurrentMonth());
                intent1.putExtra("day", DateUtils.getCurrentDay());
                // The activity is started through the host activity, so the result reaches the
                // host's onActivityResult, which forwards it here; code 1 marks the start date.
                getActivity().startActivityForResult(intent1, 1);
                break;
            case R.id.click_end_time:
                Intent intent2 = new Intent(getContext(), CalendarActivity.class);
                intent2.putExtra("year", DateUtils.getCurrentYear());
                intent2.putExtra("month", DateUtils.getCurrentMonth());
                intent2.putExtra("day", DateUtils.getCurrentDay());
                getActivity().startActivityForResult(intent2, 2);
                break;
            case R.id.next_step:
                // In this layout editName holds the lecture theme.
                String edtName = getViewStr(editName);
                if (TextUtils.isEmpty(edtName)) {
                    ToastUtils.showToast("请输入讲学主题！");
                    return;
                }
                if (startTimeInfo == null) {
                    ToastUtils.showToast("请选择讲学开始时间！");
                    return;
                }
                if (endTimeInfo == null) {
                    ToastUtils.showToast("请选择讲学结束时间！");
                    return;
                }
                // Rejects an end date before the start date; a start and end on the same day pass.
                if (!checkDate(startTimeInfo, endTimeInfo)) {
                    ToastUtils.showToast("请选择正确的结束时间！！");
                    return;
                }
                // In this layout editCompany holds the requested number of sessions.
                String company = getViewStr(editCompany);
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.showToast("请输入讲学场次！");
                    return;
                }

                // Starting on the 1st and ending on the 3rd of a month gives 2 days between and
                // 2*3+3 = 9 sessions; a single-day lecture allows 3.
                int count = mathIntervalDay(startTimeInfo.transCalendar(), endTimeInfo.transCalendar()) * 3 + 3;
                int comNum = Integer.parseInt(company);
                if (comNum > count) {
                    ToastUtils.showToast(String.format("您当前最多只可申请%d次讲学！", count));
                    return;
                }

                if (callback != null) {
                    // Start and end are sent as the label text, year-month-day with no zero
                    // padding. The sixth argument is always empty.
                    callback.callback(edtName,
                            getViewStr(textStartTime),
                            getViewStr(textEndTime),
                            company,
                            getViewStr(editCompanyIntro), "");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 is treated as a picked date; other codes leave the date and label
        // unchanged.
        if (requestCode == 1 && resultCode == 99) {
            // Created on the first pick, and later picks overwrite the same object.
            if (startTimeInfo == null)
                startTimeInfo = new CalendarDateInfo();
            // A missing extra defaults to 0.
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);
            startTimeInfo.setYear(year);
            startTimeInfo.setMonth(month);
            startTimeInfo.setDay(day);
            textStartTime.setText(year + "-" + month + "-" + day);
        }
        if (requestCode == 2 && resultCode == 99) {
            if (endTimeInfo == null)
                endTimeInfo = new CalendarDateInfo();
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);
            endTimeInfo.setYear(year);
            endTimeInfo.setMonth(month);
            endTimeInfo.setDay(day);
            textEndTime.setText(year + "-" + month + "-" + day);
        }
    }

    /**
     * Compares year, then month, then day, and the first field that differs decides; a later end
     * year returns true even when its month is smaller.
     */
    private boolean checkDate(CalendarDateInfo startTime, CalendarDateInfo endTime) {
        if (startTime == null || endTime == null)
            return false;
        if (endTime.getYear() != startTime.getYear())
            return endTime.getYear() > startTime.getYear();
        if (endTime.getMonth() != startTime.getMonth())
            return endTime.getMonth() > startTime.getMonth();
        return endTime.getDay() >= startTime.getDay();
    }

    /**
     * 判断两个日期相差的天数
     */
    private int mathIntervalDay(Calendar startDate, Calendar endDate) {
        // Null dates give 0 days, which makes the session cap 3.
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Whole days between the dates, also across New Year: Dec 31 to Jan 2 gives 2.
        return (int) Math.round((endDate.getTimeInMillis() - startDate.getTimeInMillis()) / 86400000d);
    }

    /**
     * Implemented by the host activity; the session count is passed as the fourth argument in text
     * form.
     */
    public interface Callback {
        void callback(String teachTheme, String teachStart, String teachEnd, String teachTimes, String companyName, String companyRemark);
    }
}
