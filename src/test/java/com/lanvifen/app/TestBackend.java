package com.lanvifen.app;

import android.app.Application;
import android.content.pm.PackageManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.api.http.request.loginregister.LoginRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StubBackend;

/**
 * Test support: starts the backend stand-in (stubs/server) once per test JVM on the port that
 * lanvifen.host names (the pom reserves it), so HttpUrlManager points the app at it; and the helpers the
 * tests of every area share (screens, taps, lists, texts, toasts, the app's requests).
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static void start() {
        // ButterKnife turns clicks off until a posted runnable runs; a test that ended before it ran
        // must not leave the next test's clicks off.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests are never destroyed and stay in the app's static broadcast registry;
        // a fresh app process would not have them.
        ReflectionHelpers.<List<?>>getStaticField(BroadNotifyUtils.class, "receivers").clear();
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

    /** Logs the seeded phone in (or out, for null) and starts MainActivity, as the start chain ends. */
    public static MainActivity main(String phone) {
        start();
        if (phone != null) {
            login(phone);
        } else {
            UserUtils.getIntances().clearUserData();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the screen that {@code from} started last (its UISkipUtils intent), created and resumed, with the
     * intent passed through a Parcel as Android passes it (extras are copies, not the caller's objects).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        Parcel p = Parcel.obtain();
        p.writeParcelable(intent, 0);
        p.setDataPosition(0);
        Intent copy = p.readParcelable(Intent.class.getClassLoader());
        p.recycle();
        try {
            Class<? extends Activity> type = Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, copy).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view and opens the screen it starts (once it has started it). */
    public static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    public static <T extends Activity> T open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /** Passes the result of the finished screen back to the live one that started it, as Android does. */
    public static void back(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        assertFalse(from.getClass().getSimpleName() + " finished before the result came back", from.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idleUntil(() -> true);
    }

    /** Grants every permission the manifest asks for, as a user answering the prompts would. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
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

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The index-th fragment of that type in the activity (child fragments included, in order), once it
     * has a view.
     */
    public static <T extends Fragment> T fragment(Activity a, Class<T> type, int index) {
        idleUntil(() -> find(a, type, index) != null);
        return find(a, type, index);
    }

    public static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        return fragment(a, type, 0);
    }

    private static <T extends Fragment> T find(Activity a, Class<T> type, int index) {
        List<Fragment> all = new ArrayList<>();
        collect(((FragmentActivity) a).getSupportFragmentManager().getFragments(), all);
        for (Fragment f : all) {
            if (type.isInstance(f) && index-- == 0) {
                return f.getView() == null ? null : type.cast(f);
            }
        }
        return null;
    }

    private static void collect(List<Fragment> list, List<Fragment> out) {
        for (Fragment f : list) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** A layout pass (a tall screen), so a list's row views exist. */
    public static <T extends View> T layout(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    /** Waits until the list holds at least n rows, then lays it out (no item animations) so row views exist. */
    public static RecyclerView list(RecyclerView list, int n) {
        list.setItemAnimator(null);
        idleUntil(() -> count(list) >= n);
        return layout(list);
    }

    public static RecyclerView list(View root, int listId, int n) {
        return list((RecyclerView) root.findViewById(listId), n);
    }

    public static RecyclerView list(View root, int n) {
        return list(root, R.id.recycler_view, n);
    }

    public static RecyclerView list(Activity a, int n) {
        return list(a.getWindow().getDecorView(), n);
    }

    /** The row views a list shows, once it holds at least n rows. */
    public static List<View> rows(RecyclerView rv, int n) {
        list(rv, n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    public static List<View> rows(RecyclerView rv) {
        return rows(rv, 0);
    }

    /** The row view of an adapter position, scrolled to and laid out. */
    public static View row(RecyclerView rv, int pos) {
        layout(rv).scrollToPosition(pos);
        RecyclerView.ViewHolder holder = layout(rv).findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            throw new AssertionError("no row " + pos);
        }
        return holder.itemView;
    }

    /** The position of the row whose view id shows that text (rows without that view skipped). */
    public static int position(RecyclerView list, int id, String text) {
        for (int i = 0; i < count(list); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    public static View rowWith(RecyclerView list, int id, String text) {
        return row(list, position(list, id, text));
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static int count(View root, int listId) {
        return count((RecyclerView) root.findViewById(listId));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the visible views under root, joined with " | ". */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        texts(root, b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The first view of this type under root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The content of the popup window shown last, which must be showing. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            throw new AssertionError("no popup showing");
        }
        return p.getContentView();
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until this toast shows. */
    public static void toast(String expected) {
        try {
            idleUntil(() -> expected.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + expected + "\" expected, last was \"" + toast() + "\"");
        }
    }

    /** Runs one of the app's requests (POST, or GET with get=true) and returns its reply, a failure reply too. */
    public static BaseResponse call(AsyncHttpRequest request, boolean get) {
        final BaseResponse[] done = new BaseResponse[1];
        request.setOnResponseListener(new OnResponseListener() {
            public void onStart(BaseResponse response) {
            }

            public void onSuccess(BaseResponse response) {
                done[0] = response;
            }

            public void onFailure(BaseResponse response) {
                done[0] = response;
            }
        });
        if (get) {
            request.execute();
        } else {
            request.executePost();
        }
        idleUntil(() -> done[0] != null);
        return done[0];
    }

    public static BaseResponse call(AsyncHttpRequest request) {
        return call(request, false);
    }
}
