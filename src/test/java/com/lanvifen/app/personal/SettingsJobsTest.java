/*
 * Drives the centre grid entries beyond the profile: the evaluation web page, customer service,
 * system settings and the screens these open, plus screens for staff and streamers. Most tests
 * reach their screen through grid, passing the main screen and the icon resource of the entry to
 * tap; settings wraps this for the settings entry. Confirmation dialogs are answered with
 * confirmDialog. Web flows are driven by calling the WebView's own client with links read from
 * pages the backend serves. Outcomes are checked through toasts, started intents, stored
 * preferences and list contents.
 */
package com.lanvifen.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.ModuleCheckRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.ui.homepage.webshop.AddAdressActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.announcement.AnnouncementActivity;
import com.lanvifen.app.ui.personalcenter.announcement.ItemDetailAcitivity;
import com.lanvifen.app.ui.personalcenter.announcement.fragment.CompanyInformationFragment;
import com.lanvifen.app.ui.personalcenter.announcement.fragment.DepartmentPlanFragment;
import com.lanvifen.app.ui.personalcenter.consumerservice.ConsumerServiceActivity;
import com.lanvifen.app.ui.personalcenter.consumerservice.fragment.MyMessageFragment;
import com.lanvifen.app.ui.personalcenter.evaluating.WebMesureActivity;
import com.lanvifen.app.ui.personalcenter.seedhistory.DirectSeedHistoryActivity;
import com.lanvifen.app.ui.personalcenter.seedhistory.TestSeedNewActivity;
import com.lanvifen.app.ui.personalcenter.setting.FeedbackActivity;
import com.lanvifen.app.ui.personalcenter.setting.ResetPwActivity;
import com.lanvifen.app.ui.personalcenter.setting.SystemSettingActivity;
import com.lanvifen.app.ui.personalcenter.setting.receipt.ReceiptAddressActivity;
import com.lanvifen.app.ui.registerandlogin.LoginActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.webs.WebCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanvifen.app.personal.Centre.grid;
import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluation, customer service, settings and what opens from them, staff screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        start();
    }

    /**
     * Opens the main screen for the given account and taps the settings entry in its grid,
     * returning the SystemSettingActivity that starts.
     */
    private static SystemSettingActivity settings(String phone) {
        return grid(Centre.open(phone), R.mipmap.icon_set_system);
    }

    /**
     * Taps the confirm button of the most recently shown dialog. It must run right after the
     * action that shows that dialog, because getLatestDialog returns only the latest one.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.library_remind_enter_btn).performClick();
    }

    @Test
    public void evaluationPageLeadsToResultAndARecommendedCourse() throws Exception {
        WebMesureActivity web = grid(Centre.open("13800000012"), R.mipmap.icon_system_evaluation);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        String page = shadowOf(view).getLastLoadedUrl();
        // The evaluation page is the questions URL with the account's uid as the query; for this
        // account the uid is 12.
        assertEquals(HttpUrlManager.questions + "?uid=12", page);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The first link on the questions page may be relative, so it is resolved against the page
        // URL to give an absolute result URL.
        String result = URI.create(page).resolve(link(page)).toString();
        // Hands the URL to the screen's own WebViewClient, as the WebView would on navigation; the
        // screen then retitles itself as the result page.
        client.shouldOverrideUrlLoading(view, result);
        assertEquals("测评结果", text(web, R.id.main_nav_title_tv));
        // The result page's first link is a course link. The client turns it into a start of
        // OfflineCourseDetailActivity with courseId "1" instead of loading it.
        client.shouldOverrideUrlLoading(view, link(result));
        Intent course = shadowOf(web).getNextStartedActivity();
        assertEquals(OfflineCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("courseId"));
    }

    /** The first link of a page the backend serves. */
    private static String link(String url) throws Exception {
        // toASCIIString percent-encodes any non-ASCII characters before the connection is opened;
        // the whole body is then read and decoded as UTF-8.
        try (InputStream in = new URL(URI.create(url).toASCIIString()).openStream()) {
            // Captures only the first double-quoted href value; single-quoted or unquoted links
            // are not matched.
            Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Fails the test if the page has no such link, rather than returning null.
            assertTrue(m.find());
            return m.group(1);
        }
    }

    @Test
    public void postAMessageThenReadItAndCallService() {
        ConsumerServiceActivity service = grid(Centre.open("13800000012"), R.mipmap.icon_service_consumer);
        // Waits until the submit button can be found in the view tree, since it is not there right
        // after the screen starts.
        idleUntil(() -> service.findViewById(R.id.btn_submit) != null);
        // Submitting an empty message only shows a toast; nothing is posted.
        service.findViewById(R.id.btn_submit).performClick();
        toast("留言不能为空!");
        ((EditText) service.findViewById(R.id.et_post_message)).setText("能开发票吗？");
        // A posted message switches the pager to its second page, the account's own messages,
        // where the new message becomes the first row.
        service.findViewById(R.id.btn_submit).performClick();
        ViewPager pager = (ViewPager) service.findViewById(R.id.view_pager);
        idleUntil(() -> pager.getCurrentItem() == 1);
        View mine = fragment(service, MyMessageFragment.class).getView();
        idleUntil(() -> count(mine, R.id.recycler_view) > 0);
        assertEquals("能开发票吗？", text(row((RecyclerView) mine.findViewById(R.id.recycler_view), 0), R.id.tv_help));
        // right_ibtn starts a dial intent for the service number; it opens the dialer rather than
        // placing the call.
        service.findViewById(R.id.right_ibtn).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0001", dial.getData().toString());
    }

    @Test
    public void settingsForOtherPositionWifiSwitchVersionAndAbout() {
        SystemSettingActivity set = settings("13800000012");
        // For an account whose position is other, the payment-password row is hidden; the partner
        // test below uses that row.
        assertEquals(View.GONE, set.findViewById(R.id.rl_change_payment_psw).getVisibility());
        // version_tv reads as latest once the version check reply arrives; the later tap on
        // rl_version answers with the already-latest toast.
        idleUntil(() -> text(set, R.id.version_tv).equals("最新"));
        // The setting is compared with the value stored before the click, so the test holds
        // whichever way the setting starts.
        boolean limit = LoadStore.getInstances().getWatchLimit();
        click(set.findViewById(R.id.sb_limit));
        assertEquals(!limit, LoadStore.getInstances().getWatchLimit());
        set.findViewById(R.id.rl_version).performClick();
        toast("已是最新版本！");
        set.findViewById(R.id.rl_about_us).performClick();
        // About opens WebCommentActivity with type 5.
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(WebCommentActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(5, about.getIntExtra("type", 0));
    }

    @Test
    public void partnerResetsPayPasswordWithSecurityAnswers() {
        SystemSettingActivity set = settings("13800000011");
        ResetPwActivity reset = open(set, R.id.rl_change_payment_psw);
        ((EditText) reset.findViewById(R.id.fathername)).setText("吴小海");
        ((TextView) reset.findViewById(R.id.birthday)).setText("1970-07-07");
        ((EditText) reset.findViewById(R.id.password)).setText("135790");
        ((EditText) reset.findViewById(R.id.password_confirm)).setText("135791");
        // The mismatched confirmation is reported first, before the security answers are sent.
        reset.findViewById(R.id.confirm).performClick();
        toast("确认密码不一致");
        ((EditText) reset.findViewById(R.id.password_confirm)).setText("135790");
        reset.findViewById(R.id.confirm).performClick();
        // With matching passwords the answers reach the backend, which rejects the wrong father's
        // name. Changing only that field then succeeds and finishes the screen.
        toast("密保答案不正确");
        ((EditText) reset.findViewById(R.id.fathername)).setText("吴大海");
        reset.findViewById(R.id.confirm).performClick();
        toast("重设密码成功");
        assertTrue(reset.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenIsSent() {
        // Empty feedback is refused with a toast; once text is entered, the submit succeeds, shows
        // a toast and finishes the screen.
        FeedbackActivity feedback = open(settings("13800000012"), R.id.rl_feedback);
        feedback.findViewById(R.id.btn_submit).performClick();
        toast("意见不能为空!");
        ((EditText) feedback.findViewById(R.id.et_post_message)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_submit).performClick();
        toast("意见反馈成功！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutClearsTheStoredLoginAndOpensLogin() {
        SystemSettingActivity set = settings("13800000004");
        // Logout asks for confirmation in a dialog, which is confirmed straight away.
        set.findViewById(R.id.btn_logout).performClick();
        confirmDialog();
        // Idles the main looper for three seconds of clock time, so any work posted with a delay
        // up to that long runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After logout the login flag is off, the stored uid is the empty string and the cached
        // user has no id.
        assertFalse(LoadStore.getInstances().isLogin());
        assertEquals("", LoadStore.getInstances().getUid());
        assertTrue(TextUtils.isEmpty(UserUtils.getIntances().getUserInfo().getId()));
        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void addressesDefaultEditAndDelete() {
        SystemSettingActivity set = settings("13800000012");
        ReceiptAddressActivity addresses = open(set, R.id.rl_shipment_address);
        RecyclerView rv = list(addresses, 1);
        // The account starts with two addresses, the first of them the default.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Tapping the switch on the row that is already the default only shows a toast. Tapping
        // the second row's switch makes it the default, and the list reorders so that this address
        // comes first.
        row(rv, 0).findViewById(R.id.mixed_switch).performClick();
        toast("已经是默认地址！！");
        row(rv, 1).findViewById(R.id.mixed_switch).performClick();
        toast("默认地址保存成功！！");
        idleUntil(() -> text(row(rv, 0), R.id.tvAddr).endsWith("江南大道2号"));

        // After the reorder, row 1 holds the former default, which is the address opened here for
        // editing.
        AddAdressActivity edit = open(addresses, row(rv, 1).findViewById(R.id.edit));
        ((EditText) edit.findViewById(R.id.detail_address_et)).setText("科技园8号");
        edit.findViewById(R.id.right_btn).performClick();
        toast("修改地址成功");
        // The result is fed back to the list screen by hand with RESULT_CANCELED, and the list
        // still shows the edited address, so its refresh does not wait for RESULT_OK.
        shadowOf(addresses).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        idleUntil(() -> text(row(rv, 1), R.id.tvAddr).endsWith("科技园8号"));

        // Deleting needs the dialog confirmed; the list then drops from two rows to one.
        row(rv, 1).findViewById(R.id.delete).performClick();
        confirmDialog();
        toast("成功删除地址！！");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        MainActivity main = Centre.open("13800000001");
        // Opened with 1 as the second argument, the screen acts as a picker. A row tap sets result
        // code 66, puts the tapped ReceiptAddressInfo under the extra "ReceiptAddressInfo" and
        // finishes the screen.
        UISkipUtils.startReceiverAddressActivity(main, 1);
        ReceiptAddressActivity pick = next(main);
        row(list(pick, 1), 0).performClick();
        assertEquals(66, shadowOf(pick).getResultCode());
        ReceiptAddressInfo info = (ReceiptAddressInfo) shadowOf(pick).getResultIntent().getSerializableExtra("ReceiptAddressInfo");
        assertEquals(1, info.getIsDefault());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void streamerSeesLiveHistory() {
        ModuleCheckRequest module = new ModuleCheckRequest();   // the start chain's live-module check
        module.setVersionName("1.0");
        // The request runs before the centre is opened, so the seed flag is already stored; the
        // test asserts the flag before going on.
        call(module);
        assertTrue(LoadStore.getInstances().getSeedFlag());
        DirectSeedHistoryActivity history = grid(Centre.open("13800000003"), R.mipmap.icon_direct_seed_history);
        // The first live-history row must include the course title asserted here among its texts.
        assertTrue(texts(row(list(history, 1), 0)).contains("亲子沟通直播课"));
    }

    @Test
    public void staffReadsCompanyAnnouncements() {
        AnnouncementActivity notices = grid(Centre.open("13800000003"), R.mipmap.icon_notice_company);
        // Both announcement fragments load their lists separately, so the test waits until each
        // holds two rows.
        View company = fragment(notices, CompanyInformationFragment.class).getView();
        View plan = fragment(notices, DepartmentPlanFragment.class).getView();
        idleUntil(() -> count(company, R.id.recycler_view) == 2 && count(plan, R.id.recycler_view) == 2);
        RecyclerView rv = (RecyclerView) company.findViewById(R.id.recycler_view);
        assertTrue(texts(row(rv, 0)).contains("新校区开业"));
        ItemDetailAcitivity detail = open(notices, row(rv, 0));
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The detail loads noticeDetailUrl with the announcement id as the query; the first
        // company row has id 2.
        assertEquals(HttpUrlManager.noticeDetailUrl + "?id=2", url);
    }

    @Test
    public void testScreenShowsThePlayerOverlay() {
        MainActivity main = Centre.open("13800000001");
        UISkipUtils.startTestSeedNewActivity(main);
        TestSeedNewActivity test = next(main);
        // On the test screen the player overlay is visible and the push view is hidden.
        assertEquals(View.VISIBLE, test.findViewById(R.id.seed_player_layout).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.seed_push_flow_view).getVisibility());
    }
}
