/*
 * Fetches one page of the current user's teacher collection list. setRequestPostValue posts the
 * stored uid and the page number, and parseResponse turns the "info" member of the reply into a
 * list of TeacherCollectionInfo placed on the response. The page field is the only state, so set
 * it before the post values are built.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.TeacherCollectionInfo;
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

public class TeacherCollectionListRequest extends AsyncHttpRequest {

	/**
	 * Starts at 1 and is sent as its decimal string, e.g. 3 becomes "3".
	 */
	private int page = 1;

    @Override
    public String getRequestUrl() {

        return HttpUrlManager.TeacherCollectionListUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject data) throws JSONException {

        GsonUtils<TeacherCollectionInfo> gsonUtils = new GsonUtils<>();
        baseResponse.setData(gsonUtils.analysisList(data,"info",TeacherCollectionInfo.class));

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairList) {

        // The uid is read from LoadStore each time this runs, not cached in this class.
        nameValuePairList.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        nameValuePairList.add(new BasicNameValuePair("page", String.valueOf(page)));

    }

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
