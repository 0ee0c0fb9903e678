/*
 * Asks the server which modules to enable and records the answer as the seed flag in LoadStore. No
 * parameters are sent; versionName is used only locally, to compare with the server's "versions"
 * string. The flag follows the server's "id" only when the two versions match. Any other version,
 * or a missing "info", turns the flag on.
 */
package com.lanvifen.app.api.http.request;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块控制
 */
public class ModuleCheckRequest extends AsyncHttpRequest {

    private String versionName;

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.MODULE_CHECK_URL;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * 设置传递给服务器的参数
     */
    @Override
    public void setRequestPostValue(List<NameValuePair> postValue) {
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {
        logger.e(resultInfo.toString());
        // With no "info" in the reply, the flag falls back to true.
        if (resultInfo.isNull("info")) {
            LoadStore.getInstances().setSeedFlag(true);
            return;
        }

        JSONObject info = resultInfo.optJSONObject("info");
        String verName = info.optString("versions");
        int id = info.optInt("id", 0);
        // versionName must be set before the reply is parsed. Example: local "1.2" and server
        // "1.2" with id 1 gives true, and with id 0 gives false; server "1.3" gives true. A
        // missing id defaults to 0, so a matching version without an id clears the flag.
        if (versionName.equals(verName)) {
            LoadStore.getInstances().setSeedFlag(id == 1);
        } else {
            LoadStore.getInstances().setSeedFlag(true);
        }
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
