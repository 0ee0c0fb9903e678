/*
 * Uploads one file as a multipart part named "file" through Retrofit, then reuses startResponse,
 * handleResult and fail so checking, parsing and callbacks match plain requests. executePost reads
 * the path and listener, runs or queues onStart, and on the shared executor builds the part, asks
 * the subclass for a Call via getRetrofitCall and runs it synchronously. Any failure before a body
 * is read, such as a missing file, a transport error, a non-2xx reply or an empty body, is
 * reported as NETWORK_ERROR.
 */
package com.lorvatia.library.api.http.upload;

import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件上传: Retrofit(baseUrl = getRequestUrl()) 以 multipart 上传 setFilePath() 的文件,
 * 返回数据与 AsyncHttpRequest 相同的方式检查, 解析和回调.
 */
public abstract class AsyncUploadRequest extends AsyncHttpRequest {

    private String filePath;

    /**
     * Called on the worker thread with the part built from filePath; the returned Call is executed
     * synchronously there.
     */
    public abstract Call<ResponseBody> getRetrofitCall(Retrofit retrofit, MultipartBody.Part body);

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Left empty because uploads never send form pairs.
     */
    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
    }

    @Override
    public void execute() {
        executePost();
    }

    @Override
    public void executePost() {
        // Read once here; a null path makes new File throw inside the try, so it ends as
        // NETWORK_ERROR.
        final String path = filePath;
        final OnResponseListener l = listener;
        final BaseResponse response = startResponse(l);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    File file = new File(path);
                    if (!file.isFile())
                        throw new IOException("no file " + path);
                    // Always sent as application/octet-stream; the part carries only the file's
                    // name, not its directory.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    Response<ResponseBody> reply = getRetrofitCall(createRetrofit(), part).execute();
                    // An error code and a missing body both become an IOException carrying the
                    // code.
                    if (!reply.isSuccessful() || reply.body() == null)
                        throw new IOException("HTTP " + reply.code());
                    body = reply.body().string();
                } catch (Exception e) {
                    logger.w("upload " + path + " : " + e);
                    fail(l, response, NETWORK_ERROR);
                    return;
                }
                handleResult(l, response, body);
            }
        });
    }

    /**
     * Builds a new client and Retrofit per upload; the interceptor reads the cookie when the
     * request is sent, not when it is built.
     */
    private Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                String cookie = getCookie();
                Request request = chain.request();
                if (cookie != null)
                    request = request.newBuilder().header("Cookie", cookie).build();
                return chain.proceed(request);
            }
        }).build();
        // Retrofit requires a base URL ending in "/"; otherwise the builder throws and the upload
        // fails with NETWORK_ERROR.
        return new Retrofit.Builder().baseUrl(getRequestUrl()).client(client).build();
    }
}
