/*
 * Uploads one multipart image part to the server's upload endpoint through Retrofit and turns the
 * reply into the stored file path. The upload base class passes its Retrofit instance and the part
 * to getRetrofitCall, then hands the JSON result to parseResponse, which puts the "path" string
 * into the response data.
 */
package com.lanvifen.app.api.http;

import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.upload.AsyncUploadRequest;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传图片
 */
public class ImageUploadRequest extends AsyncUploadRequest {
    /**
     * The base URL ends with "/" because Retrofit resolves the relative path declared on
     * ImageUploadInterface against it.
     */
    @Override
    public String getRequestUrl() {
        // 上传图片接口地址
        return HttpUrlManager.HOST_URL + "/";
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * Retrofit service definition whose relative endpoint is joined to the base URL from
     * getRequestUrl.
     */
    private interface ImageUploadInterface {
        @Multipart
        @POST("upload/fileUploadByByte.do")
        Call<ResponseBody> upLoadPic(@Part MultipartBody.Part body);
    }

    @Override
    public Call<ResponseBody> getRetrofitCall(Retrofit mRetrofit, MultipartBody.Part body) {
        return mRetrofit.create(ImageUploadInterface.class).upLoadPic(body);
    }

    /**
     * When "path" is absent or JSON null, the response data is left unset instead of being set to
     * an empty string.
     */
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {
        // 解析接口返回的数据
        if (!resultInfo.isNull("path"))
            response.setData(resultInfo.optString("path", ""));
    }
}
