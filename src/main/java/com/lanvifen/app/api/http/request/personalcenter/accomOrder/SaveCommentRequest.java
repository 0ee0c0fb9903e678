/*
 * Submits a rating and comment for an order: setRequestPostValue posts the uid from the LoadStore
 * singleton together with the teacherId, orderId, star and content set beforehand, and
 * parseResponse ignores the reply body.
 */
package com.lanvifen.app.api.http.request.personalcenter.accomOrder;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 增加评论，采用异步提交
public class SaveCommentRequest extends AsyncHttpRequest {

    /**
     * All four fields are null until their setters run, and each is sent exactly as set; star is a
     * string, so no range check on the rating happens in this class.
     */
    private String teacherId;
    private String orderId;
    private String star;
    private String content;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.saveComment;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        // uid is read from LoadStore when the params are built, not kept in a field, so the
        // comment goes out under whichever uid is held at that moment.
        params.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        params.add(new BasicNameValuePair("teacherId",teacherId));
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("star",star));
        params.add(new BasicNameValuePair("content",content));
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
