package com.lanvifen.app.home;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.TestBackend;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-area job tests: open screens, read lists and texts, run the app's requests. */
final class HomeUi {
    private HomeUi() {
    }

    /** A fresh process: the backend runs and no receiver of an earlier test's screens is registered (also run after each test). */
    static void fresh() {
        TestBackend.start();
        try {
            java.lang.reflect.Field f = BroadNotifyUtils.class.getDeclaredField("receivers");
            f.setAccessible(true);
            ((List<?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in (or not, for null) and opens MainActivity on its default home tab, home data loaded. */
    static MainActivity main(String phone) {
        TestBackend.start();
        if (phone != null) {
            TestBackend.login(phone);
        } else {
            com.lanvifen.app.api.util.UserUtils.getIntances().clearUserData();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idleUntil(() -> ((ViewGroup) main.findViewById(R.id.course_recommend_layout)).getChildCount() > 0);
        return main;
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    static void click(View v) {
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps view id on from and opens the screen it started. */
    static <T extends Activity> T tap(Activity from, int id) {
        click(from.findViewById(id));
        return TestBackend.next(from);
    }

    /** Lets the main looper run for ms (replies that change nothing visible). */
    static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The rows a RecyclerView shows, after a layout pass. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    static List<View> rows(Activity a, int recyclerId) {
        return rows((RecyclerView) a.findViewById(recyclerId));
    }

    /** Waits until the RecyclerView holds at least n rows. */
    static List<View> awaitRows(RecyclerView rv, int n) {
        TestBackend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return rows(rv);
    }

    /** A user's pull-to-refresh on the layout. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** All shown texts under root, joined by " | ". */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void awaitToast(String text) {
        try {
            TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + text + " not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the view until its popup shows (its menu data arrives with a reply), then returns the popup. */
    static View menu(Activity a, int id) {
        TestBackend.idleUntil(() -> {
            click(a, id);
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return popup();
    }

    /** The popup window shown last, which must be showing. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            throw new AssertionError("no popup showing");
        }
        return p.getContentView();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text under root (its clickable row, if the text itself is not). */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Runs one of the app's requests (POST, or GET with get=true) and returns its reply. */
    static BaseResponse call(AsyncHttpRequest request, boolean get) {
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
        TestBackend.idleUntil(() -> done[0] != null);
        return done[0];
    }

    static BaseResponse call(AsyncHttpRequest request) {
        return call(request, false);
    }

    static String next(Activity from) {
        android.content.Intent i = shadowOf(from).peekNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName();
    }

    static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view of this type under root. */
    static <T extends View> T first(View root, Class<T> type) {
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
}
