package com.lorvatia.library.api.http;

/**
 * 请求回调, 均在主线程: onStart 在请求发出前, 之后 onSuccess 或 onFailure
 */
public interface OnResponseListener {

    void onStart(BaseResponse response);

    void onSuccess(BaseResponse response);

    void onFailure(BaseResponse response);
}
