/*
 * Publishes content to a community. The caller sets the community id, record type and text, and
 * optionally up to three photo paths and an icon value. setRequestPostValue turns these into form
 * pairs along with the stored user id. Photo paths start as empty strings and are posted only once
 * filled. iconValue is posted only for record type "2". The reply JSON is not read.
 */
package com.lanvifen.app.api.http.request.community;

import android.text.TextUtils;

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
 * 发布内容
 */
public class SaveComContentRequest extends AsyncHttpRequest
{

    private String communityId;
    private String recordType;
    private String content;
    private String logoPath = "";
    private String logoPath2 = "";
    private String logoPath3 = "";
    private String iconValue;

    @Override
    public String getRequestUrl()
    {
        return HttpUrlManager.saveCommunityContentInfo;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard()
    {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException
    {
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps)
    {
        nvps.add(new BasicNameValuePair("communityId", communityId));
        nvps.add(new BasicNameValuePair("recordType", recordType));
        nvps.add(new BasicNameValuePair("content", content));
        nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        if (!TextUtils.isEmpty(logoPath))
        {
            nvps.add(new BasicNameValuePair("logoPath", logoPath));
        }
        if (!TextUtils.isEmpty(logoPath2))
        {
            nvps.add(new BasicNameValuePair("logoPath2", logoPath2));
        }

        if (!TextUtils.isEmpty(logoPath3))
        {
            nvps.add(new BasicNameValuePair("logoPath3", logoPath3));
        }

        // equals is called on recordType directly, so recordType must be set before the values are
        // built, or this line throws. iconValue goes out only when recordType is exactly the
        // string "2".
        if (recordType.equals("2"))
        {
            nvps.add(new BasicNameValuePair("iconValue", iconValue));
        }

    }

    /**
     * Copies at most the first three list entries into logoPath, logoPath2 and logoPath3 by
     * position. A null or empty entry is skipped and keeps the earlier value. For example, ["a",
     * "", "c"] sets logoPath to "a" and logoPath3 to "c", while logoPath2 stays empty and is not
     * posted. Entries past the third are ignored.
     */
    public void setPhotoPaths(List<String> arrayList)
    {
        int size = arrayList.size();
        if (size > 0 && !TextUtils.isEmpty(arrayList.get(0)))
        {
            logoPath = arrayList.get(0);
        }

        if (size > 1 && !TextUtils.isEmpty(arrayList.get(1)))
        {
            logoPath2 = arrayList.get(1);
        }

        if (size > 2 && !TextUtils.isEmpty(arrayList.get(2)))
        {
            logoPath3 = arrayList.get(2);
        }

    }

    public void setCommunityId(String communityId)
    {
        this.communityId = communityId;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setIconValue(String iconValue)
    {
        this.iconValue = iconValue;
    }

}
