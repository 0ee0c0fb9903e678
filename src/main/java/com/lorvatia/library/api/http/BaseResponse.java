/*
 * Holds one execution's outcome: requestType and loadMore copied from the request, status and
 * error_msg from the reply or a failure, and data/exData set by the subclass's parseResponse. The
 * listener receives the same instance in onStart and then in onSuccess or onFailure.
 */
package com.lorvatia.library.api.http;

/**
 * 一次请求的结果: 请求类型/是否加载更多(来自请求), 服务器状态和错误信息, 解析出的数据
 */
public class BaseResponse {

    private int requestType;
    private boolean loadMore;
    /**
     * Stays 0 when the reply has no status or the request failed before a body was parsed.
     */
    private int status;
    /**
     * Holds either the server's message or one of AsyncHttpRequest's fixed messages.
     */
    private String error_msg;
    /**
     * Untyped; readers cast to whatever the request's parseResponse stored.
     */
    private Object data;
    private Object exData;

    public BaseResponse() {
    }

    public BaseResponse(int requestType, boolean loadMore) {
        this.requestType = requestType;
        this.loadMore = loadMore;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExData() {
        return exData;
    }

    public void setExData(Object exData) {
        this.exData = exData;
    }
}
