/*
 * Robolectric tests for the home tab and the news features reached from it, each starting at a
 * main screen for a seeded account or, in one test, for no account. Screens are opened by clicks
 * and checked through their texts, started intents, toasts and loaded WebView addresses. Like,
 * favourite and tip checks read the news item or the coin balance from the backend before and
 * after the action, through news and red, so expectations follow whatever state the seed holds.
 * newsDetail gives several tests the same starting point, the detail of one community news item.
 */
package com.lanvifen.app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.data.homepage.info.CurrencyInfo;
import com.lanvifen.app.api.http.request.community.TaggedNewsListRequest;
import com.lanvifen.app.api.http.request.homepage.info.GetCurrencyRequest;
import com.lanvifen.app.ui.homepage.information.InfoAppreciateRecordsActivity;
import com.lanvifen.app.ui.homepage.information.InfoAppreciationActivity;
import com.lanvifen.app.ui.homepage.information.InfoDetailActivity;
import com.lanvifen.app.ui.homepage.information.InformationActivity;
import com.lanvifen.app.ui.homepage.information.fragment.InfoCashAppreciationFragment;
import com.lanvifen.app.ui.homepage.information.fragment.InfoEuroAppreciationFragment;
import com.lanvifen.app.ui.homepage.obachannel.AcademicColumnActivity;
import com.lanvifen.app.ui.homepage.obachannel.ObaSpeakActivity;
import com.lanvifen.app.ui.homepage.search.SelectCityActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.registerandlogin.StartActivity;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lanvifen.app.TestBackend.*;
import static com.lanvifen.app.home.HomeUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, city choice, news by category (like, favourite, tip) and the channel lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void homeShowsBannerNewsCoursesCompanionsAndOpensShortcuts() {
        MainActivity main = home("13800000051");
        // The home container's text holds the current city, a recommended course and a recommended
        // companion.
        String home = texts(main.findViewById(R.id.fragment_manager_layout));
        assertTrue(home, home.contains("广州市") && home.contains("好习惯养成营") && home.contains("林静"));
        List<View> news = rows((RecyclerView) main.findViewById(R.id.recycler_view), 1);
        // The first news row starts the info detail; that start is popped so the banner's start is
        // read next.
        news.get(0).performClick();
        assertEquals(".ui.homepage.information.InfoDetailActivity", started(main));
        shadowOf(main).getNextStartedActivity();
        // the first banner opens its guide page
        idleUntil(() -> first(main.findViewById(R.id.hp_carouse_view), com.lorvatia.library.widget.NetImageView.class) != null);
        first(main.findViewById(R.id.hp_carouse_view), com.lorvatia.library.widget.NetImageView.class).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/guide/getGuideDetail.do?id=1"));
        // a recommended course (and its phone), an intro page, a companion, sign-in and a tab shortcut
        View course = ((LinearLayout) main.findViewById(R.id.course_recommend_layout)).getChildAt(0);
        // A recommended course row starts the offline course detail, popped before its phone icon
        // is tested.
        click(course);
        assertEquals(".ui.course.OfflineCourseDetailActivity", started(main));
        shadowOf(main).getNextStartedActivity();
        click(course, R.id.phone_iv);
        // The phone icon dials the course's number as a tel: URI.
        assertEquals("tel:020-88880001", shadowOf(main).getNextStartedActivity().getData().toString());
        WebCommentActivity intro = open(main, R.id.ob_one_iv);
        // The intro page's title is percent-encoded, so the address is decoded before comparison.
        assertTrue(java.net.URLDecoder.decode(shadowOf((WebView) intro.findViewById(R.id.web_view)).getLastLoadedUrl(),
                java.nio.charset.StandardCharsets.UTF_8).endsWith("findPublicDetail.do?title=欧爸介绍"));
        ((LinearLayout) main.findViewById(R.id.accompany_recommend_layout)).getChildAt(0).performClick();
        // The first recommended companion opens the accompany detail screen.
        assertEquals(".ui.accompany.details.AccomDetailsActivity", started(main));
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.sign_iv);
        assertEquals(".ui.personalcenter.signin.SignInActivity", started(main));
        click(main, R.id.dn_accompany);
        // The accompany shortcut swaps the container content for a list that shows star ratings.
        assertTrue(texts(main.findViewById(R.id.fragment_manager_layout)).contains("星级"));
    }

    @Test
    public void pickCityRelabelsHomeAndReloadsItsLists() {
        // Stores the account and the MD5 of the password in LoadStore, so main is reached through
        // StartActivity's stored-login path instead of home.
        com.lanvifen.app.api.util.LoadStore.getInstances().setAcount("13800000051");
        com.lanvifen.app.api.util.LoadStore.getInstances().setPwd(com.lorvatia.library.utils.MD5.Str2MD5("123456"));
        grantPermissions();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits until StartActivity has started MainActivity, then builds that screen from the
        // recorded start.
        idleUntil(() -> ".ui.mainactivity.MainActivity".equals(started(start)));
        MainActivity main = next(start);
        // The companion list must have loaded before the city changes, so its later change shows a
        // reload.
        idleUntil(() -> texts(main.findViewById(R.id.accompany_recommend_layout)).contains("林静"));
        SelectCityActivity city = open(main, R.id.place_tv);
        ((EditText) city.findViewById(R.id.search_et)).setText("深");
        ListView list = city.findViewById(R.id.city_lv);
        // Typing filters the city list; its first entry is the one then picked.
        assertEquals("深圳市", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        assertTrue(city.isFinishing());
        idleUntil(() -> texts(main.findViewById(R.id.accompany_recommend_layout)).contains("郑雪"));
        assertEquals("深圳市", text(main, R.id.place_tv));
        // Picking a city finishes the city screen, reloads the companions for that city, relabels
        // the place view and stores the city in LoadStore.
        assertEquals("深圳市", com.lanvifen.app.api.util.LoadStore.getInstances().getCity());
        // a map search sends NOTIFY_CITY without a city: the label stays
        Bundle search = new Bundle();
        search.putString("search", "林");
        BroadNotifyUtils.sendReceiver(com.lanvifen.app.utils.NotifyContaces.NOTIFY_CITY, search);
        assertEquals("深圳市", text(main, R.id.place_tv));
    }

    @Test
    public void readNewsByCategoryThenLikeAndCollectOne() {
        MainActivity main = home("13800000051");
        InformationActivity list = open(main, R.id.more_info_tv);
        rows(list.findViewById(R.id.recycler_view), 3);
        String shown = texts(list.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("公益讲堂走进社区") && shown.contains("暑期亲子营开始报名") && !shown.contains("一位父亲的成长日记"));
        // The item's like and favourite state is read from the backend first, since each tap
        // toggles whatever state it finds.
        NewsInfo before = news("活动资讯", "7");
        tapText(list.findViewById(R.id.recycler_view), "公益讲堂走进社区");
        InfoDetailActivity detail = next(list);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.info_wv)).getLastLoadedUrl().endsWith("/news/getNewsDetail.do?id=7"));
        int likes = Integer.parseInt(text(detail, R.id.like_number_tv));
        click(detail, R.id.like_iv);
        // The toast depends on the prior state: a liked item is unliked by the tap.
        toast(before.getIsPoint() == 1 ? "取消点赞" : "点赞成功");
        int delta = before.getIsPoint() == 1 ? -1 : 1;
        // delta is -1 for an unlike and +1 for a like; with 5 likes and isPoint 0 the label must
        // read 6.
        assertEquals(String.valueOf(likes + delta), text(detail, R.id.like_number_tv));
        // right2_ibtn toggles the favourite, with the toast again chosen from the prior state.
        click(detail, R.id.right2_ibtn);
        toast(before.getIsCollect() == 1 ? "取消收藏" : "收藏成功");
        NewsInfo after = news("活动资讯", "7");
        assertEquals(before.getLikes() + delta, after.getLikes());
        assertEquals(1 - before.getIsPoint(), after.getIsPoint());
        // Both flags flip between 0 and 1, computed as 1 minus the old value.
        assertEquals(1 - before.getIsCollect(), after.getIsCollect());
    }

    @Test
    public void guestFavouriteOpensLoginAndLikeShowsTheServerError() {
        // home(null) opens the main screen with no account.
        MainActivity main = home(null);
        InformationActivity list = open(main, R.id.more_info_tv);
        rows(list.findViewById(R.id.recycler_view), 1).get(0).performClick();
        InfoDetailActivity detail = next(list);
        click(detail, R.id.right2_ibtn);
        // A guest tapping favourite is sent to the login screen.
        assertEquals(".ui.registerandlogin.LoginActivity", started(detail));
        click(detail, R.id.like_iv);
        // A guest tapping like gets the log-in-first toast rather than a login screen.
        toast("请先登录");
    }

    @Test
    public void partnerTipsNewsWithRedCoinsAndSeesTheTippers() {
        // Account 52 is the one the shop tests describe as a partner holding red coins.
        InfoDetailActivity detail = newsDetail("13800000052");
        int count = Integer.parseInt(text(detail, R.id.appreciate_count_tv));
        InfoAppreciationActivity tip = open(detail, R.id.appreciate_ll);
        View coins = fragment(tip, InfoEuroAppreciationFragment.class).getView();
        // The coin tab fills in asynchronously, so the test waits for the red balance line.
        idleUntil(() -> texts(coins).contains("拥有红币"));
        // Red balance is read from the backend before tipping so the cost can be checked as a
        // difference.
        int red = red();
        click(coins, R.id.red_currency_rl);
        click(coins, R.id.two_tv);
        click(coins, R.id.appreciate_tv);
        toast("赞赏成功");
        assertTrue(tip.isFinishing());
        // Red coins, the second amount option and a tip cost 18 red coins.
        assertEquals(red - 18, red());
        // The detail's tip count rises by one without reopening the screen.
        assertEquals(String.valueOf(count + 1), text(detail, R.id.appreciate_count_tv));
        InfoAppreciateRecordsActivity records = open(detail, R.id.appreciate_count_tv);
        // The records screen heads its list with the new count followed by its people-tipped text.
        assertEquals((count + 1) + "人赞赏", text(records, R.id.count_tv));
        rows(records.findViewById(R.id.info_appreciate_rv), 1);
    }

    @Test
    public void cashTipGoesToThePaymentServiceAndStaysUnpaid() {
        InfoDetailActivity detail = newsDetail("13800000051");
        int count = Integer.parseInt(text(detail, R.id.appreciate_count_tv));
        InfoAppreciationActivity tip = open(detail, R.id.appreciate_ll);
        View coins = fragment(tip, InfoEuroAppreciationFragment.class).getView();
        // This account sees the blue-coin line.
        idleUntil(() -> texts(coins).contains("拥有蓝币"));
        // The red-coin row stays hidden for a non-partner account.
        assertEquals(View.GONE, coins.findViewById(R.id.red_currency_rl).getVisibility());
        View cash = fragment(tip, InfoCashAppreciationFragment.class).getView();
        click(cash, R.id.appreciate_tv);
        // A cash tip with no payment method chosen gives the cancel toast.
        toast("取消");
        click(cash, R.id.union_pay_rl);
        click(cash, R.id.appreciate_tv);
        toast("支付失败！！");
        assertTrue(!tip.isFinishing());
        // With union pay chosen the payment fails; the screen stays and the server count is
        // unchanged.
        assertEquals(count, news("活动资讯", "7").getNumbers());
        // only a paid result (sent here by the test) ends the tip
        Bundle paid = new Bundle();
        paid.putBoolean("resultFlag", true);
        BroadNotifyUtils.sendReceiver(1001, paid);
        assertTrue(tip.isFinishing());
        // The paid result also raises the tip count on the detail screen.
        assertEquals(String.valueOf(count + 1), text(detail, R.id.appreciate_count_tv));
    }

    @Test
    public void channelListsLoadOnOpeningAndOpenTheirNews() {
        MainActivity main = home("13800000051");
        ObaSpeakActivity talk = open(main, R.id.ob_two_iv);
        String shown = texts(rows(talk.findViewById(R.id.recycler_view), 2).get(0).getRootView());
        // The talk channel lists only its own articles, not the academic column's.
        assertTrue(shown, shown.contains("欧爸说：父亲的角色") && !shown.contains("学术专栏"));
        click(rows(talk.findViewById(R.id.recycler_view)).get(0));
        // Opening a talk item passes recordType 1 to the started screen.
        assertEquals(1, shadowOf(talk).getNextStartedActivity().getIntExtra("recordType", 0));
        AcademicColumnActivity column = open(main, R.id.ob_four_iv);
        shown = texts(rows(column.findViewById(R.id.recycler_view), 2).get(0).getRootView());
        // The academic column likewise lists only its own articles.
        assertTrue(shown, shown.contains("学术专栏：阅读能力发展") && !shown.contains("欧爸说"));
    }

    /**
     * Waits for three news rows and opens the community lecture item by its title, returning its
     * detail screen.
     */
    private static InfoDetailActivity newsDetail(String phone) {
        MainActivity main = home(phone);
        InformationActivity list = open(main, R.id.more_info_tv);
        rows(list.findViewById(R.id.recycler_view), 3);
        tapText(list.findViewById(R.id.recycler_view), "公益讲堂走进社区");
        return next(list);
    }

    private static int red() {
        CurrencyInfo c = (CurrencyInfo) call(new GetCurrencyRequest()).getData();
        // The balance arrives as a string and is parsed, so a non-numeric value fails the test
        // here.
        return Integer.parseInt(c.getRedCurrency());
    }

    @SuppressWarnings("unchecked")
    private static NewsInfo news(String tag, String id) {
        TaggedNewsListRequest request = new TaggedNewsListRequest();
        request.setRecordType("3");
        request.setNewsTag(tag);
        for (NewsInfo n : (List<NewsInfo>) call(request).getData()) {
            if (n.getId().equals(id)) {
                return n;
            }
        }
        throw new AssertionError("no news " + id);
    }
}
