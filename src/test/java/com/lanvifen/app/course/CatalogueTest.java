/*
 * Opens the course catalogue under Robolectric, switches tabs through the course fragment's pager,
 * and checks lists, filters and the offline, online and system detail screens against the test
 * backend. Filtering goes through the popup on rl_filter: the given choices are tapped in order
 * and white_v closes it. A test then waits for the list count to change before reading rows.
 * Backend state such as play counts and collections is read through requests before and after a
 * tap, so a change is checked as a difference rather than as a fixed value.
 */
package com.lanvifen.app.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
import com.lanvifen.app.api.data.personcenter.CourseCollectionInfo;
import com.lanvifen.app.api.http.request.course.OnlineCourseDetailRequest;
import com.lanvifen.app.api.http.request.personalcenter.CourseCollectionListRequest;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.course.SystemCourseCouponActivity;
import com.lanvifen.app.ui.course.SystemCourseDetailActivity;
import com.lanvifen.app.ui.course.direct.detilas.DirectSeedDetailsActivity;
import com.lanvifen.app.ui.course.fragment.OfflineCourseFragment;
import com.lanvifen.app.ui.course.fragment.OnlineCourseFragment;
import com.lanvifen.app.ui.course.fragment.SystemCourseFragment;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course catalogue, its filters and the course detail screens. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private MainActivity courseTab(String phone) {
        MainActivity main = Ui.main(phone);
        click(main, R.id.fragment_table_curriculum);
        return main;
    }

    private static ViewPager pager(MainActivity main) {
        // The pager lives inside CourseFragment's view, so the course tab must already be shown.
        return (ViewPager) fragment(main, CourseFragment.class).getView().findViewById(R.id.viewpager);
    }

    /** Opens the filter popup of the current tab, taps the given choices, closes it. */
    private static void filter(MainActivity main, int... choices) {
        click(main, R.id.rl_filter);
        // The application shadow's latest popup is the one rl_filter just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int id : choices) {
            pop.getContentView().findViewById(id).performClick();
        }
        // white_v is tapped after all choices to close the popup.
        pop.getContentView().findViewById(R.id.white_v).performClick();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads the text view with the given id from each row up to the current count, so an empty
        // list gives an empty result.
        for (int i = 0; i < count(list); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    @Test
    public void browseOfflineCoursesLoadMoreAndFilter() {
        MainActivity main = courseTab("13800000041");
        OfflineCourseFragment offline = fragment(main, OfflineCourseFragment.class);
        RecyclerView list = list(offline.getView(), 10);
        assertEquals(10, count(list));
        assertEquals("好习惯养成营", text(row(list, 0), R.id.title));
        offline.loadMore();
        list(offline.getView(), 12);
        // The first page holds 10 rows, and loadMore adds 2, making 12.
        assertEquals(12, count(list));

        filter(main, R.id.parent_course_rb);
        // The list changes only after the filter's reload is answered, so the count is waited on
        // before the rows are read.
        idleUntil(() -> count(list) == 3);
        list(offline.getView(), 3);
        assertEquals(List.of("做智慧父母", "父母沟通工作坊", "英国游学营"), texts(list, R.id.title));
        filter(main, R.id.all_rb, R.id.public_rb);
        idleUntil(() -> count(list) == 2);
        list(offline.getView(), 2);
        // all_rb is tapped before public_rb in the same popup. The 2 rows left are both public
        // courses.
        assertEquals(List.of("公益课", "公益课"), texts(list, R.id.courseType));
    }

    @Test
    public void onlineFilterByAudioOtherTabsCannotFilterAndTabReturnsToOffline() {
        MainActivity main = courseTab("13800000041");
        pager(main).setCurrentItem(1);
        OnlineCourseFragment online = fragment(main, OnlineCourseFragment.class);
        RecyclerView list = list(online.getView(), 6);
        filter(main, R.id.music_rb);
        idleUntil(() -> count(list) == 2);
        list(online.getView(), 2);
        // The audio filter leaves 2 of the 6 online rows.
        assertEquals(List.of("睡前故事", "亲子沟通音频课"), texts(list, R.id.good_type_tv));

        pager(main).setCurrentItem(2);
        click(main, R.id.rl_filter);
        assertEquals("系统课程不支持筛选功能！", ShadowToast.getTextOfLatestToast());
        pager(main).setCurrentItem(3);
        click(main, R.id.rl_filter);
        // Tabs 2 and 3 refuse filtering, each with its own toast.
        assertEquals("直播不支持筛选功能！", ShadowToast.getTextOfLatestToast());

        // the course tab sends defalutModel 0: coming back shows the offline tab again
        click(main, R.id.fragment_table_homepage);
        click(main, R.id.fragment_table_curriculum);
        assertEquals(0, pager(main).getCurrentItem());
    }

    @Test
    public void offlineCourseDetailsAndCollectToggle() {
        MainActivity main = courseTab("13800000041");
        RecyclerView list = list(fragment(main, OfflineCourseFragment.class).getView(), 1);
        click(row(list, 0));
        OfflineCourseDetailActivity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        assertEquals("好习惯养成营", text(detail, R.id.course_name_tv));
        assertEquals("孩子课程", text(detail, R.id.course_type_tv));
        assertEquals("￥1980.0", text(detail, R.id.course_price_tv));
        assertEquals("报到时间：2025-09-20 09:00", text(detail, R.id.register_time_tv));
        assertEquals("报到地点：广东省广州市天河区学府路1号", text(detail, R.id.register_address_tv));
        assertTrue(((LinearLayout) detail.findViewById(R.id.register_contacts_ll)).getChildCount() > 0);
        click(detail, R.id.rl_course_introduce);
        // The introduction screen is opened with a url whose query carries the course id and type.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("/course/getIntroduction.do?id=1&typeName=1"));
        click(detail, R.id.rl_advisory);
        // The advisory row starts a tel: intent with the course's contact number.
        assertEquals("tel:020-88880001", shadowOf(detail).getNextStartedActivity().getData().toString());

        click(detail, R.id.right2_ibtn);
        toast("收藏成功");
        assertTrue(collected("1"));
        click(detail, R.id.right2_ibtn);
        toast("取消收藏");
        // The collect button toggles: the first tap adds course 1 to the collection list and the
        // second removes it.
        assertFalse(collected("1"));
    }

    @SuppressWarnings("unchecked")
    private static boolean collected(String courseId) {
        // Scans the whole collection list. A course not found returns false, and so does an empty
        // list.
        for (CourseCollectionInfo info : (List<CourseCollectionInfo>) call(new CourseCollectionListRequest()).getData()) {
            if (courseId.equals(info.getCourseId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void priceShowsOfflinePayOrPublicAndUnknownCourseFails() {
        MainActivity main = Ui.main("13800000041");
        // With isOff 1 the price view shows the on-site text. A public course shows its type there
        // instead of an amount.
        assertEquals("线下支付", detailPrice(main, "7", 1));
        assertEquals("公益课", detailPrice(main, "4", 0));
        UISkipUtils.startOfflineCourseDetailActivity(main, "999", "孩子课程", 0);
        next(main);
        // An unknown id yields a toast instead of details, so detailPrice is not used here: it
        // would wait for a price that never comes.
        toast("课程不存在");
    }

    private static String detailPrice(MainActivity main, String id, int isOff) {
        UISkipUtils.startOfflineCourseDetailActivity(main, id, "", isOff);
        Activity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        return text(detail, R.id.course_price_tv);
    }

    @Test
    public void watchPublicOnlineCourseCountsThePlay() {
        MainActivity main = courseTab("13800000041");
        pager(main).setCurrentItem(1);
        RecyclerView list = list(fragment(main, OnlineCourseFragment.class).getView(), 6);
        assertEquals("家庭教育公开课", text(row(list, 2), R.id.good_type_tv));
        // The play count is read from the backend before opening, so the detail screen's count can
        // be compared with it.
        int before = plays("15");
        click(row(list, 2));
        OnlineCourseDetailActivity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        assertEquals("公益课", text(detail, R.id.course_price_tv));
        assertEquals(before + "次播放", text(detail, R.id.play_count_tv));
        // Course 15 is public: its price reads as a public course and no buy button is shown.
        assertFalse(Ui.shown(detail, R.id.buy_course_tv));

        click(detail, R.id.defalut_player_layout);
        // Tapping the player cover hides it and starts playback, which saves one play.
        assertFalse(Ui.shown(detail, R.id.defalut_player_layout));
        // the list row is bumped through broadcast 14 once the play is saved
        idleUntil(() -> {
            // The list is fetched again inside the wait so the refreshed row is read.
            list(fragment(main, OnlineCourseFragment.class).getView(), 6);
            return text(row(list, 2), R.id.play_num_tv).equals((before + 1) + "次播放");
        });
        // The backend count must be exactly one higher than before.
        assertEquals(before + 1, plays("15"));
    }

    @Test
    public void paidCourseNotBoughtAsksToBuyFirst() {
        MainActivity main = courseTab("13800000041");
        pager(main).setCurrentItem(1);
        RecyclerView list = list(fragment(main, OnlineCourseFragment.class).getView(), 6);
        click(row(list, 0));
        OnlineCourseDetailActivity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        assertEquals("￥99.0", text(detail, R.id.course_price_tv));
        assertTrue(Ui.shown(detail, R.id.buy_course_tv));
        int before = plays("13");
        click(detail, R.id.defalut_player_layout);
        assertEquals("请先购买再观看！", Ui.dialogText());
        assertTrue(Ui.shown(detail, R.id.defalut_player_layout));
        // For a paid course not bought, the player tap shows a buy-first dialog, keeps the cover,
        // and saves no play.
        assertEquals(before, plays("13"));
    }

    @Test
    public void networkChangesWhileWatchingAreAnnounced() {
        // The flag is set on the shared LoadStore instance before the detail screen is built.
        com.lanvifen.app.api.util.LoadStore.getInstances().setWatchLimit(true);
        MainActivity main = Ui.main("13800000041");
        Intent open = new Intent(main, OnlineCourseDetailActivity.class).putExtra("courseId", "15");
        OnlineCourseDetailActivity detail = Robolectric.buildActivity(OnlineCourseDetailActivity.class, open).setup().get();
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE));
        net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        detail.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A mobile connection brings a dialog asking whether to keep playing off WiFi.
        idleUntil(() -> Ui.dialogText().equals("当前网络状态非WiFI，是否继续播放？"));
        net.setActiveNetworkInfo(null);
        detail.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With no active network, the next broadcast brings a disconnected dialog instead.
        idleUntil(() -> Ui.dialogText().equals("网络已经断开，请检查网络！！"));
    }

    private static int plays(String courseId) {
        OnlineCourseDetailRequest request = new OnlineCourseDetailRequest();
        request.setCourseId(courseId);
        // Reads the play count straight from the backend, independent of what any screen shows.
        return ((OnlineCourseDetailInfo) call(request).getData()).getVedioPalys();
    }

    @Test
    public void systemPackageShowsItsCoursesGiftAndLiveCoupons() {
        MainActivity main = courseTab("13800000041");
        pager(main).setCurrentItem(2);
        RecyclerView list = list(fragment(main, SystemCourseFragment.class).getView(), 3);
        click(row(list, 0));
        SystemCourseDetailActivity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        assertEquals("好习惯系统套餐", text(detail, R.id.course_name_tv));
        assertEquals("￥2580.00", text(detail, R.id.course_price_tv));
        assertEquals("亲子沟通手册", text(detail, R.id.commodity_name));
        assertEquals("直播体验券2张", text(detail, R.id.tickets));
        LinearLayout courses = (LinearLayout) detail.findViewById(R.id.course_ll);
        // The package lists its 2 courses as child views of course_ll.
        assertEquals(2, courses.getChildCount());

        courses.getChildAt(1).performClick();
        assertEquals(OnlineCourseDetailActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.layout_tickets);
        SystemCourseCouponActivity coupons = next(detail);
        RecyclerView rows = list(coupons, 2);
        assertEquals(2, count(rows));
        // The live coupon row opens a list of the package's 2 coupons.
        assertEquals("课程抵扣券 · 下单立减", text(row(rows, 0), R.id.coupon_type_tv));
    }

    @Test
    public void searchLiveSessionsOpensAMatchAndShowsNoneWhenNothingMatches() {
        MainActivity main = Ui.main("13800000041");
        UISkipUtils.startSeedSearchActivity(main);
        Activity search = next(main);
        EditText box = (EditText) search.findViewById(R.id.search_et);
        box.setText("英语");
        RecyclerView list = list(search, 1);
        // Setting the text alone starts the search; no submit is tapped.
        idleUntil(() -> count(list) == 1);
        assertEquals("英语启蒙", text(row(list, 0), R.id.name_tv));
        click(row(list, 0));
        assertEquals(DirectSeedDetailsActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        box.setText("没有这个直播");
        // Text that matches nothing empties the list.
        idleUntil(() -> count(list) == 0);
    }
}
