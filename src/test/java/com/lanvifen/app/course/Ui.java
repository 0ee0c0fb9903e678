package com.lanvifen.app.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.TestBackend;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.registerandlogin.StartActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Small helpers shared by the course and accompany job tests. */
final class Ui {
    private Ui() {
    }

    /**
     * Starts the app as Android does with the seeded user's login stored (password 123456):
     * StartActivity sets the SDKs up and logs in, then MainActivity (tab 0) opens.
     */
    static MainActivity main(String phone) {
        forgetOldScreens();
        TestBackend.start();
        LoadStore.getInstances().setAcount(phone);
        LoadStore.getInstances().setPwd("123456");
        TestBackend.grantPermissions();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestBackend.idleUntil(() -> {
            Intent next = Shadows.shadowOf(start).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        return TestBackend.next(start);
    }

    /**
     * Screens of earlier tests in this JVM are never destroyed and stay in the app's static
     * broadcast registry; a fresh app process would not have them.
     */
    private static void forgetOldScreens() {
        try {
            java.lang.reflect.Field f = com.lorvatia.library.broadnotify.BroadNotifyUtils.class.getDeclaredField("receivers");
            f.setAccessible(true);
            ((java.util.List<?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a bottom tab (or any view) of the screen and lets the replies in. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.idleUntil(() -> true);
    }

    /** The first fragment of that type, searched through child fragment managers too. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        TestBackend.idleUntil(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits until the list holds at least n rows, then lays it out so row views exist. */
    static RecyclerView rows(View root, int listId, int n) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        list.setItemAnimator(null);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return laidOut(list);
    }

    /** A layout pass, so the list's row views exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Taps row i of a laid-out list. */
    static void tapRow(RecyclerView list, int i) {
        laidOut(list).findViewHolderForAdapterPosition(i).itemView.performClick();
        TestBackend.idleUntil(() -> true);
    }

    /** The index of the row whose view id shows that text. */
    static int row(RecyclerView list, int id, String text) {
        for (int i = 0; i < count(list); i++) {
            if (rowText(list, i, id).equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of row i's view id. */
    static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The message of the latest dialog (RemindDialog) if it is showing, else "". */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View message = d == null ? null : d.findViewById(com.lanvifen.app.R.id.library_remind_message_tv);
        return d != null && d.isShowing() && message != null ? ((TextView) message).getText().toString() : "";
    }

    /** Waits until a paying screen shows the user's coin balance ("使用N蓝币抵扣N元"). */
    static void coinsLoaded(Activity activity) {
        TestBackend.idleUntil(() -> text(activity, com.lanvifen.app.R.id.blue_currency_tv).matches("使用\\d+蓝币抵扣\\d+元"));
    }

    /** Waits for a toast with that text. */
    static void toast(String text) {
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs an app request class (POST) and waits for its reply; a failure comes back with status -1. */
    static BaseResponse call(AsyncHttpRequest request) {
        final BaseResponse[] done = new BaseResponse[1];
        request.setOnResponseListener(new OnResponseListener() {
            public void onStart(BaseResponse response) {
            }

            public void onSuccess(BaseResponse response) {
                done[0] = response;
            }

            public void onFailure(BaseResponse response) {
                response.setStatus(-1);
                done[0] = response;
            }
        });
        request.executePost();
        TestBackend.idleUntil(() -> done[0] != null);
        return done[0];
    }
}
