/*
 * Posts a collect or like action for a teacher. It sends the stored user id together with
 * teacherId, collectionType, dataType and type, which are set through the setters first. The int
 * fields default to 0 and are sent as decimal strings, so an unset one still goes out as "0".
 * parseResponse reads nothing, and getUnifiedAnalyticalStandard returns false here, where most of
 * these requests return true.
 */
package com.lanvifen.app.api.http.request;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞，收藏
 */
public class CollectionAndLikesRequest extends AsyncHttpRequest {

    /**
     * Posted as given; if it is never set, the pair carries a null value.
     */
    private String teacherId;
    //收藏方式
    private int collectionType;
    private int type;
    private int dataType;

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.collectAndLikesUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    /**
     * 设置传递给服务器的参数
     */
    @Override
    public void setRequestPostValue(List<NameValuePair> postValue) {
        // uid is read from the LoadStore singleton when the parameters are built, not when the
        // request object is created.
        postValue.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        postValue.add(new BasicNameValuePair("teacherId", teacherId));
        // Example: setCollectionType(2) posts collectionType=2.
        postValue.add(new BasicNameValuePair("collectionType", String.valueOf(collectionType)));
        postValue.add(new BasicNameValuePair("dataType", String.valueOf(dataType)));
        postValue.add(new BasicNameValuePair("type", String.valueOf(type)));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
