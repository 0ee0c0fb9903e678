/*
 * Serves two community point queries through one endpoint, chosen by position. Position 1 asks for
 * today's points using the uid and a date held in LoadStore, and reads info as a single count.
 * Position 2 asks for a point bill using the caller's communityId and time, and reads info as a
 * list of CommPointInfo. setPosition must be called before the form is built and the reply parsed,
 * because both switch on it.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommPointInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区积分
 *
 */
public class CommPointRequest extends AsyncHttpRequest {

    private String communityId;
    /**
     * Sent only for position 2, as the date field; position 1 takes its date from LoadStore
     * instead.
     */
    private String time;

    /**
     * 查询哪项数据  1: 今日积分   2：积分账单
     */
    private int position;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.commPointUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        // A position other than 1 or 2 matches neither case, so no data is set on the response.
        switch (position) {
            case 1:
                CommPointInfo pointInfo = new CommPointInfo();
                // optInt falls back to 0 when info is missing or not a number, so such a reply
                // yields a count of 0 instead of a failure.
                pointInfo.setCounts(jsonObject.optInt("info", 0));
                mBaseResponse.setData(pointInfo);
                break;
            case 2:
                // isNull is true for a missing key or a JSON null; in either case the data is left
                // unset instead of being an empty list.
                if (!jsonObject.isNull("info")) {
                    GsonUtils<CommPointInfo> utils = new GsonUtils<>();
                    mBaseResponse.setData(utils.analysisList(jsonObject, "info", CommPointInfo.class));
                }
                break;
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {

        switch (position) {
            case 1:
                //今日积分
                pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
                pairs.add(new BasicNameValuePair("date", LoadStore.getInstances().getCommPointDate()));
                break;
            case 2:
                //积分账单
                pairs.add(new BasicNameValuePair("communityId", communityId));
                pairs.add(new BasicNameValuePair("date", time));
                break;
        }
        // Added after the switch, so position is sent for every value, including values outside 1
        // and 2 that add no other field. For example, position 2 sends communityId, date and
        // position, in that order.
        pairs.add(new BasicNameValuePair("position", String.valueOf(position)));

    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
