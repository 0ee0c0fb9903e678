/*
 * Stand-in for the payment SDKs (WeChat Pay, Alipay, UnionPay) behind the maker's KAPPPaymentAPI:
 * those are billing services that can't be had here. Every payment answers UNPAID (cancelled) through
 * the BroadNotifyUtils broadcasts the screens listen for: 1000 Alipay, 1001 UnionPay, 1002 WeChat,
 * with "result" (String) and "resultFlag" (boolean, always false). Nothing is ever paid.
 */
package com.lorvatia.library.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;

public class KAPPPaymentAPI {
    public static final int MSG_ALIPAY = 1000;
    public static final int MSG_UNIONPAY = 1001;
    public static final int MSG_WXPAY = 1002;
    private static final String CANCEL = "取消";
    private static KAPPPaymentAPI instance;

    private final AlipayApi alipay = new AlipayApi();
    private final UnionPayApi unionPay = new UnionPayApi();
    private final WXPayApi wxPay = new WXPayApi();

    public static synchronized KAPPPaymentAPI getInstances() {
        if (instance == null)
            instance = new KAPPPaymentAPI();
        return instance;
    }

    public AlipayApi getAlipay() {
        return alipay;
    }

    public UnionPayApi getUnionPay() {
        return unionPay;
    }

    public WXPayApi getWXPay() {
        return wxPay;
    }

    /** Sends the unpaid answer after the caller returns, as an SDK answers later on the main thread. */
    private static void answerUnpaid(final int messageType) {
        final Bundle bundle = new Bundle();
        bundle.putString("result", CANCEL);
        bundle.putBoolean("resultFlag", false);
        if (messageType == MSG_UNIONPAY) {
            bundle.putString("sign", "");
            bundle.putString("dataOrg", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BroadNotifyUtils.sendReceiver(messageType, bundle);
            }
        });
    }

    public static class AlipayApi {
        public void payment(Activity activity, AlipayInfo info) {
            answerUnpaid(MSG_ALIPAY);
        }
    }

    public static class UnionPayApi {
        public void payment(Activity activity, UnionPayInfo info) {
            answerUnpaid(MSG_UNIONPAY);
        }

        /** Only an Intent that carries a UnionPay result ("pay_result") is answered; it is answered unpaid. */
        public void onPaymentResult(Intent data) {
            if (data != null && data.hasExtra("pay_result"))
                answerUnpaid(MSG_UNIONPAY);
        }
    }

    public static class WXPayApi {
        public void payment(WXPayInfo info) {
            answerUnpaid(MSG_WXPAY);
        }
    }
}
