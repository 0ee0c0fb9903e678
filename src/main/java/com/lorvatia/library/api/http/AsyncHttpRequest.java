/*
 * Runs an HTTP GET or form POST on a shared thread pool and hands the result to an
 * OnResponseListener on the main thread. start reads the form pairs, URL and listener on the
 * calling thread, and gets a BaseResponse from startResponse, which also runs or queues onStart.
 * The worker then calls request, and handleResult parses the JSON body and calls the subclass's
 * parseResponse before deliver posts onSuccess. I/O errors and non-2xx codes reach fail with
 * NETWORK_ERROR; bad JSON or parse exceptions reach it with PARSE_ERROR. The session cookie from
 * StoreWession is sent when both its name and value are non-empty.
 */
package com.lorvatia.library.api.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvatia.library.spf.StoreWession;
import com.lorvatia.library.utils.Logger;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求基类. 一个请求对象可反复执行(刷新, 分页): 每次执行在后台线程访问网络,
 * 回调在主线程. executePost() 以表单提交 setRequestPostValue() 的参数, execute() 为 GET.
 * getUnifiedAnalyticalStandard() 为 true 时先检查返回的 status(1 成功), 否则以 error_msg 走 onFailure.
 */
public abstract class AsyncHttpRequest {

    /**
     * Cached pool shared by every request and subclass: threads are created on demand and idle
     * ones are reused, so concurrent requests run in parallel with no fixed limit.
     */
    protected static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Messages that fail writes into error_msg: NETWORK_ERROR for I/O errors and non-2xx codes,
     * PARSE_ERROR for JSON or parseResponse exceptions, REQUEST_ERROR when the status check fails
     * and the server sent no message.
     */
    public static final String NETWORK_ERROR = "网络连接失败，请检查网络";
    public static final String PARSE_ERROR = "数据解析失败";
    public static final String REQUEST_ERROR = "请求失败";

    protected Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Read once per execution in start, so changing it later only affects the next execution.
     */
    protected OnResponseListener listener;
    /**
     * requestType and loadMore are copied into each new BaseResponse, so a callback can tell which
     * execution it belongs to, e.g. a refresh or a next page.
     */
    private int requestType;
    private boolean loadMore;

    public abstract String getRequestUrl();

    /**
     * When true, handleResult rejects any reply whose status is not 1 before parseResponse runs.
     */
    public abstract boolean getUnifiedAnalyticalStandard();

    /**
     * Called on the calling thread at every start with a fresh empty list; GET appends the pairs
     * to the URL as a query, POST sends them as the body.
     */
    public abstract void setRequestPostValue(List<NameValuePair> pairs);

    /**
     * Runs on the worker thread, not the main thread; any exception thrown here becomes a
     * PARSE_ERROR failure.
     */
    public abstract void parseResponse(BaseResponse response, JSONObject json) throws JSONException;

    public void setOnResponseListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** POST 表单 */
    public void executePost() {
        start(true);
    }

    /** GET, 参数已在地址中 */
    public void execute() {
        start(false);
    }

