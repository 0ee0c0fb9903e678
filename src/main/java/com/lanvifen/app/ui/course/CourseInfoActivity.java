/*
 * Loads one offline course order by the "courseCode" extra (request type 1), shows its student,
 * course and payment details, and lets the user open the student's details or check the student in
 * (request type 2). orderId and courseGroup are set only when a type-1 response succeeds with
 * data. Until then both click actions do nothing, and the group decides which student-info screen
 * opens. isUsed comes from the loaded order or from a successful check-in, and it blocks further
 * check-in requests.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OfflineCourseOrderInfo;
import com.lanvifen.app.api.http.request.course.GetCourseInfoRequest;
import com.lanvifen.app.api.http.request.course.PassedRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;

/**
 * 课程信息
 */
public class CourseInfoActivity extends BaseSwipeActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.student_name_tv)
    TextView studentNameTv;

    @BindView(R.id.student_phone_tv)
    TextView studentPhoneTv;

    @BindView(R.id.course_type_iv)
    ImageView courseTypeIv;

    @BindView(R.id.course_name_tv)
    TextView courseNameTv;

    @BindView(R.id.course_number_tv)
    TextView courseNumberTv;

    @BindView(R.id.register_time_tv)
    TextView registerTimeTv;

    @BindView(R.id.register_address_tv)
    TextView registerAddressTv;

    @BindView(R.id.CoursInfoTeacherName)
    TextView CourseInfoTeacherName;

    @BindView(R.id.order_id_tv)
    TextView orderIdTv;

    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;

    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;

    @BindView(R.id.pay_method_tv)
    TextView payMethodTv;

    @BindView(R.id.pass_tv)
    TextView passTv;

    private GetCourseInfoRequest courseInfoRequest = new GetCourseInfoRequest();

    /**
     * Reused to open either student-info screen, with the order id attached.
     */
    private Intent intent;

    private String courseCode;

    private OfflineCourseOrderInfo courseOrderInfo;

    /**
     * Null until an order loads, and both click branches test it before acting.
     */
    private String orderId;

    /**
     * Only the exact value "孩子课程" opens the child student-info screen; any other value, null
     * included, opens the adult one.
     */
    private String courseGroup;

    /**
     * True when the loaded order's isUse is non-zero or after a successful check-in.
     */
    private boolean isUsed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_information);
        navigationView.setTitle("课程信息");
        bindRefreshLayout(R.id.refresh_layout);
        courseCode = getIntent().getStringExtra("courseCode");
        courseInfoRequest.setCourseCode(courseCode);
        // Type 1 marks the order-detail response in onSuccess, and passed() uses type 2.
        courseInfoRequest.setRequestType(1);
        courseInfoRequest.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        courseInfoRequest.executePost();
    }

    @OnClick({R.id.student_info_ll, R.id.pass_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.student_info_ll:
                if(!TextUtils.isEmpty(orderId)){
                    if("孩子课程".equals(courseGroup)){
                        intent = new Intent(this, ChildCourseStudentInfoActivity.class);
                    }else{
                        intent = new Intent(this, AdultCourseStudentInfoActivity.class);
                    }
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }
                break;
            case R.id.pass_tv:
                // Check-in is sent only once an order has loaded and is not yet used.
                if(!isUsed && !TextUtils.isEmpty(orderId)){
                    passed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 报到
     */
    private void passed(){
        // A new request is built on each check-in. Its type 2 routes the success to the branch
        // that marks the order used.
        PassedRequest passedRequest = new PassedRequest();
        passedRequest.setOnResponseListener(this);
        passedRequest.setRequestType(2);
        passedRequest.setId(orderId);
        passedRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Called for both request types, so a failed check-in also stops the refresh indicator.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        int requestType = response.getRequestType();
        if (requestType == 1) {
            courseOrderInfo = (OfflineCourseOrderInfo) response.getData();
            // A success with null data leaves every field, including orderId, unchanged.
            if (courseOrderInfo != null) {
                studentNameTv.setText("姓名：" + courseOrderInfo.getStudentName());
                studentPhoneTv.setText(courseOrderInfo.getStudentPhone());
                courseNameTv.setText(courseOrderInfo.getItemName());
                courseGroup = courseOrderInfo.getCourseGroup();
                // Any non-zero isUse counts as used, and the check-in button is restyled as
                // verified.
                isUsed = courseOrderInfo.getIsUse() != 0;
                if(isUsed){
                    passTv.setText("已验证");
                    passTv.setTextColor(getResColor(R.color.color_3F3F3F));
                    passTv.setBackgroundResource(R.color.bg_gray);
                }
                // A group matching none of the three names leaves the image as it was.
                if ("父母课程".equals(courseGroup)) {
                    courseTypeIv.setImageResource(R.mipmap.mm_main_fumu);
                } else if ("孩子课程".equals(courseGroup)) {
                    courseTypeIv.setImageResource(R.mipmap.mm_main_haizi);
                } else if ("精英课程".equals(courseGroup)) {
                    courseTypeIv.setImageResource(R.mipmap.mm_main_jingying);
                }
                // A payStatus of 1 appends "(新训)" and any other value appends "(复训)". For example,
                // a course type id of 3 with payStatus 1 shows "3(新训)".
                courseNumberTv.setText(courseOrderInfo.getCourseTypeId() + (courseOrderInfo.getPayStatus() == 1 ? "(新训)" : "(复训)"));
                registerTimeTv.setText(courseOrderInfo.getRegisterDate());
                registerAddressTv.setText(courseOrderInfo.getAddress());
                CourseInfoTeacherName.setText(courseOrderInfo.getUserName());
                // Setting orderId here is what enables both click actions.
                orderId = courseOrderInfo.getId();
                orderIdTv.setText(orderId);
                payTimeTv.setText(courseOrderInfo.getPayTime());
                payMoneyTv.setText("￥" + courseOrderInfo.getPayAmount());
                payMethodTv.setText(courseOrderInfo.getPayMethod());
            }
        } else if (requestType == 2) {
            // Set locally without reloading the order, so any later tap on the button is ignored.
            isUsed = true;
            ToastUtils.showToast("报到成功");
            passTv.setText("已验证");
            passTv.setTextColor(getResColor(R.color.color_3F3F3F));
            passTv.setBackgroundResource(R.color.bg_gray);
        }
    }
}
