/*
 * Robolectric tests of the community tab's other entries: the application form, founding a
 * community, the introduction web pages, the news feed, courses and packages, two placeholder
 * screens, and the banner guides. ApplyConEditActivity is the shared form. It is reached from
 * three places, and each one passes a different int "type" extra (5, 2 and 3), which the tests
 * assert. fill drives that form: it types three fields, submits, and expects a given toast. page
 * reads back the content of a screen's WebView by fetching the last URL it was asked to load, so
 * the tests can check the text the page serves.
 */
package com.lanvifen.app.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.PlaceStoreUtils;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.AddressListRequest;
import com.lanvifen.app.ui.community.CommunityFragment;
import com.lanvifen.app.ui.community.apply.ApplyComActivity;
import com.lanvifen.app.ui.community.apply.ApplyConEditActivity;
import com.lanvifen.app.ui.community.course.ComCourseActivity;
import com.lanvifen.app.ui.community.dynamic.CommunityDynamicActivity;
import com.lanvifen.app.ui.community.introduce.ComIntroduceActivity;
import com.lanvifen.app.ui.community.my.ConfirmOrderActivity;
import com.lanvifen.app.ui.community.my.CourseComboActivity;
import com.lanvifen.app.ui.community.my.GuideDetailActivity;
import com.lanvifen.app.ui.community.my.ParentTestActivity;
import com.lanvifen.app.ui.course.fragment.OfflineCourseFragment;
import com.lanvifen.app.ui.course.fragment.SystemCourseFragment;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lanvifen.app.ui.homepage.dngroup.CooperateAndInvitActivity;
import com.lanvifen.app.ui.homepage.financial.FQIntroActivity;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;
import com.lorvatia.library.widget.NetImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Application forms, founding a community, intro pages, news feed, courses, placeholders, guides. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPagesTest {

    /**
     * Returns the view with id entry inside the CommunityFragment's root, for clicking one of the
     * tab's entries.
     */
    private static View tab(MainActivity main, int entry) {
        return fragment(main, CommunityFragment.class).getView().findViewById(entry);
    }

    /** The page the WebView of the screen loaded last, fetched as the WebView would. */
    private static String page(View root) throws Exception {
        // Robolectric's WebView shadow only records the URL it was asked to load. The page text is
        // therefore fetched here with a plain connection.
        String url = shadowOf((WebView) root.findViewById(R.id.webView)).getLastLoadedUrl();
        // toASCIIString percent-encodes any non-ASCII characters in the URL before URL opens it.
        // try-with-resources closes the stream, and the bytes are decoded as UTF-8.
        try (InputStream in = new URL(java.net.URI.create(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sets the name, phone and content fields in that order, submits, and asserts that the given
     * toast text appears. Each call is one full submit attempt.
     */
    private static void fill(ApplyConEditActivity form, String name, String phone, String content, String toast) {
        type(form, R.id.apply_name, name);
        type(form, R.id.apply_phone, phone);
        type(form, R.id.apply_content, content);
        form.findViewById(R.id.apply_submit).performClick();
        toast(toast);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sendTheRecruitmentApplication() {
        MainActivity main = main("13800000001");
        UISkipUtils.startCooperateAndInvitActivity(main, "招聘信息");
        CooperateAndInvitActivity page = next(main);
        ApplyConEditActivity form = open(page, R.id.apply);
        assertEquals(5, form.getIntent().getIntExtra("type", 0));
        // Fills the local place store from the server's address list before the region picker is
        // opened, so the picker has provinces, cities and districts to offer.
        PlaceStoreUtils.getInstance().insetAllPlaceData((List<ProvinceInfo>) call(new AddressListRequest()).getData());
        form.findViewById(R.id.apply_region).performClick();
        // The region picker is a popup window, taken as the application's most recent popup.
        View places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idleUntil(() -> texts(places).contains("天河区"));
        // Confirming without turning any wheel must give the full province, city and district
        // string checked on the next line.
        places.findViewById(R.id.enter_tv).performClick();
        assertEquals("广东省广州市天河区", text(form, R.id.apply_region));
        fill(form, "李晓明", "13800000001", "应聘课程顾问", "提交成功");
        // After a successful submit, returning from the form must finish the page it was opened
        // from.
        back(page, form);
        assertTrue(page.isFinishing());
    }

    @Test
    public void formChecksNamePhoneAndContent() {
        MainActivity main = main("13800000001");
        UISkipUtils.startFQIntroActivity(main);
        FQIntroActivity intro = next(main);
        ApplyConEditActivity form = open(intro, R.id.join_apply_tv);
        assertEquals(2, form.getIntent().getIntExtra("type", 0));
        // Each call leaves exactly one field wrong: an empty name, an empty phone, a seven-digit
        // phone, then empty content. Each case expects its own toast.
        fill(form, "", "13800000001", "加盟", "请输入姓名");
        fill(form, "李晓明", "", "加盟", "请输入手机号码");
        fill(form, "李晓明", "1380000", "加盟", "请输入正确的手机号！！");
        fill(form, "李晓明", "13800000001", "", "请输入申请内容");
        // None of the four failed submits may close the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void foundACommunity() {
        MainActivity main = Comm.communityTab("13800000006");
        ApplyComActivity apply = open(main, tab(main, R.id.apply_community));
        // The introduction text loads asynchronously, so the test waits for one expected phrase
        // before checking a second.
        idleUntil(() -> text(apply, R.id.apply_intro).contains("申请流程"));
        assertTrue(text(apply, R.id.apply_intro).contains("发起条件"));
        ApplyConEditActivity form = open(apply, R.id.apply_community_btn);
        assertEquals(3, form.getIntent().getIntExtra("type", 0));
        fill(form, "刘小红", "13800000006", "想在天河区发起亲子阅读圈", "提交成功");
        back(apply, form);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void readTheCommunityIntroPages() throws Exception {
        MainActivity main = Comm.communityTab("13800000001");
        ComIntroduceActivity intro = open(main, tab(main, R.id.community_introduce));
        PagerWithIndicator pager = (PagerWithIndicator) intro.findViewById(R.id.pager_indicator);
        SimpleViewPagerAdapter adapter = (SimpleViewPagerAdapter) pager.getViewPager().getAdapter();
        // The adapter's three titles are checked in order as their list's toString.
        assertEquals("[动能社区, 动能系统, 社区管理]", adapter.getTitles().toString());
        assertTrue(page(adapter.getItem(0).getView()).contains("同城家长圈"));
        // Page 2 gets a view only after it is selected, so the wait comes before its WebView is
        // read.
        pager.getViewPager().setCurrentItem(2);
        idleUntil(() -> adapter.getItem(2).getView() != null);
        assertTrue(page(adapter.getItem(2).getView()).contains("圈主发布公告"));
    }

    @Test
    public void readTheCommunityNewsFeed() {
        MainActivity main = Comm.communityTab("13800000001");
        CommunityDynamicActivity feed = open(main, tab(main, R.id.community_dynamic));
        RecyclerView rows = list(feed, 2);
        assertEquals("越秀成长圈读书会", text(row(rows, 0), R.id.title));
        WebCommentActivity detail = open(feed, rowWith(rows, R.id.title, "天河家长圈周末活动"));
        // The detail screen's URL must be HttpUrlManager.getNewsDetail formatted with the news id
        // "17".
        assertEquals(String.format(HttpUrlManager.getNewsDetail, "17"), detail.getIntent().getStringExtra("url"));
    }

    @Test
    public void browseCommunityCoursesAndPackages() {
        MainActivity main = Comm.communityTab("13800000001");
        ComCourseActivity courses = open(main, tab(main, R.id.community_course));
        // When opened from the community tab, the course screen hides its header.
        assertEquals(View.GONE, courses.findViewById(R.id.head_rl).getVisibility());
        idleUntil(() -> fragment(courses, OfflineCourseFragment.class) != null);
        RecyclerView offline = list(fragment(courses, OfflineCourseFragment.class).getView(), 1);
        assertTrue(texts(offline).contains("好习惯养成营"));
        // The packages screen is opened from main directly, and its SystemCourseFragment list must
        // contain the expected package.
        CourseComboActivity combo = open(main, tab(main, R.id.course_combo));
        idleUntil(() -> fragment(combo, SystemCourseFragment.class) != null);
        RecyclerView packages = list(fragment(combo, SystemCourseFragment.class).getView(), 1);
        assertTrue(texts(packages).contains("好习惯系统套餐"));
    }

    @Test
    public void confirmOrderPlaceholderAddsDummyRows() {
        // ConfirmOrderActivity is built on its own, without logging in, and has no rows right
        // after setup.
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) order.findViewById(R.id.list_course_content);
        assertEquals(0, rows.getAdapter().getItemCount());
        // Advances the main looper's clock by two seconds so delayed work runs. The adapter holds
        // five rows afterwards.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(5, rows.getAdapter().getItemCount());
        order.findViewById(R.id.pay).performClick();
        // Pressing pay leaves the row count at five.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void parentTestPageOpens() {
        ParentTestActivity test = Robolectric.buildActivity(ParentTestActivity.class).setup().get();
        // Only checks that the screen inflated some content.
        assertTrue(((ViewGroup) test.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void readAGuideFromTheCommunityBanner() throws Exception {
        MainActivity main = Comm.communityTab("13800000001");
        View banner = tab(main, R.id.banner);
        // The banner stays hidden until its images have loaded.
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        // The first NetImageView in the banner must open the guide with id "8", and the guide's
        // WebView page must contain the expected text.
        GuideDetailActivity guide = open(main, first(banner, NetImageView.class));
        assertEquals("8", guide.getIntent().getStringExtra("id"));
        assertTrue(page(guide.getWindow().getDecorView()).contains("同城圈子"));
    }
}
