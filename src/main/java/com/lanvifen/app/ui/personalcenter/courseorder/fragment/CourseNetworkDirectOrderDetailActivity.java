/*
 * Shows one live-stream order. The list item passed in the intent fills the course fields at once,
 * and a detail request keyed by its order id fills the payment fields when it returns. The same
 * DirectSeedListInfo object stays in info, and the click handler later passes its play URL to the
 * live room. The @BindView fields are assigned by
 * CourseNetworkDirectOrderDetailActivity_ViewBinding's constructor from the given source view.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.data.personcenter.courseorder.DirectSeedOrderDetailsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.courseorder.DirectSeedOrderDetailsRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;

/**
 * <p>
 * 直播订单详情
 */

public class CourseNetworkDirectOrderDetailActivity extends BaseSwipeActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.niv)
    NetImageView niv;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.look_num_tv)
    TextView lookNumTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.blue_icon)
    TextView blueIcon;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.pay_methed)
    TextView payMethed;
    @BindView(R.id.pay_count)
    TextView payCount;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.deduction_blue_icon)
    TextView deductionBlueIcon;
    @BindView(R.id.deduction_red_icon)
    TextView deductionRedIcon;

    /**
     * The order row from the list screen, read from the intent extra "info". Every other method
     * reads it, so onCreate ends the activity before anything else runs when it is missing.
     */
    private DirectSeedListInfo info;
    private DirectSeedOrderDetailsRequest request = new DirectSeedOrderDetailsRequest();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_course_network_direct_order_detail);
        // If this is null, the method returns right after finish(), so the refresh layout,
        // listener and request are never set up.
        info = getIntent().getParcelableExtra("info");
        if (info == null) {
            ToastUtils.showToast("数据错误！！");
            finish();
            return;
        }
        navigationView.setTitle("订单详情");
        bindRefreshLayout(R.id.refresh_layout);
        request.setOnResponseListener(this);
        // initData runs before startRefresh, so the course fields show from the intent data even
        // if the detail request later fails.
        initData();
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // The order id is read from info on every refresh, so pulling to refresh repeats the same
        // detail request.
        request.setId(info.getOrderId());
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // After a failure only the list-item fields filled by initData carry data; the payment
        // fields keep what the layout gave them.
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        DirectSeedOrderDetailsInfo detailsInfo = (DirectSeedOrderDetailsInfo) response.getData();
        if (detailsInfo != null) {
            // The live URL from the detail response is stored on the same list item as its play
            // URL (the room opens with getPlayUrl), before the fields are refreshed.
            info.setPlayUrl(detailsInfo.getLiveUrl());
            initDetailsData(detailsInfo);
        }
    }

    @OnClick(R.id.item_ds_parent_layout)
    public void onClick(View view) {
        // Both values must be 1; liveState 1 is also the case that initData shows with the
        // icon_direct_seed tag. Until onSuccess has run, the play URL passed here is whatever the
        // list item carried.
        if (info.getLiveState() == 1 && info.getBuyState() == 1) {
            UISkipUtils.startDirectSeedingActivity(this, info.getId(),
                    info.getPlayUrl(), info.getRoomId(), info.getItemName());
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {

        niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),
                R.mipmap.img_default_rect, 800, 400);
        lookNumTv.setText(String.format("%s在看", info.getOnlineCounts()));
        // liveState 0, 1 and 2 each choose a tag icon; any other value leaves ivTag with the image
        // from the layout.
        switch (info.getLiveState()) {
            case 0:
                ivTag.setImageResource(R.mipmap.icon_direct_trailer);
                break;
            case 1:
                ivTag.setImageResource(R.mipmap.icon_direct_seed);
                break;
            case 2:
                ivTag.setImageResource(R.mipmap.icon_direct_finish);
                break;
        }
        nameTv.setText(info.getItemName());
        teacherNameTv.setText(info.getTeacherName());
        timeTv.setText(info.getPlayerTime());
        // Example: a price of 99 is shown as "￥99"; lookNumTv likewise shows the online count
        // followed by 在看.
        priceTv.setText(String.format("￥%s", info.getPrice()));

    }


    /**
     * 刷新详情
     *
     * @param detailsInfo
     */
    private void initDetailsData(DirectSeedOrderDetailsInfo detailsInfo) {
        // String.valueOf turns each count into text whatever its type; an int passed straight to
        // setText would be looked up as a string resource.
        blueIcon.setText(String.valueOf(detailsInfo.getBlue()));
        orderId.setText(detailsInfo.getOrderNo());
        // The payment method is shown with 支付 appended, and the paid amount with a leading ￥.
        payMethed.setText(String.format("%s支付", detailsInfo.getPayMethod()));
        payCount.setText(String.format("￥%s", detailsInfo.getPayAmount()));
        payTime.setText(detailsInfo.getPayTime());
        deductionBlueIcon.setText(String.valueOf(detailsInfo.getDiscountBlue()));
        deductionRedIcon.setText(String.valueOf(detailsInfo.getDiscountRed()));
    }
}
