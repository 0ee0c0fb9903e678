/*
 * Lets the user choose a cash appreciation for an online course: a unit price from six preset
 * buttons, times a count set by plus and minus buttons. The fields price, num and amount are
 * shared state. onClick changes them, calculate keeps amount equal to price times num, and
 * appreciate sends amount in a CourseRegisterRequest. When that request succeeds and payment is
 * required, the server's order data starts the payment channel chosen in payView. Payment results
 * come back as BroadNotifyUtils messages, and a success sets result 1 and finishes the host
 * activity. The receiver is registered in onActivityCreated and removed in onDestroy.
 */
package com.lanvifen.app.ui.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.CourseRegisterRequest;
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
 * 文件描述：课程赞赏——现金
 */

public class CashAppreciationFragment extends BaseFragment implements
        OnResponseListener, BroadNotifyUtils.MessageReceiver {
    /**
     * There are six preset price buttons, the minus and plus images around the count text, the
     * total text, the payment selector and the submit button.
     */
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.five_tv)
    TextView fiveTv;
    @BindView(R.id.ten_tv)
    TextView tenTv;
    @BindView(R.id.less_iv)
    ImageView lessIv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.pay_view)
    PayView payView;
    @BindView(R.id.appreciate_tv)
    TextView appreciateTv;
    @BindView(R.id.twenty_tv)
    TextView twentyTv;
    @BindView(R.id.fifty_tv)
    TextView fiftyTv;
    @BindView(R.id.ninety_nine_tv)
    TextView ninetyNineTv;

    /**
     * The dialog is created on the first onStart and then reused for later submissions.
     */
    private DelayLoadDialog delayLoadDialog;

    /**
     * This is read from the arguments. While it stays null, appreciate sends nothing.
     */
    private OnlineCourseDetailInfo onlineCourseDetailInfo;

    /**
     * amount must always equal price * num. The starting values 5 * 1 = 5 already satisfy this
     * before any click.
     */
    private int price = 5;
    private int num = 1;
    private int amount = 5;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_appreciation_cash;
    }


    /**
     * Each preset button resets all six buttons through changeStatus, highlights itself, stores
     * its price and recalculates. With num at 3, tapping the ten button gives amount 30.
     */
    @OnClick({R.id.two_tv, R.id.five_tv, R.id.ten_tv, R.id.less_iv, R.id.add_iv, R.id.twenty_tv, R.id.fifty_tv, R.id.ninety_nine_tv, R.id.appreciate_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.two_tv:
                changeStatus();
                twoTv.setTextColor(getResources().getColor(R.color.white));
                twoTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                price = 2;
                calculate();
                break;
            case R.id.five_tv:
                changeStatus();
                fiveTv.setTextColor(getResources().getColor(R.color.white));
                fiveTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                price = 5;
                calculate();
                break;
            case R.id.ten_tv:
                changeStatus();
                tenTv.setTextColor(getResources().getColor(R.color.white));
                tenTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                price = 10;
                calculate();
                break;
            case R.id.twenty_tv:
                changeStatus();
                twentyTv.setTextColor(getResources().getColor(R.color.white));
                twentyTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                price = 20;
                calculate();
                break;
            case R.id.fifty_tv:
                changeStatus();
                fiftyTv.setTextColor(getResources().getColor(R.color.white));
                fiftyTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                price = 50;
                calculate();
                break;
            case R.id.ninety_nine_tv:
                changeStatus();
                ninetyNineTv.setTextColor(getResources().getColor(R.color.white));
                ninetyNineTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                price = 99;
                calculate();
                break;
            // The count never drops below 1. At 1, a minus tap changes nothing and skips the
            // recalculation.
            case R.id.less_iv:
                if (num != 1) {
                    num--;
                    calculate();
                }
                break;
            // The count has no upper limit here. Each tap raises it by one and refreshes the
            // total.
            case R.id.add_iv:
                num++;
                calculate();
                break;
            case R.id.appreciate_tv:
                appreciate();
                break;
            default:
                break;
        }
    }

    /**
     * A new request is built on each submit. Registering this fragment as the listener routes its
     * onStart, onFailure and onSuccess callbacks to the methods below.
     */
    private void appreciate() {
        CourseRegisterRequest courseRegisterRequest = new CourseRegisterRequest();
        courseRegisterRequest.setOnResponseListener(this);
        // Without course details, the tap sends no request and shows no message.
        if (onlineCourseDetailInfo != null) {
            courseRegisterRequest.setCourseId(onlineCourseDetailInfo.getId());
            courseRegisterRequest.setRecordType("2");
            courseRegisterRequest.setIsCash(1);
            // This sends the total last computed by calculate, or 5 if the user changed nothing.
            courseRegisterRequest.setCash(amount);
            courseRegisterRequest.setPayMethod(payView.getPayMethod());
            courseRegisterRequest.executePost();
        }
    }

    /**
     * This puts all six price buttons back to grey text and the unselected background. It has to
     * run before the tapped button is highlighted, or the earlier choice would stay lit too.
     */
    private void changeStatus() {
        twoTv.setTextColor(getResources().getColor(R.color.color_999999));
        fiveTv.setTextColor(getResources().getColor(R.color.color_999999));
        tenTv.setTextColor(getResources().getColor(R.color.color_999999));
        twentyTv.setTextColor(getResources().getColor(R.color.color_999999));
        fiftyTv.setTextColor(getResources().getColor(R.color.color_999999));
        ninetyNineTv.setTextColor(getResources().getColor(R.color.color_999999));

        twoTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        fiveTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        tenTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        twentyTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        fiftyTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        ninetyNineTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Payment outcomes reach onMessage through this registration. It stays active until
        // onDestroy removes it.
        BroadNotifyUtils.addReceiver(this);
        payView.setOfflinePayGone();
        // Missing arguments leave onlineCourseDetailInfo null, which turns the submit button into
        // a no-op.
        Bundle bundle = getArguments();
        if (bundle != null) {
            onlineCourseDetailInfo = bundle.getParcelable("onlineCourseDetailInfo");
        }
    }

    /**
     * This recomputes the total and updates both texts. For example, price 20 and num 4 give
     * amount 80, showing "4" and "80".
     */
    private void calculate() {
        amount = price * num;
        numTv.setText("" + num);
        amountTv.setText(amount + "");
    }

    /**
     * This shows the loading dialog while the register request is in flight.
     */
    @Override
    public void onStart(BaseResponse response) {
        if (delayLoadDialog == null) {
            delayLoadDialog = new DelayLoadDialog(getActivity());
        }
        delayLoadDialog.setMessage("正在赞赏...");
        delayLoadDialog.show();
    }

    /**
     * This shows the server's error message and closes the loading dialog.
     */
    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
        delayLoadDialog.dismiss();
    }

    /**
     * This closes the loading dialog, then reads the register result. A null result does nothing
     * further.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        delayLoadDialog.dismiss();
        CourseRegisterInfo courseRegisterInfo = (CourseRegisterInfo) response.getData();
        if (courseRegisterInfo != null) {
            // Only payType 1 goes on to a payment SDK. Any other value just shows a success toast.
            if (courseRegisterInfo.getPayType() == 1) {
                // If the token check fails, the code shows a message and starts no payment.
                if (courseRegisterInfo.verfyToken()) {
                    // The channel comes from payView's current selection when the response
                    // arrives. Each branch fills that channel's info object from the server's
                    // order fields.
                    switch (payView.getPayType()) {
                        case PayView.PAY_TYPE_WXPAY://微信
                            WXPayInfo wxPayInfo = new WXPayInfo();
                            wxPayInfo.setPartnerid(courseRegisterInfo.getPartner());
                            wxPayInfo.setOrderId(courseRegisterInfo.getOrderNo());
                            wxPayInfo.setPrice(courseRegisterInfo.getPrice());
                            // The server gives a relative notify path, which is prefixed with
                            // HOST_URL to form the full callback address.
                            wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + courseRegisterInfo.getNotifyUrl());
                            wxPayInfo.setPartnerKey(courseRegisterInfo.getPartnerKey());
                            wxPayInfo.setBody("示例机构-网络课程现金赞赏");
                            KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
                            break;
                        case PayView.PAY_TYPE_ALIPAY://支付宝
                            AlipayInfo alipayInfo = new AlipayInfo();
                            alipayInfo.setDescription("网络课程现金赞赏");
                            alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + courseRegisterInfo.getNotifyUrl());
                            alipayInfo.setPrice(courseRegisterInfo.getPrice());
                            alipayInfo.setGoodsName("网络课程现金赞赏");
                            alipayInfo.setSeller(courseRegisterInfo.getSeller());
                            alipayInfo.setKey(courseRegisterInfo.getKey());
                            alipayInfo.setOrderNo(courseRegisterInfo.getOrderNo());
                            alipayInfo.setPartner(courseRegisterInfo.getPartner());
                            // AlipayInfo needs the seller, key, partner and order number from the
                            // server, and the payment is launched against the host activity.
                            KAPPPaymentAPI.getInstances().getAlipay().payment(getActivity(), alipayInfo);
                            break;
                        case PayView.PAY_TYPE_UNIONPAY://银联
                            UnionPayInfo unionPayInfo = new UnionPayInfo();
                            // UnionPayInfo needs only the transaction number. Its result comes
                            // back through onActivityResult.
                            unionPayInfo.setTn(courseRegisterInfo.getTn());
                            KAPPPaymentAPI.getInstances().getUnionPay().payment(getActivity(), unionPayInfo);
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtils.showToast("非法操作，请联系客服！");
                }
            } else {
                ToastUtils.showToast("支付成功");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the UnionPay handler, whatever its request or result
        // code.
        KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);
    }

    /**
     * This handles payment outcomes. Messages with a null bundle are ignored. Types 1000, 1001 and
     * 1002 each read a "resultFlag" boolean.
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        logger.i(" OnMessage : " + receiverType);
        if (bundle != null) {
            switch (receiverType) {
                case 1000://支付宝异步通知处理
                    // The defaults of "" and false mean that a missing key counts as a failed
                    // payment.
                    String resultContent = bundle.getString("result", "");
                    boolean resultFlag = bundle.getBoolean("resultFlag", false);

                    logger.test_i(" Alipay : ", resultFlag + " ** " + resultContent);

                    // Only a success reacts: it shows a toast, sets result 1 and finishes the
                    // activity. A failure from this channel shows nothing.
                    if (resultFlag) {
                        ToastUtils.showToast("赞赏成功");
                        getActivity().setResult(1);
                        getActivity().finish();
                    }
                    break;
                case 1001://银联回调处理
                    // This reuses the resultFlag variable declared in the first case. Unlike the
                    // other channels, a UnionPay failure shows a toast.
                    resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" UnionPay : ", resultFlag + "");
                    if (resultFlag) {
                        String sign = bundle.getString("sign", "");
                        String dataOrg = bundle.getString("dataOrg", "");
                        ToastUtils.showToast("赞赏成功");
                        getActivity().setResult(1);
                        getActivity().finish();
                    } else {
                        ToastUtils.showToast("支付失败！！");
                    }
                    break;
                case 1002://微信
                    String message = bundle.getString("result", "");
                    boolean flag = bundle.getBoolean("resultFlag", false);

                    logger.test_i("WXPay ： ", flag + " ** " + message);

                    // The same pattern applies as for Alipay: success finishes with result 1, and
                    // failure is silent.
                    if (flag) {
                        ToastUtils.showToast("赞赏成功");
                        getActivity().setResult(1);
                        getActivity().finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the receiver stops messages from reaching a destroyed fragment whose views and
        // activity are gone.
        BroadNotifyUtils.removeReceiver(this);
    }
}
