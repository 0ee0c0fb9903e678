/*
 * Fetches the current account's blue and red currency values from the server. It stores them in
 * the cached UserInfo and reports them to the listener given to getValue. The single instance is
 * itself the response listener and keeps only one listener. A second getValue call before the
 * first answer replaces the earlier listener, so only the newest caller hears back.
 */
package com.lanvifen.app.utils;

import android.text.TextUtils;

import com.lanvifen.app.api.data.homepage.info.CurrencyInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.request.homepage.info.GetCurrencyRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.utils.ToastUtils;

/**
 * 获取当前账户绿能值
 */

public class GetCurrencyValueUtils implements OnResponseListener{

    private static GetCurrencyValueUtils getCurrencyValueUtils;

    private GetCurrencyValueUtils() {

    }

    /**
     * Creates the shared instance lazily and locks only while the field is still null.
     */
    public static GetCurrencyValueUtils getInstance() {
        if (getCurrencyValueUtils == null) {
            synchronized (GetCurrencyValueUtils.class) {
                if (getCurrencyValueUtils == null) {
                    getCurrencyValueUtils = new GetCurrencyValueUtils();
                }
            }
        }
        return getCurrencyValueUtils;
    }

    /**
     * Listener from the most recent getValue call. It is never cleared, so it is kept after a
     * response.
     */
    private GetCurrencyListener getCurrencyListener;

    /**
     * 请求获取网络绿能值
     *
     */
    public void getValue(GetCurrencyListener getCurrencyListener) {
        this.getCurrencyListener = getCurrencyListener;
        GetCurrencyRequest rfIntegralRequest = new GetCurrencyRequest();
        rfIntegralRequest.setOnResponseListener(this);
        rfIntegralRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    /**
     * The server's error message is shown as a toast and also passed to the listener.
     */
    @Override
    public void onFailure(BaseResponse response) {
        //  错误提示
        ToastUtils.showToast(response.getError_msg());
        if (getCurrencyListener != null) {
            getCurrencyListener.getFailure(response.getError_msg());
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CurrencyInfo currencyInfo = (CurrencyInfo) response.getData();
        // With null data nothing is updated and the listener is not called.
        if (currencyInfo != null) {
            int blueCurrency = formatInteger(currencyInfo.getBlueCurrency());
            int redCurrency = formatInteger(currencyInfo.getRedCurrency());

            UserInfo userInfo = UserUtils.getIntances().getUserInfo();
            userInfo.setBlueCurrency(blueCurrency);
            userInfo.setRedCurrency(redCurrency);
            if (getCurrencyListener != null) {
                getCurrencyListener.getSuccess(blueCurrency,redCurrency);
            }
        }
    }

    public interface GetCurrencyListener {
        void getSuccess(int blueCurrency, int redCurrency);

        void getFailure(String errorMsg);
    }

    /**
     * Null or empty text gives 0, and "12" gives 12. Non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int formatInteger(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
    }

}
