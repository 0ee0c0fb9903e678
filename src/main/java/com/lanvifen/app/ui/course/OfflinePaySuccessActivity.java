/*
 * Shows the result screen after an offline course payment. onCreate reads the order number from
 * the launching intent and posts an OfflineOrderInfoRequest with this activity as its listener.
 * When the request succeeds, onSuccess fills in the course name, code, address, time and register
 * code, and draws a QR image of the course code. A failure only shows the server's error message.
 * Tapping the order-detail view opens the course order screen and closes this one.
 */
package com.lanvifen.app.ui.course;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeApi;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OfflineOrderInfo;
import com.lanvifen.app.api.http.request.course.OfflineOrderInfoRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

public class OfflinePaySuccessActivity extends BaseActivity implements OnResponseListener {

    /**
     * Order number from the intent extra "orderNo"; it is used once, to build the info request.
     */
    private String orderNo;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.course_name_tv)
    TextView courseNameTv;

    @BindView(R.id.course_no_tv)
    TextView courseNoTv;

    @BindView(R.id.register_address_tv)
    TextView registerAddressTv;

    @BindView(R.id.register_time_tv)
    TextView registerTimeTv;

    @BindView(R.id.register_code_tv)
    TextView registerCodeTv;

    @BindView(R.id.code_iv)
    ImageView codeIv;

    @BindView(R.id.text2)
    TextView contentTv;

    /**
     * Null until onSuccess runs, because it is assigned only from the response data.
     */
    private OfflineOrderInfo offlineOrderInfo;

    /**
     * Finishing after the start call removes this screen from the back stack, so Back from the
     * order list does not return to the payment result.
     */
    @OnClick(R.id.order_detail_tv)
    public void onClick() {
        UISkipUtils.startCourseOrderActivity(OfflinePaySuccessActivity.this);
        finish();
    }

    private OfflineOrderInfoRequest offlineOrderInfoRequest;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pay_success);
        // getStringExtra returns null when the extra is absent, and that null is passed into the
        // request unchanged.
        orderNo = getIntent().getStringExtra("orderNo");
        navigationView.setTitle("支付成功");
        // Html.fromHtml turns the font tag into a colored span, so only the number is shown in the
        // given color.
        contentTv.setText(Html.fromHtml("课程报到后将会获得<font color=#82B3F8>10</font>蓝币"));
        offlineOrderInfoRequest = new OfflineOrderInfoRequest();
        offlineOrderInfoRequest.setOrderNo(orderNo);
        // The listener is set before executePost so that the request's onStart, onSuccess and
        // onFailure callbacks reach this activity.
        offlineOrderInfoRequest.setOnResponseListener(this);
        offlineOrderInfoRequest.executePost();
    }

    /**
     * No progress state is shown when the request starts.
     */
    @Override
    public void onStart(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        // Only a toast is shown; the labels stay at their layout defaults.
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The cast assumes the response data is an OfflineOrderInfo; any other type throws
        // ClassCastException here.
        offlineOrderInfo = (OfflineOrderInfo) baseResponse.getData();
        courseNameTv.setText(offlineOrderInfo.getItemName());
        courseNoTv.setText(offlineOrderInfo.getCourseCode());
        registerAddressTv.setText(offlineOrderInfo.getAddress());
        registerTimeTv.setText(offlineOrderInfo.getRegisterDate());
        // The label shows getShowCode, while the QR image below encodes getCourseCode, which is
        // the same value shown in courseNoTv.
        registerCodeTv.setText("报课码：" + offlineOrderInfo.getShowCode());
        // createQRImage is asked for a 112 by 112 image, and the returned Bitmap is set on codeIv
        // as it is.
        Bitmap bitmap = QRCodeApi.getInstance().createQRImage(offlineOrderInfo.getCourseCode(), 112, 112);
        codeIv.setImageBitmap(bitmap);
    }

}
