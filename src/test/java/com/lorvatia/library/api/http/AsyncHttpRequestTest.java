/*
 * Tests AsyncHttpRequest end to end against the JDK's HttpServer on a loopback port. The server
 * answers every path with the JSON in reply and records what each request carried in seen. The
 * three request URLs in HttpUrlManager, plus HOST_URL for the upload, are pointed at that server
 * and put back after each test. Each test sets reply, runs an app request class with a Recorder as
 * listener, and calls await, which pumps the main looper until a success or failure arrives. The
 * asserts then compare what the server saw with the order, thread and content of the listener
 * calls.
 */
package com.lorvatia.library.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanvifen.app.api.data.accom.ServerTimeInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.CheckVersionRequest;
import com.lanvifen.app.api.http.request.accom.ServerTimeRequest;
import com.lanvifen.app.api.http.request.loginregister.LoginRequest;
import com.lanvifen.app.services.UpdateVersionInfo;
import com.lorvatia.library.spf.StoreWession;
import com.lorvatia.library.utils.MD5;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP core (AsyncHttpRequest) against a small server in the test, through the app's own
 * request classes: form POST, GET, the status/error_msg envelope, the non-unified mode, the session cookie,
 * the multipart upload and a network failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpRequestTest {

    /**
     * Started fresh for each test and stopped after it.
     */
    private HttpServer server;
    private String base;
    /**
     * Written by the server's handler thread and read by the test thread, hence the concurrent
     * map. Each request overwrites the keys, so only the latest request is kept.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    /**
     * Set by the test thread before a request and read on the handler thread, so volatile makes
     * the new value visible there.
     */
    private volatile String reply;
    /**
     * The static URLs as they were before the test, restored in stopServer so later tests see the
     * usual addresses.
     */
    private String oldLogin, oldVersion, oldTime, oldHost;

    /** Records what the listener got and on which thread. */
    private static class Recorder implements OnResponseListener {
        /**
         * Callback names in arrival order, for example start then success.
         */
        final List<String> events = new ArrayList<>();
        BaseResponse last;
        /**
         * Starts true and is ANDed on every callback, so a single call off the main thread keeps
         * it false for good.
         */
        boolean onMain = true;

        private void note(String what, BaseResponse r) {
            events.add(what);
            last = r;
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override public void onStart(BaseResponse r) { note("start", r); }
        @Override public void onSuccess(BaseResponse r) { note("success", r); }
        @Override public void onFailure(BaseResponse r) { note("failure", r); }

        boolean done() {
            // Only a success or a failure ends a request; a start alone does not.
            return events.contains("success") || events.contains("failure");
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on the root path catches every request path the app sends.
        server.createContext("/", exchange -> {
            // The body is read in full before the reply is written.
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen.put("method", exchange.getRequestMethod());
            seen.put("path", exchange.getRequestURI().getPath());
            // String.valueOf turns a missing query into the text "null".
            seen.put("query", String.valueOf(exchange.getRequestURI().getQuery()));
            seen.put("raw", new String(body, StandardCharsets.UTF_8));
            // URL-decoded copy of the form body, so "pwd=a%3Db" reads as "pwd=a=b". raw keeps the
            // undecoded text for the multipart check.
            seen.put("body", URLDecoder.decode(seen.get("raw"), "UTF-8"));
            seen.put("type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // A request without a cookie is stored as an empty string, never as null.
            seen.put("cookie", cookie == null ? "" : cookie);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The reply is always status 200 with the exact byte length, so success or failure can
            // come only from the JSON body.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The base carries a /dn prefix, so every asserted path starts with /dn.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/dn";
        oldLogin = HttpUrlManager.loginUrl;
        oldVersion = HttpUrlManager.checkVersionUrl;
        oldTime = HttpUrlManager.serverTimeUrl;
        oldHost = HttpUrlManager.HOST_URL;
        // Only these three addresses are moved here. HOST_URL is saved but changed only by the
        // upload test.
        HttpUrlManager.loginUrl = base + "/user/sign.do";
        HttpUrlManager.checkVersionUrl = base + "/user/getVersion.do";
        HttpUrlManager.serverTimeUrl = base + "/teach/getServerTime.do";
    }

    @After
    public void stopServer() {
        // The statics are put back before the server stops. stop(0) does not wait for running
        // exchanges.
        HttpUrlManager.loginUrl = oldLogin;
        HttpUrlManager.checkVersionUrl = oldVersion;
        HttpUrlManager.serverTimeUrl = oldTime;
        HttpUrlManager.HOST_URL = oldHost;
        server.stop(0);
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 10 ms. The listener calls land on
     * the main thread only when its looper is idled, so without that step done() would stay false.
     */
    private static void await(Recorder r) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!r.done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // A timeout fails with "no callback" instead of hanging.
        assertTrue("no callback", r.done());
    }

    @Test
    public void postSendsFormAndSuccessReachesMainThreadWithParsedData() throws Exception {
        // Status 1 with a session id and user info forms a successful login reply.
        reply = "{\"status\":1,\"error_msg\":\"\",\"JSESSIONID\":\"sess-42\","
                + "\"info\":{\"id\":\"7\",\"nickName\":\"Ann\",\"position\":\"其他\"}}";
        LoginRequest request = new LoginRequest();
        Recorder recorder = new Recorder();
        request.setOnResponseListener(recorder);
        // The request type 3 and the loadMore flag are echoed on the response that reaches the
        // listener.
        request.setRequestType(3);
        request.setLoadMore(true);
        request.setAccount("13800000000");
        request.setPwd("secret");
        request.executePost();
        // onStart runs inside executePost, before await has pumped anything.
        assertEquals("start", recorder.events.get(0)); // before the network call
        await(recorder);

        assertEquals("POST", seen.get("method"));
        assertEquals("/dn/user/sign.do", seen.get("path"));
        // The password goes out as its MD5, not in plain text. The fields after longitude are not
        // checked.
        assertTrue(seen.get("body"), seen.get("body").startsWith("userName=13800000000&pwd=" + MD5.Str2MD5("secret") + "&longitude="));
        assertEquals(List.of("start", "success"), recorder.events);
        assertTrue(recorder.onMain);
        assertEquals(3, recorder.last.getRequestType());
        assertTrue(recorder.last.isLoadMore());
        assertEquals(1, recorder.last.getStatus());
        assertEquals("7", ((UserInfo) recorder.last.getData()).getId());

        // the session kept by LoginRequest goes back as a cookie; the same request object runs again
        assertEquals("sess-42", StoreWession.getInstances().getKeyValue());
        // A fresh Recorder keeps the first run's events out, while the same request object is
        // posted again.
        Recorder again = new Recorder();
        request.setOnResponseListener(again);
        request.executePost();
        await(again);
        // The stored session id goes out as a JSESSIONID cookie.
        assertEquals("JSESSIONID=sess-42", seen.get("cookie"));
        assertEquals("success", again.events.get(1));
    }

    @Test
    public void statusNotOneEndsInFailureWithErrorMsg() throws Exception {
        // A status other than 1 ends in onFailure, which carries error_msg.
        reply = "{\"status\":0,\"error_msg\":\"密码错误\"}";
        LoginRequest request = new LoginRequest();
        Recorder recorder = new Recorder();
        request.setOnResponseListener(recorder);
        request.setAccount("13800000000");
        request.setPwd("wrong");
        request.executePost();
        await(recorder);
        assertEquals(List.of("start", "failure"), recorder.events);
        assertEquals("密码错误", recorder.last.getError_msg());
        assertEquals(0, recorder.last.getStatus());
        assertTrue(recorder.onMain);

        // A body that is not JSON also fails, with the PARSE_ERROR text as its message.
        reply = "not json";
        Recorder bad = new Recorder();
        request.setOnResponseListener(bad);
        request.executePost();
        await(bad);
        assertEquals("failure", bad.events.get(1));
        assertEquals(AsyncHttpRequest.PARSE_ERROR, bad.last.getError_msg());
    }

    @Test
    public void executeIsGetAndParsesUnifiedReply() throws Exception {
        // execute() sends a GET with an empty body, and the info object is parsed into
        // UpdateVersionInfo.
        reply = "{\"status\":1,\"error_msg\":\"\",\"info\":{\"itemName\":\"2.0\",\"path\":\"/apk/dn.apk\"}}";
        CheckVersionRequest request = new CheckVersionRequest();
        Recorder recorder = new Recorder();
        request.setOnResponseListener(recorder);
        request.execute();
        await(recorder);
        assertEquals("GET", seen.get("method"));
        assertEquals("", seen.get("body"));
        assertEquals("success", recorder.events.get(1));
        assertEquals("/apk/dn.apk", ((UpdateVersionInfo) recorder.last.getData()).getPath());
    }

    @Test
    public void nonUnifiedRequestParsesWithoutStatusCheck() throws Exception {
        // no status key at all: ServerTimeRequest does not use the envelope
        reply = "{\"date\":\"2024-05-06\",\"info\":[{},{}]}";
        ServerTimeRequest request = new ServerTimeRequest();
        // The tid is sent in the query string of the GET.
        request.setTid("12");
        Recorder recorder = new Recorder();
        request.setOnResponseListener(recorder);
        request.execute();
        await(recorder);
        assertEquals("GET", seen.get("method"));
        assertEquals("tid=12", seen.get("query"));
        assertEquals(List.of("start", "success"), recorder.events);
        // The date field becomes exData and the info array becomes a list of two. The status stays
        // 0 because the reply has none.
        assertEquals("2024-05-06", recorder.last.getExData());
        assertEquals(2, ((List<ServerTimeInfo>) recorder.last.getData()).size());
        assertEquals(0, recorder.last.getStatus());
    }

    @Test
    public void uploadSendsOneMultipartPartAndReturnsThePath() throws Exception {
        reply = "{\"status\":1,\"error_msg\":\"\",\"path\":\"/dn/upload/a.jpg\"}";
        // A temp file with known bytes lets the raw multipart body be searched for them.
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        // The upload address is built from HOST_URL, so the host is pointed at the server for this
        // test only.
        HttpUrlManager.HOST_URL = base;
        ImageUploadRequest request = new ImageUploadRequest();
        Recorder recorder = new Recorder();
        request.setOnResponseListener(recorder);
        request.setRequestType(2);
        request.setFilePath(file.getPath());
        request.executePost();
        await(recorder);
        assertEquals("POST", seen.get("method"));
        assertEquals("/dn/upload/fileUploadByByte.do", seen.get("path"));
        assertTrue(seen.get("type").startsWith("multipart/form-data"));
        assertTrue(seen.get("raw").contains("JPEGDATA"));
        assertEquals(List.of("start", "success"), recorder.events);
        assertEquals(2, recorder.last.getRequestType());
        // The path field of the reply becomes the response data.
        assertEquals("/dn/upload/a.jpg", recorder.last.getData());
    }

    @Test
    public void unreachableHostEndsInFailure() throws Exception {
        int closedPort;
        // Binding a ServerSocket to port 0 and then closing it leaves a port with nothing
        // listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpUrlManager.loginUrl = "http://127.0.0.1:" + closedPort + "/dn/user/sign.do";
        LoginRequest request = new LoginRequest();
        Recorder recorder = new Recorder();
        request.setOnResponseListener(recorder);
        request.setAccount("13800000000");
        request.setPwd("x");
        request.executePost();
        await(recorder);
        assertEquals(List.of("start", "failure"), recorder.events);
        // The failure text is not fixed; it only has to be present and non-empty.
        assertNotNull(recorder.last.getError_msg());
        assertFalse(recorder.last.getError_msg().isEmpty());
        assertTrue(recorder.onMain);
    }
}
