package com.lanvifen.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.registerandlogin.StartActivity;
import com.lorvatia.library.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here (in place of an Android device): starts the backend stand-in, then the app
 * as Android starts it (DNEApplication, the launcher StartActivity) under Robolectric, grants the
 * permissions as a user would, follows the start chain and prints the screen it reaches and what it
 * shows; on MainActivity it opens each of the five tabs. A stored login is given with
 * -Dapp.account and -Dapp.password. Run: see README ("Start").
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        TestBackend.start();
        System.out.println("backend stand-in: " + System.getProperty("lanvifen.host"));
        String account = System.getProperty("app.account", "");
        if (!account.isEmpty()) {
            LoadStore.getInstances().setAcount(account);
            LoadStore.getInstances().setPwd(MD5.Str2MD5(System.getProperty("app.password", "")));
        }
        TestBackend.grantPermissions();
        final Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestBackend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Activity screen = TestBackend.next(start);
        Thread.sleep(1500);
        TestBackend.idleUntil(() -> true);
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        if (screen instanceof MainActivity) {
            int[] tabs = {R.id.fragment_table_homepage, R.id.fragment_table_curriculum, R.id.fragment_table_community,
                    R.id.fragment_table_accompany, R.id.fragment_table_personalcenter};
            for (int tab : tabs) {
                screen.findViewById(tab).performClick();
                Thread.sleep(1500);
                TestBackend.idleUntil(() -> true);
                Intent opened = shadowOf(screen).getNextStartedActivity();
                show("tab " + screen.getResources().getResourceEntryName(tab) + (opened == null ? ""
                        : " -> opens " + opened.getComponent().getShortClassName()), screen.getWindow().getDecorView());
            }
        }
    }

    private static void show(String title, View root) {
        System.out.println("== " + title + " ==\n" + TestBackend.texts(root).replace('\n', ' '));
    }
}
