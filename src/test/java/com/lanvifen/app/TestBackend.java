package com.lanvifen.app;

import android.app.Application;
import android.content.pm.PackageManager;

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
