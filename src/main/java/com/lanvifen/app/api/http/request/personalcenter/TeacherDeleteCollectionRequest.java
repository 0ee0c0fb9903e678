/*
 * Deletes collected teachers by posting a single ids parameter to the delete URL; the value comes
 * from setIds and nothing from the reply is parsed.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDeleteCollectionRequest extends AsyncHttpRequest {

	/**
	 * Sent unchanged, so its format is up to the caller.
	 */
	private String ids;

    @Override
    public String getRequestUrl() {

        return HttpUrlManager.TeacherDeleteCollectUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * Nothing is read from data and nothing is stored on baseResponse, so this class puts no
     * parsed payload on the response.
     */
    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject data) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairList) {

        // ids is sent exactly as passed to setIds. If it was never set, the pair carries a null
        // value.
        nameValuePairList.add(new BasicNameValuePair("ids", ids));

    }

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

}
