package com.lanvifen.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.TestBackend;
import com.lanvifen.app.ui.community.CommunityFragment;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Helpers of the community job tests: main tabs, taps, rows, texts, toasts, app requests. */
final class Comm {
    private Comm() {
    }

    /** Logs the seeded phone in and starts MainActivity, as the start chain ends. */
    static MainActivity main(String phone) {
        TestBackend.start();
        TestBackend.login(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in, opens Main tab 2 and returns the community tab's view. */
    static MainActivity communityTab(String phone) {
        MainActivity main = main(phone);
        main.findViewById(R.id.fragment_table_community).performClick();
        TestBackend.idleUntil(() -> fragment(main, CommunityFragment.class) != null);
        return main;
    }

    /** The first added fragment of that type (child fragments included) with a view, or null. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>();
        collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), all);
        for (Fragment f : all) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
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

    /**
     * Taps the view and opens (creates, resumes) the screen it starts, with its intent passed
     * through a Parcel as Android passes it (extras are copies, not the caller's objects).
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        TestBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Parcel p = Parcel.obtain();
        p.writeParcelable(intent, 0);
        p.setDataPosition(0);
        Intent copy = p.readParcelable(Intent.class.getClassLoader());
        p.recycle();
        try {
            return (T) Robolectric.buildActivity(Class.forName(copy.getComponent().getClassName())
                    .asSubclass(Activity.class), copy).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /** Passes the result of the finished screen back to the live one that started it, as Android does. */
    static void back(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        assertFalse(from.getClass().getSimpleName() + " finished before the result came back", from.isFinishing());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        TestBackend.idleUntil(() -> true);
    }

    /** Waits until the list holds at least n rows and lays it out, so row views exist. */
    static RecyclerView rows(View root, int n) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        layout(list);
        return list;
    }

    static RecyclerView rows(Activity a, int n) {
        return rows(a.getWindow().getDecorView(), n);
    }

    static void layout(View v) {
        v.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    static View row(RecyclerView list, int i) {
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The row whose view id shows that text (header rows skipped). */
    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the visible views under root, joined with " | ". */
    static String texts(View root) {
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
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until this toast shows. */
    static void toast(String expected) {
        try {
            TestBackend.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + expected + "\" expected, last was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** Runs one of the app's requests and returns its reply (a failure reply too). */
    static BaseResponse call(AsyncHttpRequest request) {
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
        request.executePost();
        TestBackend.idleUntil(() -> done[0] != null);
        return done[0];
    }
}
