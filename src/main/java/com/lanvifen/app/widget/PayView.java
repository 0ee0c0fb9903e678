/*
 * Radio-style picker over four payment rows inflated from view_pay. A tap on a row switches all
 * four check images to the off picture, turns the tapped one on, records a label in payMethod and
 * a code in payType, and tells OfflinePayListener whether the offline row was chosen. Before any
 * tap, the getters report the WXPAY code and its label. setOnlyOfflinePay selects offline, hides
 * the other three rows and freezes the choice; setOfflinePayGone hides the offline row and its
 * divider.
 */
package com.lanvifen.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvifen.app.R;

public class PayView extends LinearLayout implements View.OnClickListener {

    /**
     * Codes returned by getPayType are 0, 1, 2 and 4, so compare them against these constants
     * rather than using them as indexes.
     */
    public static final int PAY_TYPE_WXPAY = 0;//微信支付
    public static final int PAY_TYPE_ALIPAY = 1;//支付宝支付
    public static final int PAY_TYPE_UNIONPAY = 2;//银联支付
    public static final int PAY_TYPE_UNLINEPAY = 4;//线下支付

    private Context context;
    private RelativeLayout weixinRl, alipayRl, unionRl, offlineRl;
    private ImageView weixinIv, alipayIv, unionIv, offlineIv, dividerIv;
    private OfflinePayListener offlinePayListener;
    private String payMethod = "微信";
    private int payType = PAY_TYPE_WXPAY;
    /**
     * Once true, onClick returns at once, so no tap changes the selection or calls the listener.
     */
    private boolean isOnlyOfflinePay;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with this as root and attached, so the layout's views become this view's
        // children and are found through it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay, this);
        weixinRl = (RelativeLayout) view.findViewById(R.id.weixin_pay_rl);
        alipayRl = (RelativeLayout) view.findViewById(R.id.alipay_rl);
        unionRl = (RelativeLayout) view.findViewById(R.id.union_pay_rl);
        offlineRl = (RelativeLayout) view.findViewById(R.id.offline_pay_rl);

        weixinRl.setOnClickListener(this);
        alipayRl.setOnClickListener(this);
        unionRl.setOnClickListener(this);
        offlineRl.setOnClickListener(this);

        weixinIv = (ImageView) view.findViewById(R.id.weixin_iv);
        alipayIv = (ImageView) view.findViewById(R.id.alipay_iv);
        unionIv = (ImageView) view.findViewById(R.id.union_pay_iv);
        offlineIv = (ImageView) view.findViewById(R.id.offline_pay_iv);
        dividerIv = (ImageView) view.findViewById(R.id.divider_iv);
    }

    public void setOfflinePayListener(OfflinePayListener offlinePayListener) {
        this.offlinePayListener = offlinePayListener;
    }

    @Override
    public void onClick(View v) {
        if (isOnlyOfflinePay) {
            return;
        }
        // Clearing all four first leaves exactly one row on after the switch, since each
        // registered row has a case.
        changePayType();
        switch (v.getId()) {
            case R.id.alipay_rl:
                payMethod = "支付宝";
                payType = PAY_TYPE_ALIPAY;
                alipayIv.setImageResource(R.mipmap.course_pay_on);
                if (offlinePayListener != null) {
                    offlinePayListener.notOfflinePay();
                }
                break;
            case R.id.union_pay_rl:
                payMethod = "银联";
                payType = PAY_TYPE_UNIONPAY;
                unionIv.setImageResource(R.mipmap.course_pay_on);
                if (offlinePayListener != null) {
                    offlinePayListener.notOfflinePay();
                }
                break;
            case R.id.offline_pay_rl:
                payMethod = "线下支付";
                payType = PAY_TYPE_UNLINEPAY;
                offlineIv.setImageResource(R.mipmap.course_pay_on);
                if (offlinePayListener != null) {
                    offlinePayListener.offlinePay();
                }
                break;
            case R.id.weixin_pay_rl:
                payMethod = "微信";
                payType = PAY_TYPE_WXPAY;
                weixinIv.setImageResource(R.mipmap.course_pay_on);
                if (offlinePayListener != null) {
                    offlinePayListener.notOfflinePay();
                }
                break;
        }
    }

    private void changePayType() {
        weixinIv.setImageResource(R.mipmap.course_pay_off);
        alipayIv.setImageResource(R.mipmap.course_pay_off);
        unionIv.setImageResource(R.mipmap.course_pay_off);
        offlineIv.setImageResource(R.mipmap.course_pay_off);
    }

    /**
     * onClick must run before the flag is set, or its early return would skip selecting offline; a
     * listener set beforehand gets offlinePay().
     */
    public void setOnlyOfflinePay() {
        onClick(offlineRl);
        payMethod = "线下支付";
        isOnlyOfflinePay = true;
        weixinRl.setVisibility(GONE);
        alipayRl.setVisibility(GONE);
        unionRl.setVisibility(GONE);
    }

    public String getPayMethod() {
        return payMethod;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Only hides views; payType and payMethod stay as they are.
     */
    public void setOfflinePayGone() {
        offlineRl.setVisibility(GONE);
        dividerIv.setVisibility(GONE);
    }

    /**
     * Called on every tap, even a repeated tap on the same row: offlinePay for the offline row,
     * notOfflinePay for the other three.
     */
    public interface OfflinePayListener {
        void notOfflinePay();

        void offlinePay();
    }
}
