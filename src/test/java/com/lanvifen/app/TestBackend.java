package com.lanvifen.app;

import android.app.Application;
import android.content.pm.PackageManager;

import android.app.Activity;
import android.content.Intent;

import com.lanvifen.app.api.http.request.loginregister.LoginRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.Callable;

import stubserver.StubBackend;

/**
 * Test support: starts the backend stand-in (stubs/server) once per test JVM on the port that
 * lanvifen.host names (the pom reserves it), so HttpUrlManager points the app at it.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static void start() {
        // ButterKnife turns clicks off until a posted runnable runs; a test that ended before it ran
        // must not leave the next test's clicks off.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class,
                "enabled", true);
        synchronized (System.class) {
            if (System.getProperty("stubserver.running") != null) {
                return;
            }
            try {
                StubBackend.start(URI.create(System.getProperty("lanvifen.host")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("stubserver.running", "true");
        }
    }

    /** Logs a seeded user in through the app's LoginRequest (password 123456), as LoginActivity does. */
    public static void login(String phone) {
        final BaseResponse[] done = new BaseResponse[1];
        LoginRequest request = new LoginRequest();
        request.setAccount(phone);
        request.setPwd("123456");
        request.setOnResponseListener(new OnResponseListener() {
            public void onStart(BaseResponse response) {
            }

            public void onSuccess(BaseResponse response) {
                done[0] = response;
            }

            public void onFailure(BaseResponse response) {
                throw new AssertionError("login failed: " + response.getError_msg());
            }
        });
        request.executePost();
        idleUntil(() -> done[0] != null);
        if (!LoadStore.getInstances().isLogin()) {
            throw new AssertionError("no stored login for " + phone);
        }
    }

    /** Opens the screen that {@code from} started last (its UISkipUtils intent), created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Grants every permission the manifest asks for, as a user answering the prompts would. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            org.robolectric.Shadows.shadowOf(app).grantPermissions(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from a worker thread). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting on the main looper");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
