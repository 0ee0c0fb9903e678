/*
 * Shows one live session's details with an action button that starts broadcasting, sets a
 * reminder, or opens payment. It reads the list entry passed as the "info" extra and posts a
 * detail request with its id. When that response arrives as request type 0, it fills the views.
 * The button stays hidden until that first load, and onClick then chooses an action from login
 * state, ownership, the public flag and buy state. A reminder request, type 1, reports to the same
 * listener methods, which branch on request type to show or dismiss the loading dialog.
 */
package com.lanvifen.app.ui.course.direct.detilas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.directseed.SaveLiveNoticeRequest;
import com.lanvifen.app.api.http.request.directseed.SeedDetailsRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class DirectSeedDetailsActivity extends BaseSwipeActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.niv)
    NetImageView niv;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.teacher_name_tv)
    TextView tvTeacherName;
    @BindView(R.id.look_num_tv)
    TextView tvLookNum;
    @BindView(R.id.name_tv)
    TextView tvName;
    @BindView(R.id.time_tv)
    TextView tvTime;
    @BindView(R.id.price_tv)
    TextView tvPrice;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.total_price_tv)
    TextView tvTotalPrice;
    @BindView(R.id.submit_btn)
    Button btnSubmit;

    /**
     * Reused on each pull-to-refresh; its live id is set once in onCreate.
     */
    private SeedDetailsRequest request = new SeedDetailsRequest();
    /**
     * Null until a detail response with data arrives; onClick does nothing while it is null.
     */
    private SeedDetailsInfo info;
    /**
     * Supplies what the detail response does not: the buy state, plus the stream names and URL
     * that initData copies over.
     */
    private DirectSeedListInfo seedListInfo;
    private DelayLoadDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_seed_details);
        navigationView.setTitle("详情");
        bindRefreshLayout(R.id.refresh_layout);
        seedListInfo = getIntent().getParcelableExtra("info");
        request.setLiveId(seedListInfo.getId());
        request.setOnResponseListener(this);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.initWebAttrs(webView);
        loadDialog = new DelayLoadDialog(this);
        // Hidden so no action can be taken before the details, and with them info, have loaded.
        btnSubmit.setVisibility(View.GONE);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        if (info != null) {
            if (LoadStore.getInstances().isLogin()) {
                // The logged-in user owns the session when the uids match, and is sent to the
                // streaming screen with the merged info.
                if (LoadStore.getInstances().getUid().equals(info.getUid())) {//主播
                    UISkipUtils.startLivePusherActivity(this, info);
                } else {
                    if (info.getIsPublic() == 1) {//公益课
                        // A reminder that is already set only shows a toast; otherwise a reminder
                        // request is posted.
                        if (info.getNocticeStatus() == 1) {
                            ToastUtils.showToast("已设置提醒！！");
                        } else {
                            SaveLiveNoticeRequest noticeRequest = new SaveLiveNoticeRequest();
                            noticeRequest.setOnResponseListener(this);
                            // Type 1 marks this request so the callbacks can tell it from the
                            // detail request, whose responses they handle as type 0.
                            noticeRequest.setRequestType(1);
                            noticeRequest.setLiveId(info.getId());
                            noticeRequest.setItemName(info.getItemName());
                            noticeRequest.setType(1);
                            noticeRequest.executePost();//设置提醒
                        }
                    } else {
                        // Buy state comes from the list entry, not from the details; if it is
                        // already 1, the tap does nothing.
                        if (seedListInfo.getBuyState() != 1) {//未付费
                            UISkipUtils.startDirectSeedDetailsPayActivity(this, info);
                        }
                    }
                }
            } else {
                UISkipUtils.startLoginActivity(this);
            }
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the reminder request shows the dialog; detail loads use the refresh indicator
        // instead.
        if (response.getRequestType() == 1) {
            loadDialog.setMessage("正在设置提醒，请稍后...");
            loadDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.getRequestType() == 1)
            loadDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        switch (response.getRequestType()) {
            case 0:
                // A response without data keeps the details already shown.
                SeedDetailsInfo info = (SeedDetailsInfo) response.getData();
                if (info != null) {
                    this.info = info;
                    initData(this.info);
                }
                break;
            case 1:
                loadDialog.dismiss();
                ToastUtils.showToast("成功设置提醒！！");
                // After a successful reminder the screen closes instead of reloading to show the
                // new label.
                finish();
                break;
        }
    }

    private void initData(SeedDetailsInfo info) {
        btnSubmit.setVisibility(View.VISIBLE);
        // The streaming fields come from the list entry, so the info object later passed to the
        // streaming or payment screen carries them.
        info.setAppName(seedListInfo.getAppName());
        info.setStreamName(seedListInfo.getStreamName());
        info.setPlayUrl(seedListInfo.getUrl());
        niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect, 800, 400);


        // Live states 0, 1 and 2 each pick a tag icon; any other value leaves the image unchanged.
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
        tvTeacherName.setText(info.getTeacherName());
        tvName.setText(info.getItemName());
        tvTime.setText(String.format("直播时间：%s", info.getPlayerTime()));
        webView.loadUrl(HttpUrlManager.HOST_URL + info.getUrl());
        // The same ownership, public and buy-state checks used in onClick choose the labels here,
        // so the button text matches the action a tap will take.
        if (LoadStore.getInstances().getUid().equals(info.getUid())) {//自己
            tvPrice.setText(String.format("￥%s", info.getPrice()));
            tvTotalPrice.setText(String.format("￥%s", info.getPrice()));
            btnSubmit.setText("开始直播");
        } else {//非自己
            if (info.getIsPublic() == 1) {//公益课
                tvPrice.setText("公益课");
                tvTotalPrice.setText("公益课");
                btnSubmit.setText(info.getNocticeStatus() == 1 ? "已提醒" : "提醒我");
            } else {
                tvPrice.setText(String.format("￥%s", info.getPrice()));
                tvTotalPrice.setText(String.format("￥%s", info.getPrice()));
                btnSubmit.setText(seedListInfo.getBuyState() == 1 ? "已支付" : "付费观看");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from a screen started here is passed on to this screen's caller, and
        // this screen closes too.
        if (resultCode == 2) {
            setResult(resultCode);
            finish();
        }
    }
}
