/*
 * Robolectric tests that drive the live-session screens from start to finish. Each test logs in a
 * seeded phone user through Ui.main, opens the live list in the course tab, taps a session by name
 * and follows the activities it starts: details, pay, coupon list, live room, pusher and rankings.
 * Results are checked on screen and also by calling backend requests directly, as session() does
 * with the session-list request to read buy state and viewer counts. Asynchronous loading is
 * awaited with idleUntil polling, or by idling the main looper for fixed times where the code
 * under test posts delayed work.
 */
package com.lanvifen.app.course;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.http.request.directseed.DirectSeedListReqeust;
import com.lanvifen.app.ui.course.CouponListActivity;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.course.direct.detilas.DirectSeedDetailsActivity;
import com.lanvifen.app.ui.course.direct.detilas.DirectSeedDetailsPayActivity;
import com.lanvifen.app.ui.course.direct.detilas.TicketPayActivity;
import com.lanvifen.app.ui.course.direct.seeding.DirectSeedingActivity;
import com.lanvifen.app.ui.course.direct.seeding.ranks.RankListActivity;
import com.lanvifen.app.ui.course.direct.seeding.ranks.ThisAdmireRankFragment;
import com.lanvifen.app.ui.course.direct.seeding.ranks.TotalAdmireRankFragment;
import com.lanvifen.app.ui.course.fragment.DirectSeedListFragmet;
import com.lanvifen.app.ui.course.pusher.LivePusherActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.alivc.live.pusher.AlivcLivePusher;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live sessions — details, reminder, pay to watch, watching, rankings, hosting, live coupons. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** Course tab > live tab: the session list (1, 2, 3, 4, 5, 41 ...). */
    private static RecyclerView liveTab(MainActivity main) {
        // The course tab is opened first so CourseFragment is attached before its ViewPager is
        // looked up. setCurrentItem(3) then selects the live page, and the session list is read
        // from DirectSeedListFragmet's view.
        click(main, R.id.fragment_table_curriculum);
        ((ViewPager) fragment(main, CourseFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        return list(fragment(main, DirectSeedListFragmet.class).getView(), 6);
    }

    /** Taps the session of that name in the live tab. */
    private static void tapSession(MainActivity main, RecyclerView list, String name) {
        // Finds the adapter position of the row whose name_tv equals the given name, then clicks
        // that row, so tests address sessions by title rather than by list order.
        click(row(list, position(list, R.id.name_tv, name)));
    }

    /**
     * Takes the activity started from 'from' and waits until its name view no longer reads 直播名称,
     * so callers assert on loaded session data.
     */
    private static DirectSeedDetailsActivity details(Activity from) {
        DirectSeedDetailsActivity details = next(from);
        idleUntil(() -> !text(details, R.id.name_tv).equals("直播名称"));
        return details;
    }

    /**
     * The helper asserts that the button reads 付费观看 before tapping it, so it only fits paid
     * sessions the user has not bought. It then waits in Ui.coinsLoaded until the coin line
     * matches 使用N蓝币抵扣N元.
     */
    private static DirectSeedDetailsPayActivity payScreen(DirectSeedDetailsActivity details) {
        assertEquals("付费观看", text(details, R.id.submit_btn));
        click(details, R.id.submit_btn);
        DirectSeedDetailsPayActivity pay = next(details);
        Ui.coinsLoaded(pay);
        return pay;
    }

    @SuppressWarnings("unchecked")
    private static DirectSeedListInfo session(String id) {
        // Calls the session-list request directly and scans its data for the id. Tests can
        // therefore read backend state, such as buy state and online count, whatever the UI has or
        // has not refreshed.
        for (DirectSeedListInfo info : (List<DirectSeedListInfo>) call(new DirectSeedListReqeust()).getData()) {
            if (id.equals(info.getId())) {
                return info;
            }
        }
        // A missing seeded session fails the test here with its id, instead of as a null
        // dereference later.
        throw new AssertionError("no live session " + id);
    }

    /**
     * Clicks the confirm button of the most recent dialog, then calls idleUntil with a condition
     * that is already true before callers assert.
     */
    private static void enterOnDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.library_remind_enter_btn).performClick();
        idleUntil(() -> true);
    }

    /**
     * Public sessions show 公益课 and offer a reminder. The first tap sets it and closes the details
     * screen. Reopening then shows 已提醒, and tapping again only toasts that the reminder already
     * exists.
     */
    @Test
    public void remindMeOfAnUpcomingPublicSession() {
        MainActivity main = Ui.main("13800000044");
        RecyclerView list = liveTab(main);
        tapSession(main, list, "英语启蒙");
        DirectSeedDetailsActivity details = details(main);
        assertEquals("公益课", text(details, R.id.price_tv));
        assertEquals("提醒我", text(details, R.id.submit_btn));
        click(details, R.id.submit_btn);
        toast("成功设置提醒！！");
        assertTrue(details.isFinishing());

        // The same list is reused without a refresh, yet the second details screen reads 已提醒.
        tapSession(main, list, "英语启蒙");
        DirectSeedDetailsActivity again = details(main);
        assertEquals("已提醒", text(again, R.id.submit_btn));
        click(again, R.id.submit_btn);
        assertEquals("已设置提醒！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payToWatchByWeChatEndsUnpaid() {
        MainActivity main = Ui.main("13800000044");
        tapSession(main, liveTab(main), "青春期心理");
        DirectSeedDetailsActivity details = details(main);
        assertEquals("￥29", text(details, R.id.price_tv));
        DirectSeedDetailsPayActivity pay = payScreen(details);
        assertEquals("使用5蓝币抵扣5元", text(pay, R.id.blue_currency_tv)); // the session's cap, under the 20 owned
        // Ticking the coin box deducts the 5-coin cap: ￥29 − 5 = ￥24.00, shown with two decimals.
        click(pay, R.id.blue_currency_iv);
        assertEquals("￥24.00", text(pay, R.id.total_price_tv));

        // Submitting goes through WeChat and ends with a 取消 toast. The pay screen stays open, and
        // the backend still reports session 3 with buy state 0.
        click(pay, R.id.submit_btn);
        toast("取消");
        assertFalse(pay.isFinishing());
        assertEquals(0, session("3").getBuyState());

        // Broadcast 1002 with resultFlag true carries the paid result to the open pay screen.
        Bundle paid = new Bundle();
        paid.putBoolean("resultFlag", true);
        BroadNotifyUtils.sendReceiver(1002, paid); // only a test plays the service answering paid
        idleUntil(() -> true);
        assertNull(shadowOf(pay).getNextStartedActivity()); // not live yet: nothing to watch
        // After going back from the pay screen, the details screen is finishing as well.
        back(details, pay);
        assertTrue(details.isFinishing());
    }

    @Test
    public void noBlueCoinsNoDeductionAndAFullLiveCouponOpensTheLiveSession() {
        MainActivity main = Ui.main("13800000042");
        tapSession(main, liveTab(main), "员工直播间"); // live now, paid, not bought: details first
        DirectSeedDetailsActivity details = details(main);
        DirectSeedDetailsPayActivity pay = payScreen(details);
        assertFalse(Ui.shown(pay, R.id.blue_currency_rl)); // the user owns no blue coins

        // Opens the coupon list from the pay screen and binds code DNC4105 by typing it and
        // pressing enter. It then picks row 0 and returns to the pay screen.
        click(pay, R.id.ticket_pay);
        CouponListActivity coupons = next(pay);
        ((EditText) coupons.findViewById(R.id.qr_edt)).setText("DNC4105");
        click(coupons, R.id.enter_btn);
        toast("成功绑定抵扣券！！");
        click(row(list(coupons, 1), 0));
        back(pay, coupons);
        // A full-deduction coupon brings the total to ￥0. Submitting then finishes the pay screen
        // with result code 2, and because the session is live it starts DirectSeedingActivity.
        assertEquals("全额抵扣", text(pay, R.id.couponName));
        assertEquals("￥0", text(pay, R.id.total_price_tv));
        click(pay, R.id.submit_btn);
        idleUntil(pay::isFinishing);
        assertEquals(2, shadowOf(pay).getResultCode());
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(DirectSeedingActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // bought: the list row now goes straight to the live room
        assertEquals(1, session("41").getBuyState());
        // Session 41 is already bought on the backend, but its list row only carries buy state 1
        // after a refresh. The wait reads the adapter item at the row found by name until it does.
        RecyclerView list = liveTab(main);
        fragment(main, DirectSeedListFragmet.class).onRefresh(); // pull to refresh
        idleUntil(() -> ((DirectSeedListInfo) ((com.lorvatia.library.base.adapter.BaseRecyclerAdapter<?, ?>) list.getAdapter())
                .getItem(position(layout(list), R.id.name_tv, "员工直播间"))).getBuyState() == 1);
        // With buy state 1, the tap opens the live room directly instead of the details screen.
        tapSession(main, list, "员工直播间");
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DirectSeedingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchAPublicLiveSessionChatTipAndLeave() {
        MainActivity main = Ui.main("13800000044");
        RecyclerView list = liveTab(main);
        tapSession(main, list, "学习习惯养成"); // paid and not bought: the details come first
        assertEquals(DirectSeedDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Records session 1's online count before entering and waits until the backend reports one
        // more viewer. Leaving must bring the count back to this value.
        int watching = session("1").getOnlineCounts();
        tapSession(main, list, "亲子沟通直播课");
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        DirectSeedingActivity seeding = next(main);
        idleUntil(() -> session("1").getOnlineCounts() == watching + 1);

        // Sending through the IME send action adds one chat line and clears the input field.
        EditText say = (EditText) seeding.findViewById(R.id.content_tv);
        say.setText("老师好");
        say.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView chat = (ListView) seeding.findViewById(R.id.list_view);
        idleUntil(() -> chat.getAdapter().getCount() == 1);
        assertEquals("", say.getText().toString());
        // the IM service hands over a batch: the user's own echo first, then another viewer's line
        TIMMessage own = message("我自己");
        // The own message is first sent through the room1 group conversation, then delivered in a
        // batch with another viewer's line. The chat goes from 1 to 2 lines, so only one of the
        // two batch messages adds a line.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "room1").sendMessage(own, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(TIMMessage sent) {
            }
        });
        IMChatManager.getInstances().getImChatNewMsg().onNewMessages(Arrays.asList(own, message("大家好")));
        assertEquals(2, chat.getAdapter().getCount());
        click(seeding, R.id.mixed_switch); // the danmaku switch starts on, with the chat shown: a tap hides it
        assertEquals(View.GONE, chat.getVisibility());
        click(seeding, R.id.mixed_switch);
        assertEquals(View.VISIBLE, chat.getVisibility());

        // A gift paid through Alipay fails with a 支付失败！！ toast and adds nothing to the chat, which
        // stays at 2 lines.
        click(seeding, R.id.gift_iv);
        click(seeding, R.id.submit_btn); // a 2 yuan gift through Alipay
        toast("支付失败！！");
        assertEquals(2, chat.getAdapter().getCount());

        // Back is sent through onKeyDown, which asks for confirmation in a dialog instead of
        // finishing at once.
        seeding.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否确定要退出当前直播？", Ui.dialogText());
        enterOnDialog();
        idleUntil(seeding::isFinishing);
        // After the exit is confirmed, the backend count returns to its value from before
        // entering.
        assertEquals(watching, session("1").getOnlineCounts());
    }

    /**
     * Builds a custom-element message whose JSON payload names the room1 group, the text, a sender
     * name and flag 1. The text is concatenated without escaping, so it must contain no quotes or
     * backslashes.
     */
    private static TIMMessage message(String text) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(("{\"groupId\":\"room1\",\"msg\":\"" + text + "\",\"name\":\"观众\",\"flag\":1}").getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    @Test
    public void liveTipRankingsThisSessionAndTotal() {
        MainActivity main = Ui.main("13800000044");
        // Opens the ranking screen for session 1 directly through UISkipUtils. The this-session
        // list ranks 王老师 first at ￥100, and the total list adds the host's other session to reach
        // ￥130.
        UISkipUtils.startRankListActivity(main, "1");
        RankListActivity ranks = next(main);
        RecyclerView thisTime = list(fragment(ranks, ThisAdmireRankFragment.class).getView(), 3);
        assertEquals("王老师", text(row(thisTime, 0), R.id.name_tv));
        assertEquals("￥100", text(row(thisTime, 0), R.id.price_tv));
        assertEquals("小明妈妈", text(row(thisTime, 1), R.id.name_tv));
        RecyclerView total = list(fragment(ranks, TotalAdmireRankFragment.class).getView(), 3);
        assertEquals("王老师", text(row(total, 0), R.id.name_tv));
        assertEquals("￥130", text(row(total, 0), R.id.price_tv)); // both sessions of the same host
    }

    @Test
    public void hostStartsPushingAndClosesOwnSession() {
        MainActivity main = Ui.main("13800000045");
        // Phone 13800000045 hosts 员工直播间, so the details screen offers 开始直播, which opens
        // LivePusherActivity.
        tapSession(main, liveTab(main), "员工直播间");
        DirectSeedDetailsActivity details = details(main);
        assertEquals("开始直播", text(details, R.id.submit_btn));
        click(details, R.id.submit_btn);
        idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        LivePusherActivity pusher = next(details);
        assertEquals("员工直播间", text(pusher, R.id.title_tv));
        // The push starts after a delay, so the looper is idled for 2 s. After that the push
        // button is hidden and the rank button is shown.
        click(pusher, R.id.push_iv);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(Ui.shown(pusher, R.id.push_iv));
        assertTrue(Ui.shown(pusher, R.id.rank_iv));
        boolean watchesNetwork = false; // the pusher reconnects on network changes
        // Searches the application's receivers for CONNECTIVITY_CHANGE for one whose class name
        // ends with the pusher fragment's nested receiver.
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE"))) {
            watchesNetwork |= r.getClass().getName().endsWith("LivePusherFragment$ConnectivityChangedReceiver");
        }
        assertTrue(watchesNetwork);
        AlivcLivePusher sdk = sdk(pusher);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pusher); // the push holds while the screen is away
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pausing stops the push within 1 s of looper time, and resuming starts it again.
        assertFalse(sdk.isPushing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pusher);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(sdk.isPushing());

        pusher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否关闭当前直播？", Ui.dialogText());
        enterOnDialog();
        // Confirming the close dialog does not finish the activity at once. It finishes only after
        // 2 s of looper time.
        assertFalse(pusher.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(pusher.isFinishing());
    }

    @Test
    public void leavingBeforeThePushBeginsStartsNoPush() {
        MainActivity main = Ui.main("13800000045");
        tapSession(main, liveTab(main), "员工直播间");
        DirectSeedDetailsActivity details = details(main);
        click(details, R.id.submit_btn);
        idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        LivePusherActivity pusher = next(details);
        AlivcLivePusher sdk = sdk(pusher);
        click(pusher, R.id.push_iv); // the push begins 1.5 s later
        // Pause, stop and destroy all run within the push delay, and then the looper runs past the
        // time the push would have started. isPushing stays false, so the delayed start does not
        // outlive the activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pusher);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(pusher);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(pusher);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(sdk.isPushing());
    }

    /**
     * Reads the private mAlivcLivePusher field of the activity's pusherFragment by reflection.
     * Renaming either field makes these tests fail at runtime.
     */
    private static AlivcLivePusher sdk(LivePusherActivity pusher) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(pusher, "pusherFragment"), "mAlivcLivePusher");
    }

    @Test
    public void beforeItsTimeTheHostOnlyPreviews() {
        // User 13800000002 hosts 青春期心理 before its time, so tapping push only shows the
        // preview-mode toast.
        MainActivity main = Ui.main("13800000002");
        tapSession(main, liveTab(main), "青春期心理");
        DirectSeedDetailsActivity details = details(main);
        assertEquals("开始直播", text(details, R.id.submit_btn));
        click(details, R.id.submit_btn);
        idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        LivePusherActivity pusher = next(details);
        click(pusher, R.id.push_iv);
        assertEquals("直播时间未到，现处于预览模式！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickALiveCouponFromItsStarter() {
        MainActivity main = Ui.main("13800000044");
        // TicketPayActivity lists the user's live coupons. Picking row 0 finishes it with couponId
        // 46 and the coupon's name, and backing out returns couponId "0".
        UISkipUtils.startTicketPayActivity(main);
        TicketPayActivity tickets = next(main);
        RecyclerView list = list(tickets, 1);
        assertEquals("直播10元抵扣券", text(row(list, 0), R.id.ticket_name_tv));
        click(row(list, 0));
        assertTrue(tickets.isFinishing());
        Intent picked = shadowOf(tickets).getResultIntent();
        assertEquals("46", picked.getStringExtra("couponId"));
        assertEquals("直播10元抵扣券", picked.getStringExtra("couponName"));

        UISkipUtils.startTicketPayActivity(main);
        TicketPayActivity none = next(main);
        none.onBackPressed();
        assertEquals("0", shadowOf(none).getResultIntent().getStringExtra("couponId"));
    }
}
