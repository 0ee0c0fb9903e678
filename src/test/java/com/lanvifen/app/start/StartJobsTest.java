/*
 * Runs the start chain the way Android launches it and checks which screen each branch reaches. A
 * first start leads to the guide, and main is reached with a stored login. Login is reached
 * without stored credentials, or after the write-settings screen is left ungranted. runStart
 * grants permissions, builds StartActivity and returns the first queued intent that is not the
 * write-settings screen; the LoadStore first-start flag and credentials set beforehand pick the
 * branch. Two more tests go past the start screen, through the guide's last page and through a
 * phone-and-password login.
 */
package com.lanvifen.app.start;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.lanvifen.app.TestBackend;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.registerandlogin.LoginActivity;
import com.lanvifen.app.ui.registerandlogin.LoginGuideAcivity;
import com.lanvifen.app.ui.registerandlogin.StartActivity;
import com.lorvatia.library.utils.MD5;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvifen.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain as Android runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * peek leaves the intent queued while waiting, and getNextStartedActivity then removes and
     * returns it.
     */
    private Intent runStart() {
        TestBackend.grantPermissions();
        final Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The condition stays false while nothing is queued, or while the head of the queue is the
        // write-settings action.
        TestBackend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null
                && !android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(shadowOf(start).peekNextStartedActivity().getAction()));
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void startWithoutStoredLoginEndsOnLogin() {
        // Clearing the first-start flag skips the guide, and with no stored account the chain ends
        // on login.
        LoadStore.getInstances().setFirstStart(false);
        Intent next = runStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startGoesOnToLoginWhenWriteSettingsAreNotGranted() {
        LoadStore.getInstances().setFirstStart(false);
        TestBackend.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        // Marking the write-settings app op as errored makes StartActivity open the system
        // write-settings screen during setup.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(start.get()).getNextStartedActivity().getAction());
        // back from the settings screen without granting
        start.pause().resume();
        // With the op still errored after the resume, the next queued intent must be
        // LoginActivity.
        TestBackend.idleUntil(() -> shadowOf(start.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithStoredLoginEndsOnMain() {
        // With a stored account and hashed password the chain logs in on its own, and the stored
        // uid becomes 1.
        LoadStore.getInstances().setAcount("13800000001");
        LoadStore.getInstances().setPwd(MD5.Str2MD5("123456"));
        Intent next = runStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", LoadStore.getInstances().getUid());
    }

    @Test
    public void firstStartShowsGuideWhoseLastPageOpensLogin() {
        // Nothing is set here, so a fresh LoadStore counts as a first start. Reaching the guide
        // clears the flag, as the next assert checks.
        Intent next = runStart();
        assertEquals(LoginGuideAcivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoadStore.getInstances().getFirstStart());
        // The guide is built with the intent that the start screen queued.
        LoginGuideAcivity guide = Robolectric.buildActivity(LoginGuideAcivity.class, next).setup().get();
        // The ViewPager is the first child of the carousel widget.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.carousel_widget)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // performClick returns true only when a click listener runs. So page 0 has no listener,
        // and the last of the three pages has one.
        assertFalse(((View) pager.getAdapter().instantiateItem(pager, 0)).performClick());
        assertTrue(((View) pager.getAdapter().instantiateItem(pager, 2)).performClick());
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default here is true, so a false result proves the guide put fromFlag as false.
        assertFalse(login.getBooleanExtra("fromFlag", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginWithPhoneAndPasswordReachesMainAndStoresUid() {
        // fromFlag is passed as false, the same way the guide passes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("fromFlag", false)).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.action_login_btn).performClick();
        // The test waits for the started intent before reading the uid, which for the second
        // number is 2.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", LoadStore.getInstances().getUid());
        assertEquals(MD5.Str2MD5("123456"), LoadStore.getInstances().getPwd()); // the password itself is not stored
    }
}
