/*
 * Shows one offline course order's student, course and payment details, fetched fresh from the
 * server each time the screen refreshes. onCreate reads the parcelable "info" extra and the
 * "isReport" flag, makes this activity the request's listener and calls startRefresh. onRefresh
 * posts the order's course code, and onSuccess stores the returned OfflineCourseOrderInfo in
 * `info` and fills the views through setData. The same `info` field gates the student-detail
 * click, which does nothing until a response with a non-empty id has arrived.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeApi;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OfflineCourseOrderInfo;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderUnlineInfo;
import com.lanvifen.app.api.http.request.course.GetCourseInfoRequest;
import com.lanvifen.app.ui.course.AdultCourseStudentInfoActivity;
import com.lanvifen.app.ui.course.ChildCourseStudentInfoActivity;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Locale;

public class ReportTypeCourseActivity extends BaseSwipeActivity implements OnResponseListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    /************************************************************
     **                     学员信息
     ************************************************************/
    // 姓名
    @BindView(R.id.name_tv)
    TextView tvName;
    // 电话
    @BindView(R.id.phone_tv)
    TextView tvPhone;
    // 身份证
    @BindView(R.id.identity_tv)
    TextView tvIdentity;
    /************************************************************
     **                     课程信息
     ************************************************************/
    // 课程名称
    @BindView(R.id.title_tv)
    TextView tvTitle;
    // 课程编号
    @BindView(R.id.course_num_tv)
    TextView tvCourseNum;
    // 报到时间
    @BindView(R.id.report_time_tv)
    TextView tvReportTime;
    // 报到地点
    @BindView(R.id.report_place_tv)
    TextView tvReportPlace;
    // 教师
    @BindView(R.id.teacher_tv)
    TextView tvTeacher;
    // 报课码
    @BindView(R.id.class_num_tv)
    TextView tvClassNum;
    // 报班二维码
    @BindView(R.id.qr_code_iv)
    ImageView ivQrCode;
    // 是否使用过
    @BindView(R.id.over_used_tv)
    TextView tvOverUsed;
    /************************************************************
     **                     付款记录
     ************************************************************/
    // 订单号
    @BindView(R.id.order_num_tv)
    TextView tvOrderNum;
    // 支付时间
    @BindView(R.id.payment_time_tv)
    TextView tvPaymentTime;
    // 支付金额
    @BindView(R.id.payment_money_tv)
    TextView tvPaymentMoney;
    // 抵扣券
    @BindView(R.id.deductible_cad_tv)
    TextView tvDeductCad;
    // 支付方式
    @BindView(R.id.payment_channel_tv)
    TextView tvPaymentChannel;


    /**
     * Taken from the intent; picks the title and whether the used marker is shown, and defaults to
     * false when the extra is absent.
     */
    private boolean isReport = false;
    /**
     * Only its course code is used, as the request key; when it is null no request is ever sent.
     */
    private CourseOrderUnlineInfo unlineInfo;
    /**
     * One request object is reused for every refresh, so its listener only has to be set once in
     * onCreate.
     */
    private GetCourseInfoRequest request = new GetCourseInfoRequest();
    /**
     * Stays null until the first successful response and is replaced on each later one.
     */
    private OfflineCourseOrderInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type_course);
        unlineInfo = getIntent().getParcelableExtra("info");
        bindRefreshLayout(R.id.refresh_layout);
        isReport = getIntent().getBooleanExtra("isReport", false);
        navigationView.setTitle(isReport ? "已报到课程" : "未报到课程");
        // The listener must be in place before startRefresh so that responses reach onSuccess and
        // onFailure.
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // With no order passed in, the spinner is stopped at once and the views keep their layout
        // defaults.
        if (unlineInfo == null)
            stopRefresh();
        else {
            request.setCourseCode(unlineInfo.getCourseCode());
            request.executePost();
        }
    }

    private void setData() {
        // A response whose data is null leaves every view unchanged.
        if (info != null) {
            tvName.setText(new StringBuilder("姓名：").append(info.getStudentName()).toString());
            tvPhone.setText(info.getStudentPhone());
            tvIdentity.setText(formatStr("身份证信息：", info.getStudentIdCard()));

            tvTitle.setText(info.getItemName());
            // The course group picks a right-hand icon through three separate checks; a group
            // matching none of them gets no icon from this code.
            if ("孩子课程".equals(info.getCourseGroup())) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.mm_main_haizi, 0);
            }
            if ("精英课程".equals(info.getCourseGroup())) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.mm_main_jingying, 0);
            }
            if ("父母课程".equals(info.getCourseGroup())) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.mm_main_fumu, 0);
            }
            tvCourseNum.setText(formatStr("课程编号：", info.getId()));
            tvReportTime.setText(formatStr("报到时间：", info.getRegisterDate()));
            tvReportPlace.setText(formatStr("报到地点：", info.getAddress()));
            tvTeacher.setText(formatStr("教师名称：", info.getUserName()));
            // Unlike the other fields, the course code is plain text with no two-color span.
            tvClassNum.setText(String.format(Locale.getDefault(), "报课码:%s", info.getCourseCode()));

            tvOrderNum.setText(formatStr("订单号：", info.getOrderNo()));
            tvPaymentTime.setText(formatStr("支付时间：", info.getPayTime()));
            // The amount becomes "￥" plus String.valueOf of the value, so 99.5 shows as "￥99.5",
            // and font_red is passed as the color.
            tvPaymentMoney.setText(SpannableTxtUtils.getTwoColor("支付金额：",
                    String.format(Locale.getDefault(), "￥%s", String.valueOf(info.getPayAmount())),
                    ContextCompat.getColor(this, R.color.font_red)));
            tvDeductCad.setText(formatStr("抵扣券：", info.getPayMethod()));
            tvPaymentChannel.setText(formatStr("支付方式：", info.getPayMethod()));

            // The used marker is only ever made visible here, never hidden again.
            if (isReport)
                findViewById(R.id.over_used_tv).setVisibility(View.VISIBLE);
            // The QR image encodes the same course code shown above and is requested at 112 by
            // 112.
            Bitmap bitmap = QRCodeApi.getInstance().createQRImage(info.getCourseCode(), 112, 112);
            ivQrCode.setImageBitmap(bitmap);
        }

    }

    /**
     * Shared helper for most fields: builds a label and value span through getTwoColor with
     * font_gray as the color.
     */
    private SpannableStringBuilder formatStr(String startStr, String endStr) {
        return SpannableTxtUtils.getTwoColor(startStr,
                endStr, ContextCompat.getColor(this, R.color.font_gray));
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Both outcomes stop the spinner first, so a failed load does not leave it running.
        stopRefresh();
        // `info` is not touched, so data from an earlier successful load stays on screen.
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The cast expects the request to deliver an OfflineCourseOrderInfo as its data.
        info = (OfflineCourseOrderInfo) response.getData();
        setData();
    }

    @OnClick(R.id.student_detail_click)
    public void onClick() {
        // Clicks are ignored until a loaded order with a non-empty id exists.
        if(info != null && !TextUtils.isEmpty(info.getId())){
            Intent intent;
            // Only the exact group "孩子课程" opens the child screen; every other group, null
            // included, opens the adult one.
            if("孩子课程".equals(info.getCourseGroup())){
                intent = new Intent(this,ChildCourseStudentInfoActivity.class);
            }else{
                intent = new Intent(this,AdultCourseStudentInfoActivity.class);
            }
            // The id sent as "orderId" is the same value shown as the course number.
            intent.putExtra("orderId",info.getId());
            startActivity(intent);
        }
    }
}
