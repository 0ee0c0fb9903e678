/*
 * Collects the details for a companion booking and posts the order. onCreate reads the teacher id,
 * booking id, service count and an optional preselected date from the intent. It fills the contact
 * and place fields from the logged-in user, then starts a refresh that runs the schedule query
 * (request type 1). The schedule reply sets the start date and rebuilds calenderList. The calendar
 * and address screens report back through onActivityResult with result codes 2 and 5. Apply
 * validates the fields and posts the order, and the shared callbacks tell the two requests apart
 * by request type.
 */
package com.lanvifen.app.ui.accompany.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.CalendarDateInfo;
import com.lanvifen.app.api.data.accom.ImmCalenderInfo;
import com.lanvifen.app.api.data.accom.ServerTimeInfo;
import com.lanvifen.app.api.http.request.accom.AccomSaveTeacherOrder;
import com.lanvifen.app.api.http.request.accom.ServerTimeRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.base.popup.PopupWheelWidget;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.List;

public class MakeImmediatelyActivity extends BaseSwipeActivity implements OnResponseListener {
    private NavigationView navigationView;

    /**
     * Stays null until the address screen returns result code 5; it is then passed back to that
     * screen, together with detail, on the next edit.
     */
    private PlaceSelectedInfo placeInfo;
    private TextView tvServer, tvStartTime;
    private TextView tvContacts, tvContactPhone;
    private TextView tvPlace;
    private TextView tvContent;//预约内容
    private EditText edt;
    private String detail;

    /**
     * Currently chosen start date. It comes from the intent, is replaced by a calendar result or
     * by the date in the server's exData, and is copied into calenderInfo.
     */
    private CalendarDateInfo dateInfo;
    /**
     * Index i matches chooseServerNum i+1 and (i+1)*7 days. The same array feeds the picker wheel
     * and the order's teach theme.
     */
    private String[] serverType = {"7天陪伴", "14天陪伴", "21天陪伴"};
    private ServerTimeRequest serverTimeRequest = new ServerTimeRequest();
    private ServerTimeInfo serverTimeInfo;
    /**
     * Shared instance holding the chosen date; it is usually an element of calenderList, so
     * updating it also updates that list entry.
     */
    private ImmCalenderInfo calenderInfo;

