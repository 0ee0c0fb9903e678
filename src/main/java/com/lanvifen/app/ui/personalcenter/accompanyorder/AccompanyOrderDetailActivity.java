/*
 * Loads one accompany order by the id passed in the starting intent and fills a detail screen with
 * its teacher, schedule, contact and state fields. onCreate binds the refresh layout and starts a
 * refresh. onRefresh posts the detail request, and this activity, registered as its listener,
 * receives the outcome. onSuccess and onFailure both stop the refresh indicator first. On success
 * the response data is stored in info, and initData copies it into the views.
 */
package com.lanvifen.app.ui.personalcenter.accompanyorder;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomOrderDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomOrderDetailRequest;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;

public class AccompanyOrderDetailActivity extends BaseSwipeActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_click)
    RelativeLayout teacherClick;
    @BindView(R.id.teachTheme)
    TextView teachTheme;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.counts)
    TextView counts;
    @BindView(R.id.teacherLevel)
    RatingStarBar teacherLevel;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.orderAmount)
    TextView orderAmount;
    @BindView(R.id.itemTheme)
    TextView itemTheme;
    @BindView(R.id.teachStart)
    TextView teachStart;
    @BindView(R.id.teachEnd)
    TextView teachEnd;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.state)
    TextView state;

    /**
     * Last loaded detail; stays null until a request succeeds.
     */
    private AccomOrderDetailInfo info;

    /**
     * Order id from the "id" intent extra, applied to the request again on every refresh.
     */
    private String id;
    private AccomOrderDetailRequest request = new AccomOrderDetailRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_order_detail);
        navigationView.setTitle("预约详情");

        id = getIntent().getStringExtra("id");
        // Registers this activity for the request's start, failure and success callbacks, which
        // drive the refresh indicator and the views.
        request.setOnResponseListener(this);

        bindRefreshLayout(R.id.refresh_layout);
        startRefresh(true);
    }

    private void initData() {
        // A success whose data is null leaves every view as it was.
        if (info != null) {
            // The logo path goes through HttpUrlManager to form the image address, with the
            // default avatar given as the fallback resource.
            avatar.loadImage(HttpUrlManager.getImageHostPath(info.getTeacherLogoPath()), R.mipmap.img_default_avatar);
            teacherName.setText(info.getTeacherName());
            teachTheme.setText(SpannableTxtUtils.getTwoColor("擅长：", info.getItemTheme(), Color.BLUE));
            counts.setText("陪伴数：" + info.getCounts());
            // Sex code 1 shows the male icon; every other value, including 0, shows the female
            // icon.
            sex.setImageResource(info.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
            teacherLevel.setRating(info.getTeacherLevel());
            createTime.setText(info.getCreateTime());
            orderAmount.setText(info.getOrderAmount());
            itemTheme.setText(info.getTeachTheme());
            teachStart.setText(info.getTeachStart());
            teachEnd.setText(info.getTeachEnd());
            address.setText(info.getAddress());
            nickName.setText(info.getNickName());
            phone.setText(info.getPhone());
            // Maps the numeric order state to a label; a code with no case here leaves the text
            // from the layout or the previous load unchanged.
            switch (info.getState()) {
                case 0:
                    state.setText("待审核");
                    break;
                case 1:
                    state.setText("审核通过(待付费)");
                    break;
                case 2:
                    state.setText("审核不通过");
                    break;
                case 4:
                    state.setText("付费成功(未开始)");
                    break;
                case 5:
                    state.setText("进行中");
                    break;
                case 6:
                    state.setText("已完成");
                    break;
                case 7:
                    state.setText("已支付待处理");
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The id is set before each post, so a pull to refresh reloads the same order.
        request.setId(id);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Stops the indicator and shows the server's error message; info and the views keep
        // whatever the previous load put there.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The cast assumes the detail request parses its data as AccomOrderDetailInfo.
        info = (AccomOrderDetailInfo) response.getData();
        initData();
    }
}
