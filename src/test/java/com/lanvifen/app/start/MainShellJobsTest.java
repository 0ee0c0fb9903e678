/*
 * Drives the app's main shell through Robolectric, one flow per test: switching the five tabs and
 * leaving with a double back press, a guest tapping the personal tab, the version check with and
 * without a newer server version, a push broadcast that signs the user out, and sharing a product
 * from its detail page. Activities are built with Robolectric and followed through the intents
 * they queue. Dialogs, toasts and popups are read back from Robolectric's shadows. Credentials and
 * the uid live in the LoadStore singleton, which a test fills before it builds the screens that
 * read it. The helpers find the visible tab fragment and the RemindDialog that is showing, and
 * read that dialog's message text.
 */
package com.lanvifen.app.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.TestBackend;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.services.UpdateVersionService;
import com.lanvifen.app.ui.accompany.AccompanyFragment;
import com.lanvifen.app.ui.community.CommunityFragment;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.homepage.HomePageFragment;
import com.lanvifen.app.ui.homepage.webshop.CommodityDetailActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.PersonalCenterFragment;
import com.lanvifen.app.ui.personalcenter.setting.SystemSettingActivity;
import com.lanvifen.app.ui.registerandlogin.ForceLogoutActivity;
import com.lanvifen.app.ui.registerandlogin.LoginActivity;
import com.lanvifen.app.ui.registerandlogin.StartActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.utils.AppUtils;
import com.lorvatia.library.utils.MD5;
import com.lorvatia.library.widget.dialog.RemindDialog;
import com.tencent.imsdk.TIMManager;
import com.umengs.library.UMManagerAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs and exit, update prompt, sign-out pushed from another device, share. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobsTest {

    /**
     * Runs before every test method, so TestBackend.start comes before any LoadStore values or
     * permissions that a test sets itself.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Builds MainActivity through create, start, resume and visible with no intent extras, so its
     * state comes only from what LoadStore and TestBackend already hold.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Scans every fragment in the support manager and returns the class of the one that is not
     * hidden, or null when none is visible. For example, after the community tab is clicked, only
     * CommunityFragment passes the check.
     */
    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // Fails as soon as a second unhidden fragment turns up, because shown was already
                // set by the first one.
                assertNull("one tab shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** The RemindDialog on screen, once one shows. */
    private static Dialog remindDialog() {
        // idleUntil only waits, so the same filter runs again below to fetch the dialog. get()
        // throws if the dialog stops showing in between.
        TestBackend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RemindDialog && d.isShowing()));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RemindDialog && d.isShowing()).findFirst().get();
    }

    /**
     * Throws a NullPointerException if the dialog's layout has no view with the library message
     * id.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(com.lorvatia.library.R.id.library_remind_message_tv)).getText().toString();
    }

    @Test
    public void switchFiveTabsAndDoubleBackExits() {
        // A stored account and hashed password make StartActivity take the stored-login path,
        // which StartJobsTest shows ending on MainActivity.
        LoadStore.getInstances().setAcount("13800000001");
        LoadStore.getInstances().setPwd(MD5.Str2MD5("123456"));
        TestBackend.grantPermissions();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits for an intent that names a component, so an action-only intent such as the
        // write-settings screen does not count as the next screen.
        TestBackend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null
                && shadowOf(start).peekNextStartedActivity().getComponent() != null);
        MainActivity main = TestBackend.next(start);
        // The two arrays are paired: clicking tabs[i] must leave exactly shown[i] visible. The
        // home tab comes last, so the loop also checks switching back to the tab that
        // personalTabAsGuestOpensLogin finds still shown.
        int[] tabs = {R.id.fragment_table_curriculum, R.id.fragment_table_community, R.id.fragment_table_accompany,
                R.id.fragment_table_personalcenter, R.id.fragment_table_homepage};
        Class<?>[] shown = {CourseFragment.class, CommunityFragment.class, AccompanyFragment.class,
                PersonalCenterFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper lets the fragment show and hide work finish before shownTab
            // reads the hidden flags.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], shownTab(main));
        }
        // Both values come from the signed-in session. The alias is waited for rather than read
        // once.
        TestBackend.idleUntil(() -> "alias1".equals(JPushInterface.getAlias()));
        assertEquals("user1", TIMManager.getInstance().getLoginUser());

        // One ACTION_DOWN event is reused for both presses. The first only shows the exit toast
        // and keeps the activity; the second, with no looper time passing in between, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序！！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void personalTabAsGuestOpensLogin() {
        // No login is set up here, so the user is a guest.
        MainActivity main = main();
        main.findViewById(R.id.fragment_table_personalcenter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap starts LoginActivity instead of switching tabs, so the home tab stays the
        // visible one.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomePageFragment.class, shownTab(main));
    }

    @Test
    public void newerServerVersionPromptsDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed versionName is lowered to 0.9 before main() is built, so the check made
        // when MainActivity starts sees the server's v1.0 as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        main();
        Dialog prompt = remindDialog();
        assertEquals("发现最新版本v1.0\n是否更新版本?", message(prompt));
        // Confirming starts UpdateVersionService with the apk address in the downurl extra. Only
        // the end of that address is asserted.
        prompt.findViewById(com.lorvatia.library.R.id.library_remind_enter_btn).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateVersionService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("downurl").endsWith("/download/lanvifen-1.0.apk"));
    }

    @Test
    public void sameVersionSaysUpToDate() {
        TestBackend.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UISkipUtils.startSystemSettingActivity(host, true);
        SystemSettingActivity settings = TestBackend.next(host);
        settings.findViewById(R.id.rl_version).performClick();
        // When the installed version matches, the result is the up-to-date toast alone, and no
        // RemindDialog of any kind may have been shown.
        TestBackend.toast("已是最新版本！");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RemindDialog));
    }

    @Test
    public void pushFromAnotherDeviceSignsOut() {
        TestBackend.login("13800000001");
        MainActivity main = main();
        // Intents queued while MainActivity started are dropped, so the null check below sees only
        // what the broadcast itself starts.
        shadowOf(main).clearNextStartedActivities();
        Application app = RuntimeEnvironment.getApplication();
        // The base intent is copied for each send, so the second broadcast does not carry the
        // first one's extra. Its category is the app's package name.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName());
        // A message equal to this device's AppUtils.getMchId() value starts nothing.
        app.sendBroadcast(new Intent(push).putExtra(JPushInterface.EXTRA_MESSAGE, AppUtils.getMchId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Any other message value starts ForceLogoutActivity, which then shows the notice dialog.
        app.sendBroadcast(new Intent(push).putExtra(JPushInterface.EXTRA_MESSAGE, "serial-of-other-device"));
        shadowOf(Looper.getMainLooper()).idle();
        ForceLogoutActivity out = TestBackend.next(main);
        Dialog notice = remindDialog();
        assertEquals("当前帐号在其他设备登录，请重新登录!!", message(notice));
        notice.findViewById(com.lorvatia.library.R.id.library_remind_enter_btn).performClick();
        // Two seconds of looper time run after the confirm button. By then the login flag is off,
        // the uid is empty, MainActivity is finishing and LoginActivity has been started from the
        // logout screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(LoadStore.getInstances().isLogin());
        assertEquals("", LoadStore.getInstances().getUid());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareProductFromDetailPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the detail page for product id 2, the id that the share link must end with.
        UISkipUtils.startCommodityDetailActivity(host, "2");
        CommodityDetailActivity detail = TestBackend.next(host);
        // The price text starting with the currency sign shows that the detail reply has been
        // bound before the share button is tapped.
        TestBackend.idleUntil(() -> ((TextView) detail.findViewById(R.id.price_tv)).getText().toString().startsWith("￥"));
        detail.findViewById(R.id.right_ibtn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) popup.getContentView().findViewById(com.lorvatia.library.R.id.library_share_item_ll);
        // Each child of the share row is cast to TextView and matched by its label. A child that
        // is not a TextView would throw a ClassCastException.
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("微信好友".equals(((TextView) items.getChildAt(i)).getText().toString()))
                items.getChildAt(i).performClick();
        }
        // Choosing an item closes the popup, and the toast then reports that the share service is
        // unavailable.
        assertFalse(popup.isShowing());
        TestBackend.toast("分享服务不可用");
        // getLastShare returns the last recorded share as one string. Only its fixed start and the
        // product path at its end are asserted, which leaves the host between them open.
        String share = UMManagerAPI.getInstances().getShareUtils(detail).getLastShare();
        assertTrue(share, share.startsWith("url 3 成长日记本 null ") && share.endsWith("/product/shareProductDetail.do?id=2"));
    }
}
