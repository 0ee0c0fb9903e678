/*
 * Handles a cash tip for one news item. The user picks one of six preset amounts and a payment
 * method in PayView, and appreciate() posts the order. onStart shows a progress dialog. onSuccess
 * checks the returned token and hands the order to the WeChat, Alipay or UnionPay client through
 * KAPPPaymentAPI. Payment outcomes come back as broadcasts 1000, 1001 or 1002 in onMessage. On
 * success, paySuccessed closes the host activity and broadcasts 5 with recordType, the broadcast
 * the detail screen uses to raise its tip count.
 */
package com.lanvifen.app.ui.homepage.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.homepage.info.NewsAppreciateRequest;
import com.lanvifen.app.widget.PayView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 功能描述：现金赞赏
 */
public class InfoCashAppreciationFragment extends BaseFragment implements OnResponseListener, BroadNotifyUtils.MessageReceiver {
    @BindView(R.id.ten_tv)
    TextView tenTv;
    @BindView(R.id.twenty_tv)
    TextView twentyTv;
    @BindView(R.id.fifty_tv)
    TextView fiftyTv;

    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.five_tv)
    TextView fiveTv;

    @BindView(R.id.ninety_nine_tv)
    TextView ninetyNineTv;
    @BindView(R.id.pay_view)
    PayView payView;


    /**
     * The default matches the five_tv button. The buttons set amounts their names do not show: two
     * 1.8, five 2.8, ten 5.8, twenty 6.6, fifty 8.8, ninety_nine 9.9.
     */
    private double payAmount = 2.8;
    /**
     * Replaced by the "newsId" argument in onActivityCreated.
     */
    private String newsId = "";
    /**
     * One request object serves every tap on the tip button; its listener is set again on each
     * send.
     */
    private NewsAppreciateRequest request = new NewsAppreciateRequest();
    /**
     * Created on the first onStart. onFailure and onSuccess dismiss it, so they rely on onStart
     * having run first.
     */
    private DelayLoadDialog delayLoadDialog;
    private int recordType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info_appreciation_cash;
    }

    @OnClick({R.id.appreciate_tv,R.id.two_tv, R.id.five_tv, R.id.ten_tv, R.id.twenty_tv, R.id.fifty_tv, R.id.ninety_nine_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            /** @描述：赞赏 */
            case R.id.appreciate_tv:
                // Sends whatever amount and payment method are selected at this moment.
                appreciate();
                break;
            case R.id.two_tv:
                // All six buttons are reset first so that only the tapped one ends up highlighted.
                changeStatus();
                twoTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                twoTv.setTextColor(getResColor(R.color.white));
                payAmount = 1.8;
                break;
            case R.id.five_tv:
                changeStatus();
                fiveTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                fiveTv.setTextColor(getResColor(R.color.white));
                payAmount = 2.8;
                break;
            case R.id.ten_tv:
                changeStatus();
                tenTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                tenTv.setTextColor(getResColor(R.color.white));
                payAmount = 5.8;
                break;
            case R.id.twenty_tv:
                changeStatus();
                twentyTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                twentyTv.setTextColor(getResColor(R.color.white));
                payAmount = 6.6;
                break;
            case R.id.fifty_tv:
                changeStatus();
                fiftyTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                fiftyTv.setTextColor(getResColor(R.color.white));
                payAmount = 8.8;
                break;
            case R.id.ninety_nine_tv:
                changeStatus();
                ninetyNineTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                ninetyNineTv.setTextColor(getResColor(R.color.white));
                payAmount = 9.9;
                break;
        }
    }

    private void appreciate() {
        request.setNewsId(newsId);
        request.setPayAmount(payAmount);
        // The payment method is read from PayView at send time; onSuccess later reads the pay type
        // again to choose the client.
        request.setPayMethod(payView.getPayMethod());
        request.setOnResponseListener(this);
        request.executePost();
    }

    /**
     * @描述：将所有金额按钮恢复为未选中状态
     */
    private void changeStatus() {
        // Puts every amount button back to the grey, unselected look.
        twoTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        twoTv.setTextColor(getResColor(R.color.color_999999));
        fiveTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        fiveTv.setTextColor(getResColor(R.color.color_999999));
        tenTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        tenTv.setTextColor(getResColor(R.color.color_999999));
        twentyTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        twentyTv.setTextColor(getResColor(R.color.color_999999));
        fiftyTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        fiftyTv.setTextColor(getResColor(R.color.color_999999));
        ninetyNineTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        ninetyNineTv.setTextColor(getResColor(R.color.color_999999));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BroadNotifyUtils.addReceiver(this);
        // Hides the offline payment option, leaving only online methods in PayView.
        payView.setOfflinePayGone();

        // Expects the host to pass arguments with "newsId" and "recordType"; getInt gives 0 when
        // recordType is absent.
        Bundle bundle = getArguments();
        newsId = bundle.getString("newsId");
        recordType = bundle.getInt("recordType");
    }

    @Override
    public void onStart(BaseResponse baseResponse) {
        if (delayLoadDialog == null) {
            delayLoadDialog = new DelayLoadDialog(getActivity());
        }
        // The message is set again each time because the dialog is reused across attempts.
        delayLoadDialog.setMessage("正在赞赏...");
        delayLoadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        ToastUtils.showToast(baseResponse.getError_msg());
        delayLoadDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        delayLoadDialog.dismiss();
        // The response data is cast to CourseRegisterInfo. Null data ends here with only the
        // dialog dismissed.
        CourseRegisterInfo info = (CourseRegisterInfo) baseResponse.getData();
        if (info != null) {
            // A failed token check shows an error and starts no payment.
            if (!info.verfyToken()) {
                ToastUtils.showToast("非法操作，请联系客服！");
                return;
            }
            // The payment client is chosen by PayView's current pay type, and any other type
            // starts nothing.
            switch (payView.getPayType()) {
                /*微信支付*/
                case PayView.PAY_TYPE_WXPAY:
                    WXPayInfo wxPayInfo = new WXPayInfo();
                    wxPayInfo.setPartnerid(info.getPartner());
                    wxPayInfo.setOrderId(info.getOrderNo());
                    wxPayInfo.setPrice(info.getPrice());
                    // The server returns a relative notify path, which is appended to the host
                    // URL.
                    wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                    wxPayInfo.setPartnerKey(info.getPartnerKey());
                    wxPayInfo.setBody("动能教育-资讯赞赏");
                    KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
                    break;
                /*阿里支付*/
                case PayView.PAY_TYPE_ALIPAY:
                    AlipayInfo alipayInfo = new AlipayInfo();
                    alipayInfo.setDescription("资讯赞赏");
                    alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                    alipayInfo.setPrice(info.getPrice());
                    alipayInfo.setGoodsName("资讯赞赏");
                    alipayInfo.setSeller(info.getSeller());
                    alipayInfo.setKey(info.getKey());
                    alipayInfo.setOrderNo(info.getOrderNo());
                    alipayInfo.setPartner(info.getPartner());
                    KAPPPaymentAPI.getInstances().getAlipay().payment(getActivity(), alipayInfo);
                    break;
                /*银联支付*/
                case PayView.PAY_TYPE_UNIONPAY:
                    UnionPayInfo unionPayInfo = new UnionPayInfo();
                    // UnionPay needs only the transaction number from the response.
                    unionPayInfo.setTn(info.getTn());
                    KAPPPaymentAPI.getInstances().getUnionPay().payment(getActivity(), unionPayInfo);
                    break;
            }
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Broadcasts without a bundle are ignored, including every result type handled below.
        if (bundle != null) {
            switch (receiverType) {
                /*阿里支付通知界面结果*/
                case 1000: {
                    // Alipay result: success calls paySuccessed, and a failure gives no feedback
                    // here.
                    String result = bundle.getString("result", "");
                    boolean resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" Alipay : ", resultFlag + " ** " + result);
                    if (resultFlag) {
                        paySuccessed();
                    }
                    break;
                }
                /*银联支付通知界面结果*/
                case 1001: {
                    // UnionPay result: unlike the other two, a failure shows a toast.
                    boolean resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" UnionPay : ", String.valueOf(resultFlag));
                    if (resultFlag) {
                        /*读取签名数据，未做验签，直接视为成功*/
                        bundle.getString("sign", "");
                        bundle.getString("dataOrg", "");

                        paySuccessed();
                    } else {
                        ToastUtils.showToast("支付失败！！");
                    }
                    break;
                }
                /*微信支付通知界面结果*/
                case 1002: {
                    // WeChat result: the result text is shown whether or not payment succeeded.
                    String result = bundle.getString("result", "");
                    boolean resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i("WXPay ： ", resultFlag + " ** " + result);
                    ToastUtils.showToast(result);
                    if (resultFlag) {
                        paySuccessed();
                    }
                    break;
                }
            }
        }
    }

    /**
     * @描述：支付成功后界面处理
     */
    private void paySuccessed() {
        ToastUtils.showToast("赞赏成功");
        // Finishes the host activity, then broadcasts 5 with recordType so the detail screen adds
        // one to its tip count.
        getActivity().finish();
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);
        BroadNotifyUtils.sendReceiver(5, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result intent is handed to the UnionPay client.
        super.onActivityResult(requestCode, resultCode, data);
        /*用于接受银联支付返回的参数*/
        KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addReceiver in onActivityCreated, so payment broadcasts stop reaching this
        // fragment after destruction.
        BroadNotifyUtils.removeReceiver(this);
    }
}
