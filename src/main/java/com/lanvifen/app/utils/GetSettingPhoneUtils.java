/*
 * Asks the server for the setting named by itemKey and hands the returned string to the caller's
 * listener. The single shared instance is the response listener and keeps only the latest
 * listener, so overlapping calls report to the last caller.
 */
package com.lanvifen.app.utils;

import com.lanvifen.app.api.http.request.personalcenter.GetSettingRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;

/**
 * 获取服务电话
 */

public class GetSettingPhoneUtils implements OnResponseListener {
    private static GetSettingPhoneUtils getSettingPhoneUtils;

    private GetSettingPhoneUtils() {

    }

    /**
     * Creates the instance lazily without locking.
     */
    public static GetSettingPhoneUtils getInstance() {
        if (getSettingPhoneUtils == null) {
            getSettingPhoneUtils = new GetSettingPhoneUtils();
        }
        return getSettingPhoneUtils;
    }

    private OnGetPhoneListener onGetPhoneListener;

    public void getPhone(String itemKey, OnGetPhoneListener onGetPhoneListener) {
        this.onGetPhoneListener = onGetPhoneListener;
        GetSettingRequest getSettingRequest = new GetSettingRequest();
        getSettingRequest.setItemName(itemKey);
        getSettingRequest.setOnResponseListener(this);
        getSettingRequest.executePost();
    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        if (onGetPhoneListener != null) {
            onGetPhoneListener.getFailure(response.getError_msg());
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response data is cast to String and passed on unchanged, null included.
        if (onGetPhoneListener != null) {
            onGetPhoneListener.getSuccess((String) response.getData());
        }
    }

    public interface OnGetPhoneListener {
        void getSuccess(String phone);

        void getFailure(String error);
    }

}
