/*
 * Posts a star rating and remark for one product order, then parses the reply's "info" object into
 * a UserInfoBean with GsonUtils.analysisInfo and stores it as the response data. Unlike
 * SaveCommentRequest in the accomOrder package, it adds no uid, so the order is identified only by
 * id.
 */
package com.lanvifen.app.api.http.request.personalcenter.productorder;

import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 增加评论，采用异步提交
public class SaveProductCommentRequest extends AsyncHttpRequest {

    /**
     * All three fields stay null until set and are posted as given; commentStar is a string, so no
     * range check on the rating happens here.
     */
    private String id;//产品订单表id
    private String commentStar;//评论星级
    private String commentRemark;//评论内容

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.saveProductOrderComment;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        GsonUtils<UserInfoBean> gsonUtils = new GsonUtils<>();
        // A reply without an "info" object passes null to analysisInfo, since optJSONObject
        // returns null in that case.
        response.setData(gsonUtils.analysisInfo(json.optJSONObject("info"), UserInfoBean.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("commentStar",commentStar));
        params.add(new BasicNameValuePair("commentRemark", commentRemark));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentStar() {
        return commentStar;
    }

    public void setCommentStar(String commentStar) {
        this.commentStar = commentStar;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }
}
