package com.lanvifen.app.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.mainactivity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import static com.lanvifen.app.TestBackend.*;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-area tests (the shared ones are in TestBackend). */
final class HomeUi {
    private HomeUi() {
    }

    /** Logs in (or not, for null) and opens MainActivity on its default home tab, home data loaded. */
    static MainActivity home(String phone) {
        MainActivity main = main(phone);
        idleUntil(() -> ((ViewGroup) main.findViewById(R.id.course_recommend_layout)).getChildCount() > 0);
        return main;
    }

    /** Lets the main looper run for ms (replies that change nothing visible). */
    static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the view until its popup shows (its menu data arrives with a reply), then returns the popup. */
    static View menu(Activity a, int id) {
        idleUntil(() -> {
            click(a, id);
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return popup();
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

    /** The short class name of the screen from started last (not taken), or null. */
    static String started(Activity from) {
        android.content.Intent i = shadowOf(from).peekNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName();
    }
}
