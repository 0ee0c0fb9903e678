/*
 * Fetches and shows one course order. onCreate puts the current user's uid from LoadStore and the
 * order id from the intent on a CourseOrderDetailRequest and posts it once. onSuccess fills every
 * TextView from the returned CourseOrderDetailInfo and keeps its course group. The student-info
 * click later reads that group to choose between the child and adult student-info screens. On
 * failure the activity only shows the server's error message, and the views keep what the layout
 * gave them.
 */
package com.lanvifen.app.ui.personalcenter.consumermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.CourseOrderDetailInfo;
import com.lanvifen.app.api.http.request.personalcenter.CourseOrderDetailRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.course.AdultCourseStudentInfoActivity;
import com.lanvifen.app.ui.course.ChildCourseStudentInfoActivity;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

public class ConsumerOrderDetailActivity extends BaseActivity implements OnResponseListener {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.push_money_tv)
    TextView push_money_tv;
    @BindView(R.id.check_in_status_tv)
    TextView check_in_status_tv;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.name_student_tv)
    TextView name_student_tv;

    @BindView(R.id.identity_student_tv)
    TextView identity_student_tv;
    @BindView(R.id.phone_student_tv)
    TextView phone_student_tv;
    @BindView(R.id.name_course_tv)
    TextView name_course_tv;
    @BindView(R.id.id_course_tv)
    TextView id_course_tv;
    @BindView(R.id.time_check_in_tv)
    TextView time_check_in_tv;
    @BindView(R.id.addr_check_in_tv)
    TextView addr_check_in_tv;
    @BindView(R.id.name_teacher_tv)
    TextView name_teacher_tv;

    @BindView(R.id.order_id_tv)
    TextView order_id_tv;
    @BindView(R.id.pay_time_tv)
    TextView pay_time_tv;
    @BindView(R.id.pay_money_tv)
    TextView pay_money_tv;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;

    /**
     * Starts empty and is set only in onSuccess, so a tap before the response arrives takes the
     * adult branch in user_info_rlClick.
     */
    private String courseGroup = "";//是否儿童课程

    private String uid = "";
    private String id = "";

    private CourseOrderDetailRequest Request = new CourseOrderDetailRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_order_detail);
        navigationView.setTitle("详情");

        uid = LoadStore.getInstances().getUid();// self  id
        // The caller must store this extra as a String, because getStringExtra returns null for a
        // missing key or for a value stored as another type.
        id = getIntent().getStringExtra("id");
        Request.setUid(uid);
        Request.setId(id);
        Request.setOnResponseListener(this);
        Request.executePost();

    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CourseOrderDetailInfo info = (CourseOrderDetailInfo) response.getData();
        // Kept for user_info_rlClick, which compares it against the same child-course literal that
        // picks the course icon below.
        courseGroup = info.getCourseGroup();
        //头部
        type_tv.setText(info.getPayStatus());
        push_money_tv.setText("获得提成" + info.getAmount() + "元");//提成
        check_in_status_tv.setText(info.getState());
        order_status_tv.setText(info.getIsUse());

        name_student_tv.setText("姓名：" + info.getStudentName());
        phone_student_tv.setText(info.getStudentPhone());

        identity_student_tv.setText("身份证信息:" + info.getStudentIdCard());

        name_course_tv.setText("课程名称：" + info.getItemName());
        // The four arguments are the left, top, right and bottom drawables, so the icon sits after
        // the text and 0 leaves a side empty. Child-course orders get mm_main_haizi and every
        // other group gets mm_main_jingying.
        name_course_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, "孩子课程".equals(courseGroup) ? R.mipmap.mm_main_haizi : R.mipmap.mm_main_jingying, 0);
        id_course_tv.setText("课程编号：" + info.getCourseId());
        time_check_in_tv.setText("报到时间：" + info.getRegisterDate());
        addr_check_in_tv.setText("报到地点：" + info.getAddress());
        name_teacher_tv.setText("教师名称：" + info.getTeacherName());

        order_id_tv.setText("订单号：" + info.getOrderNo());
        pay_time_tv.setText("支付时间：" + info.getPayTime());
        // The amount is wrapped in the currency sign and unit, so a pay amount of 99 becomes ￥99元.
        // SpannableTxtUtils receives the label, that text and the font_red colour.
        pay_money_tv.setText(SpannableTxtUtils.getTwoColor("支付金额：", "￥" + info.getPayAmount() + "元", ContextCompat.getColor(this, R.color.font_red)));
        pay_type_tv.setText("支付方式:" + info.getPayMethod());


    }

    @OnClick(R.id.user_info_rl)
    public void user_info_rlClick(){

        Intent intent= null;
        // equals is called on the literal, so a null courseGroup falls to the adult branch instead
        // of throwing.
        if ("孩子课程".equals(courseGroup)) {
            intent=new Intent(this, ChildCourseStudentInfoActivity.class);
        }else{
            intent=new Intent(this, AdultCourseStudentInfoActivity.class);
        }
        // Either student-info screen receives this order's id under the key orderId.
        intent.putExtra("orderId", id);
        startActivity(intent);

    }

}
