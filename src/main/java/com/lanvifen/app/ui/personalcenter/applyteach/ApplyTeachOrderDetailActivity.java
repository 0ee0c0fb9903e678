/*
 * Shows one teach application. It reads the order "id" from the launching intent, posts an
 * ApplyTeachOrderDetailRequest through the swipe-refresh flow, and fills the bound views from the
 * returned ApplyTeachOrderDetailInfo. The activity is the request's own response listener, so
 * onRefresh sends the request and both onSuccess and onFailure stop the refresh indicator. The
 * loaded info is kept in a field that the card click later reads to open the teacher's detail
 * page.
 */
package com.lanvifen.app.ui.personalcenter.applyteach;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ApplyTeachOrderDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.ApplyTeachOrderDetailRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;

public class ApplyTeachOrderDetailActivity extends BaseSwipeActivity implements OnResponseListener {
    /**
     * A single request object is reused for every refresh, with the id set again before each post.
     */
    private ApplyTeachOrderDetailRequest request = new ApplyTeachOrderDetailRequest();
    /**
     * ButterKnife fills these fields, and navigationView is used directly after setContentView, so
     * the binding must already have happened by then.
     */
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.teach_session)
    TextView teachSession;
    @BindView(R.id.apply_theme)
    TextView applyTheme;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.apply_name)
    TextView applyName;
    @BindView(R.id.apply_phone)
    TextView applyPhone;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyRemark)
    TextView companyRemark;
    @BindView(R.id.apply_time1)
    TextView applyTime1;
    @BindView(R.id.status)
    TextView status;
    private String id;
    private ApplyTeachOrderDetailInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_teach_order_detail);
        navigationView.setTitle("申请详情");
        // If the extra is missing, id stays null and is still sent with every refresh.
        id = getIntent().getStringExtra("id");
        // The listener is attached before the first refresh starts, so the initial response
        // reaches this activity.
        request.setOnResponseListener(this);
        bindRefreshLayout(R.id.refresh_layout);
        startRefresh(true);
    }

    /**
     * Nothing is touched while info is null, for example when a success response carried no data.
     */
    private void initData() {
        if (info != null) {
            avatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
            teacherName.setText(info.getItemName());
            intro.setText(info.getItemRemark());
            level.setText(info.getTeacherLevel());
            applyTime.setText(info.getCreateTime());
            count.setText(info.getOrderAmount());
            startTime.setText(info.getTeachStart());
            endTime.setText(info.getTeachEnd());
            teachSession.setText(info.getTeachTimes());
            applyTheme.setText(info.getTeachTheme());
            remark.setText(info.getRemark());
            applyName.setText(info.getNickName());
            applyPhone.setText(info.getPhone());
            companyName.setText(info.getCompanyName());
            companyRemark.setText(info.getCompanyRemark());
            // The create time appears in two places on the layout and both show the same value.
            applyTime1.setText(info.getCreateTime());

            // Each known state code maps to a label. Code 3 and any unlisted value fall to
            // default, which leaves status showing whatever text it already held.
            switch (info.getState()) {
                case 0:
                    status.setText("待审核");
                    break;
                case 1:
                    status.setText("审核通过(待付费)");
                    break;
                case 2:
                    status.setText("审核不通过");
                    break;
                case 4:
                    status.setText("付费成功(未开始)");
                    break;
                case 5:
                    status.setText("进行中");
                    break;
                case 6:
                    status.setText("已完成");
                    break;
                case 7:
                    status.setText("已支付待处理");
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onRefresh() {
        // Setting the id on every refresh means a pull-to-refresh reloads the same order.
        request.setId(id);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // The indicator is stopped on failure as well, otherwise it keeps spinning. info keeps its
        // previous value, so views already filled stay as they were.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The cast assumes this request's data is an ApplyTeachOrderDetailInfo, and a null value
        // is handled by initData's check.
        info = (ApplyTeachOrderDetailInfo) response.getData();
        initData();
    }

    @OnClick({R.id.card_view})
    public void onClick() {
        // details not loaded yet
        if (info == null) {
            return;
        }
        // Uses the teacher id from the loaded order, which is why the null check above must come
        // first.
        UISkipUtils.startTopTeacherDetailActivity(this, info.getTeacherId());
    }
}