    private AccomSaveTeacherOrder mSaveTeacherOrder = new AccomSaveTeacherOrder();
    private DelayLoadDialog dialog;
    /**
     * One-based count of weeks: 2 means 14 days and serverType[1].
     */
    private int chooseServerNum = 1;
    private String mUid;//陪伴师id
    private String id;//预约id
    /**
     * Periods handed to the calendar screen: either the state-0 entries from the schedule reply,
     * or calenderInfo alone when there is nothing else.
     */
    private ArrayList<ImmCalenderInfo> calenderList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_immediately);

        // When the extra is absent, a CalendarDateInfo(true) is used so calenderInfo always has a
        // date object.
        dateInfo = getIntent().getParcelableExtra("calendarInfo");
        calenderInfo = new ImmCalenderInfo();
        if(dateInfo == null)
            dateInfo = new CalendarDateInfo(true);

        calenderInfo.setChooseData(dateInfo);

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setTitle("立即预约");
        bindRefreshLayout(R.id.refresh_layout);

        dialog = new DelayLoadDialog(this);
        tvServer = findViewById(R.id.accom_day_tv);//陪伴天数
        tvStartTime = findViewById(R.id.time_tv);//开始时间
        tvContacts = findViewById(R.id.contacts_tv);//联系人
        tvContactPhone = findViewById(R.id.contacts_phone_tv);//联系人电话
        tvPlace = findViewById(R.id.accom_place_tv);//陪伴地点
        tvContent = findViewById(R.id.accom_choose_tv);//预约内容
        edt = findViewById(R.id.edt);

        mUid = getIntent().getStringExtra("Uid");
        id = getIntent().getStringExtra("id");
        chooseServerNum = getIntent().getIntExtra("serverNum", 1);

        // The day count is chooseServerNum * 7; for example, serverNum 3 shows "21天陪伴".
        tvServer.setText(String.format("%d天陪伴", chooseServerNum * 7));
        tvContacts.setText(UserUtils.getIntances().getUserInfo().getRealName());
        tvContactPhone.setText(UserUtils.getIntances().getUserInfo().getUserName());
        // The default place joins province, city and district with no separators; Apply sends this
        // text as the address unless the address screen replaces it.
        tvPlace.setText(UserUtils.getIntances().getUserInfo().getProvince() + UserUtils.getIntances().getUserInfo().getCity() + UserUtils.getIntances().getUserInfo().getDistrict());

        serverTimeRequest.setTid(mUid);
        // Type 1 lets the shared callbacks separate schedule replies from the order submission.
        serverTimeRequest.setRequestType(1);
        serverTimeRequest.setOnResponseListener(this);

        mSaveTeacherOrder.setOnResponseListener(this);

        StringBuffer sb = new StringBuffer();
        sb.append("已选择");
        sb.append(chooseServerNum * 7);
        sb.append("天陪伴");
        tvContent.setText(sb.toString());
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // Reuses the one request object, so the tid and request type set in onCreate apply to
        // every refresh.
        serverTimeRequest.execute();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_immed_btn:
                showServerTypePopup();
                break;
            case R.id.accom_place_btn:
                UISkipUtils.startEditAddressActivity(this, placeInfo, detail);
                break;
            case R.id.server_time_btn:
                logger.i(calenderInfo.toString());
                // If the schedule reply has not filled the list yet, the calendar screen still
                // receives the current choice as its single entry.
                if(calenderList.size() == 0)
                    calenderList.add(calenderInfo);
                UISkipUtils.startImmediateCalendarActivity(this, calenderList);
                break;
            case R.id.apply_btn:
                Apply();
                break;
        }
    }

    /**
     * Checks contact, phone, place and start time in that order; the first empty one shows a toast
     * and stops. The start time is only non-empty once formatStartTime has run from a server date
     * or a calendar result.
     */
    private void Apply() {
        String nickName = tvContacts.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("请输入联系人名称！");
            return;
        }
        String phoneNum = tvContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("请输入联系方式！");
            return;
        }
        String place = tvPlace.getText().toString().trim();
        if (TextUtils.isEmpty(place)) {
            ToastUtils.showToast("请选择陪伴地址！");
            return;
        }
        String startTime = tvStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showToast("请选择服务开始时间！");
            return;
        }

        mSaveTeacherOrder.setId(id);
        mSaveTeacherOrder.setTeacherId(mUid);
        mSaveTeacherOrder.setNickName(nickName);
        mSaveTeacherOrder.setPhone(phoneNum);
        // For example, chooseServerNum 2 sends "14天陪伴" as the theme.
        mSaveTeacherOrder.setTeachTheme(serverType[chooseServerNum - 1]);
        mSaveTeacherOrder.setAddress(place);
        mSaveTeacherOrder.setTeachStart(startTime);
        mSaveTeacherOrder.setRemark(edt.getText().toString().trim());
        // The callbacks treat request type 0 as this submission: they show a progress dialog, then
        // close the screen on success.
        mSaveTeacherOrder.executePost();
    }

    private void showServerTypePopup() {
        // The wheel opens on the current choice, at index chooseServerNum - 1.
        PopupWheelWidget popup = new PopupWheelWidget(this, serverType, chooseServerNum - 1);
        popup.setOnWheelItemSelectListener(new PopupWheelWidget.OnWheelItemSelectListener() {
            @Override
            public void wheelItemSelect(int position, String value) {
                // Wheel position 0 to 2 maps back to the one-based count; for example, position 1
                // sets chooseServerNum 2 and the summary "已选择14天陪伴".
                chooseServerNum = position + 1;
                tvServer.setText(value);
                StringBuffer sb = new StringBuffer();
                sb.append("已选择");
                switch (position) {
                    case 0:
                        sb.append(7);
                        break;
                    case 1:
                        sb.append(14);
                        break;
                    case 2:
                        sb.append(21);
                        break;
                }
                sb.append("天陪伴");
                tvContent.setText(sb.toString());
            }
        });
        popup.showPopup(R.id.app_base_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 comes from the calendar screen with "chooseDate"; result code 5 comes from
        // the address editor with "info" and "detail".
        if(data != null) {
            if (resultCode == 2) {
                CalendarDateInfo info = data.getParcelableExtra("chooseDate");
                if(info != null) {
                    dateInfo = info;
                    // The start-time text changes only for a successful date, but the choice is
                    // stored in calenderInfo either way.
                    if (dateInfo.isSuccessDate())
                        formatStartTime(dateInfo.getYear(), dateInfo.getMonth(), dateInfo.getDay());

                    calenderInfo.setChooseData(dateInfo);
                    // If the list already starts with other periods, calenderInfo is put in front
                    // so the first entry carries the latest choice.
                    if (calenderList.size() > 0 && calenderList.get(0) != calenderInfo)
                        calenderList.add(0, calenderInfo);
                }
            }
            if (resultCode == 5) {
                placeInfo = data.getParcelableExtra("info");
                detail = data.getStringExtra("detail");
                // The shown place adds the detail text after province, city and area, and Apply
                // submits exactly this text.
                tvPlace.setText(placeInfo.getProvince() + placeInfo.getCity() + placeInfo.getArea() + detail);
            }
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the submission shows the blocking dialog; the schedule query relies on the refresh
        // indicator.
        if (response.getRequestType() == 0) {
            dialog.setMessage("正在申请中...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Closes whichever progress indicator belongs to the failed request type before showing
        // the server's message.
        if (response.getRequestType() == 0)
            dialog.dismiss();
        else
            stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                dialog.dismiss();
                ToastUtils.showToast("预约成功");
                // -1 is Activity.RESULT_OK, which tells the caller the order was placed.
                setResult(-1);
                finish();
                break;
            case 1: //获取日历以及陪伴时间
                stopRefresh();
                // exData holds a start-date string from the server; it is parsed into calenderInfo
                // and shown as the start time.
                if (response.getExData() != null && !TextUtils.isEmpty(String.valueOf(response.getExData()))) {
                    calenderInfo.setChooseData(String.valueOf(response.getExData()));
                    dateInfo = calenderInfo.getChooseData();
                    formatStartTime(dateInfo.getYear(), dateInfo.getMonth(), dateInfo.getDay());
                }

                // With no period data, the list keeps its earlier contents, or holds just
                // calenderInfo if it was empty.
                if (response.getData() == null)
                {
                    if(calenderList.size() == 0)
                        calenderList.add(calenderInfo);
                    return;
                }
                List<ServerTimeInfo> timeInfos = (List<ServerTimeInfo>) response.getData();
                if (timeInfos == null || timeInfos.size() == 0)
                {
                    if(calenderList.size() == 0)
                        calenderList.add(calenderInfo);
                    return;
                }
                logger.i(" Server Time Size : " + timeInfos.size());
                // Keeps the first entry whatever its state.
                serverTimeInfo = timeInfos.get(0);
                // The list is rebuilt from scratch with only state-0 entries. Index 0 reuses
                // calenderInfo so the chosen date stays with it; later entries get fresh objects.
                // For example, states [1, 0, 0] yield two fresh entries and leave calenderInfo
                // out.
                calenderList.clear();
                for (int i = 0; i < timeInfos.size(); i++) {
                    ServerTimeInfo timeInfo = timeInfos.get(i);
                    if (timeInfo.getState() == 0) {
                        if(i == 0) {
                            calenderInfo.setArrangeDate(timeInfo.getArrangeDate());
                            calenderInfo.setEndDate(timeInfo.getEndDate());
                            calenderList.add(calenderInfo);
                        } else {
                            ImmCalenderInfo immInfo = new ImmCalenderInfo();
                            immInfo.setArrangeDate(timeInfo.getArrangeDate());
                            immInfo.setEndDate(timeInfo.getEndDate());
                            calenderList.add(immInfo);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Pads month and day to two digits and writes the year as given; for example, month 3 and day
     * 12 give "-03-12" after the year.
     */
    private void formatStartTime(int year, int month, int day) {
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-");
        sb.append(month < 10 ? "0" + month : month);
        sb.append("-");
        sb.append(day < 10 ? "0" + day : day);
        tvStartTime.setText(sb.toString());
    }
}
