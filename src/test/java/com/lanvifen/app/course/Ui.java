package com.lanvifen.app.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.registerandlogin.StartActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lorvatia.library.utils.MD5;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static com.lanvifen.app.TestBackend.*;

/** Small helpers of the course and accompany tests (the shared ones are in TestBackend). */
final class Ui {
    private Ui() {
    }

    /**
     * Starts the app as Android does with the seeded user's login stored (password 123456):
     * StartActivity sets the SDKs up and logs in, then MainActivity (tab 0) opens.
     */
    static MainActivity main(String phone) {
        start();
        LoadStore.getInstances().setAcount(phone);
        LoadStore.getInstances().setPwd(MD5.Str2MD5("123456"));
        grantPermissions();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> {
            Intent next = Shadows.shadowOf(start).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        return next(start);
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
        idleUntil(() -> text(activity, com.lanvifen.app.R.id.blue_currency_tv).matches("使用\\d+蓝币抵扣\\d+元"));
    }
}