    private void start(final boolean post) {
        // 参数和状态在调用时取出, 之后再修改请求对象不影响本次执行
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        setRequestPostValue(pairs);
        final String url = getRequestUrl();
        final OnResponseListener l = listener;
        // Called before the task is submitted, so onStart is run or queued on the main thread
        // before the worker can queue onSuccess or onFailure.
        final BaseResponse response = startResponse(l);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // GET folds the pairs into the URL, e.g. "a?x=1" with pair y=2 becomes
                    // "a?x=1&y=2".
                    body = post ? request(url, encodeForm(pairs), true) : request(appendQuery(url, pairs), null, false);
                } catch (IOException e) {
                    logger.w("request " + url + " : " + e);
                    fail(l, response, NETWORK_ERROR);
                    return;
                }
                handleResult(l, response, body);
            }
        });
    }

    /** 新建本次的结果对象并在主线程回调 onStart */
    protected BaseResponse startResponse(final OnResponseListener l) {
        // A new object per execution, so overlapping executions of one request never share a
        // result.
        final BaseResponse response = new BaseResponse(requestType, loadMore);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // With no listener the request still runs; only the callbacks are skipped.
                if (l != null) l.onStart(response);
            }
        });
        return response;
    }

    /** 检查返回的数据格式, 解析并回调 */
    protected void handleResult(OnResponseListener l, BaseResponse response, String body) {
        try {
            // The body must be a JSON object; anything else throws and is reported below as
            // PARSE_ERROR.
            JSONObject root = new JSONObject(body);
            // A missing status reads as 0 and a missing error_msg as "", so with the check on, a
            // reply like {"data":1} fails with REQUEST_ERROR.
            response.setStatus(root.optInt("status", 0));
            response.setError_msg(root.optString("error_msg", ""));
            // With the check off, parseResponse runs for any status and can read status and
            // error_msg from response itself.
            if (getUnifiedAnalyticalStandard() && response.getStatus() != 1) {
                fail(l, response, TextUtils.isEmpty(response.getError_msg()) ? REQUEST_ERROR : response.getError_msg());
                return;
            }
            parseResponse(response, root);
        } catch (Exception e) {
            logger.w("parse " + getRequestUrl() + " : " + e);
            fail(l, response, PARSE_ERROR);
            return;
        }
        // Reached only when parsing finished without an exception.
        deliver(l, response, true);
    }

    /**
     * Overwrites any server message already stored in response.
     */
    protected void fail(OnResponseListener l, BaseResponse response, String msg) {
        response.setError_msg(msg);
        deliver(l, response, false);
    }

    /**
     * Success is decided on the worker; the callback runs on the main thread, and a null listener
     * drops the result.
     */
    private void deliver(final OnResponseListener l, final BaseResponse response, final boolean success) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                if (success) l.onSuccess(response);
                else l.onFailure(response);
            }
        });
    }

    protected static void runOnMain(Runnable r) {
        // On the main thread the runnable runs at once, so callbacks can fire before the caller
        // returns; otherwise it is queued on the main looper in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /** 会话Cookie, 没有时为 null */
    protected static String getCookie() {
        // Produces "name=value" only when both parts are non-empty; otherwise null, and no Cookie
        // header is sent.
        StoreWession store = StoreWession.getInstances();
        if (TextUtils.isEmpty(store.getKeyName()) || TextUtils.isEmpty(store.getKeyValue()))
            return null;
        return store.getKeyName() + "=" + store.getKeyValue();
    }

    private String request(String url, String form, boolean post) throws IOException {
        logger.i((post ? "POST " : "GET ") + url + (form == null ? "" : " " + form));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect timeout 15 s, read timeout 30 s; a timeout surfaces as an IOException and so
            // as NETWORK_ERROR.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            String cookie = getCookie();
            if (cookie != null) conn.setRequestProperty("Cookie", cookie);
            if (post) {
                byte[] bytes = form.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The length is the UTF-8 byte count, not the character count, so Content-Length
                // matches the bytes written and the body is streamed without buffering.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            } else {
                conn.setRequestMethod("GET");
            }
            int code = conn.getResponseCode();
            // Any code outside 200–299, e.g. 404 or 500, becomes an IOException, so the caller
            // reports NETWORK_ERROR, not a parse failure.
            if (code < 200 || code >= 300)
                throw new IOException("HTTP " + code);
            return readAll(conn.getInputStream());
        } finally {
            // Runs after the body has been read or after any exception.
            conn.disconnect();
        }
    }

    /**
     * Reads to end of stream in 4 KB chunks and decodes as UTF-8 whatever charset the reply
     * declares.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        in.close();
        // Decoding happens once after all bytes are read, so a multi-byte character split across
        // two chunks stays intact.
        return out.toString("UTF-8");
    }

    /**
     * Example: pairs (name, "a b") and (id, null) give "name=a+b&id=", as URLEncoder writes a
     * space as "+"; an empty list gives "".
     */
    private static String encodeForm(List<NameValuePair> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
            // 空值按空串发送
            if (pair.getValue() != null) sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String appendQuery(String url, List<NameValuePair> pairs) throws UnsupportedEncodingException {
        // With no pairs the URL is returned unchanged, with no trailing "?".
        if (pairs.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + encodeForm(pairs);
    }
}
