/*
 * Robolectric tests that cover the personal centre's order screens: staff client records, mall
 * orders, course orders, companion bookings and teaching applications, including the pay screen's
 * coin rules. ids() reads an order list straight from the backend, and position() finds an order's
 * index in a list's adapter data. Together they let tests find rows by order id instead of by
 * fixed index and check results after cancels and payments. Tabs are picked by fragment class plus
 * pager index. Screens that report back are fed RESULT_OK through receiveResult, after which the
 * tests wait for the list row to change.
 */
package com.lanvifen.app.personal;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvifen.app.DNEApplication;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.request.ModuleCheckRequest;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderReqeust;
import com.lanvifen.app.ui.course.AdultCourseStudentInfoActivity;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.course.direct.seeding.DirectSeedingActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.AccompanyOrderActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.AccompanyOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.EvaluateActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.OrderTypeFragment;
import com.lanvifen.app.ui.personalcenter.accompanyorder.PayActivity;
import com.lanvifen.app.ui.personalcenter.applyteach.ApplyTeachOrderActivity;
import com.lanvifen.app.ui.personalcenter.applyteach.ApplyTeachOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.applyteach.TeachOrderTypeFragment;
import com.lanvifen.app.ui.personalcenter.consumermanager.ConsumerManagerActivity;
import com.lanvifen.app.ui.personalcenter.consumermanager.ConsumerOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.consumermanager.ConsumerOrderRecordActivity;
import com.lanvifen.app.ui.personalcenter.courseorder.CourseOrderActivity;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseNetworkDirectFragment;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseNetworkDirectOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseNetworkVideoFragment;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseUnlineNotReportFragment;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.ReportTypeCourseActivity;
import com.lanvifen.app.ui.personalcenter.mallorder.CommentActivity;
import com.lanvifen.app.ui.personalcenter.mallorder.MallOrderActivity;
import com.lanvifen.app.ui.personalcenter.mallorder.details.MallOrderDetailsActivity;
import com.lanvifen.app.ui.accompany.details.MakeImmediatelyActivity;
import com.lorvatia.library.widget.RatingStarBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lanvifen.app.personal.Centre.centre;
import static com.lanvifen.app.personal.Centre.me;
import static com.lanvifen.app.personal.Centre.tab;
import static com.lanvifen.app.personal.Centre.grid;
import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff clients, mall, course, companion and teaching orders (coin payment rules). */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Before
    public void setUp() {
        start();
    }

    /** Ids of the caller's companion (2) or teaching (1) orders on a list tab (1-4), as the backend holds them. */
    private static String ids(int recordType, int state) {
        AccomTeachOrderReqeust request = new AccomTeachOrderReqeust();
        request.setRecordType(recordType);
        request.setState(state);
        StringBuilder b = new StringBuilder();
        // The ids are joined with trailing commas, so orders 21 and 23 give "21,23,". A check like
        // contains("24,") then cannot match an id such as 241.
        for (Object o : (List<?>) call(request).getData()) {
            b.append(((AccomTeachOrderInfo) o).getId()).append(',');
        }
        return b.toString();
    }

    private static int position(RecyclerView rv, String orderId) {
        // The search runs over the adapter's data list, so the index is an adapter position that
        // can be passed to row(...).
        List<?> l = ((com.lorvatia.library.base.adapter.BaseRecyclerAdapter<?, ?>) rv.getAdapter()).getArrayList();
        for (int i = 0; i < l.size(); i++) {
            if (((AccomTeachOrderInfo) l.get(i)).getId().equals(orderId)) {
                return i;
            }
        }
        // A missing id fails here with the id in the message, instead of returning -1 and failing
        // later at an odd row.
        throw new AssertionError("no order " + orderId);
    }

    @Test
    public void staffSearchesAClientAndOpensOrderAndStudent() {
        // Phone 13800000003 is the staff user whose grid holds the client-manager entry.
        ConsumerManagerActivity clients = grid(Centre.open("13800000003"), R.mipmap.icon_manager_consumer);
        list(clients, 1);
        ((EditText) clients.findViewById(R.id.et_search)).setText("李晓明");
        // Typing a name filters the list; the wait ends only when exactly one client row remains.
        idleUntil(() -> count(clients.getWindow().getDecorView(), R.id.recycler_view) == 1);
        ConsumerOrderRecordActivity records = open(clients, row(list(clients, 1), 0));
        assertEquals("李晓明", text(records, R.id.name_tv));
        // The course name is taken from the record row, so the detail check does not depend on a
        // fixed name.
        String course = text(row(list(records, 1), 0), R.id.course_name_tv);
        ConsumerOrderDetailActivity detail = open(records, row(list(records, 1), 0));
        // The prefix wait holds the detail asserts until the order reply has filled the screen.
        idleUntil(() -> text(detail, R.id.order_id_tv).startsWith("订单号：2025"));
        assertEquals("课程名称：" + course, text(detail, R.id.name_course_tv));
        assertTrue(text(detail, R.id.push_money_tv).startsWith("获得提成"));
        detail.findViewById(R.id.user_info_rl).performClick();
        // Tapping the user row must start a screen that carries an "orderId" string extra.
        assertNotNull(shadowOf(detail).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void reviewACompletedMallOrderAndCopyItsTrackingNumber() {
        MainActivity main = Centre.open("13800000012");
        MallOrderActivity orders = open(main, centre(main).findViewById(R.id.order_shop));
        // This is the mall's own OrderTypeFragment, written with its full name because the
        // imported OrderTypeFragment is the companion-booking one. Index 2 is the completed tab.
        View done = tab(orders, com.lanvifen.app.ui.personalcenter.mallorder.OrderTypeFragment.class, 2);
        RecyclerView rv = list(done, 1);
        assertTrue(texts(row(rv, 0)).contains("共2件商品"));
        CommentActivity comment = open(orders, row(rv, 0).findViewById(R.id.evaluate));
        // Submitting with no rating set only gives the choose-a-star toast.
        click(comment.findViewById(R.id.tv_enter));
        toast("请选择星级");
        ((RatingStarBar) comment.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) comment.findViewById(R.id.intro)).setText("孩子很喜欢");
        comment.findViewById(R.id.tv_enter).performClick();
        toast("感谢您的评价");
        // The comment screen's RESULT_OK is delivered to the order list by hand, and the next wait
        // shows the row then redraws with its stars.
        shadowOf(orders).receiveResult(comment.getIntent(), Activity.RESULT_OK, null);
        idleUntil(() -> row(rv, 0).findViewById(R.id.commentStar).getVisibility() == View.VISIBLE);
        // The stored rating must be exactly 5, since the delta is 0.
        assertEquals(5f, ((RatingStarBar) row(rv, 0).findViewById(R.id.commentStar)).getRating(), 0);

        MallOrderDetailsActivity detail = open(orders, row(rv, 0));
        // The tracking number arrives with the detail reply, so it is waited for before copying.
        idleUntil(() -> text(detail, R.id.deliveryNo).equals("SF5555555555"));
        detail.findViewById(R.id.copy_tv).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // copy_tv must put the same number as the first clip item on the system clipboard.
        assertEquals("SF5555555555", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void offlineCourseOrderShowsItsCheckInCodeAndStudent() {
        MainActivity main = Centre.open("13800000012");
        CourseOrderActivity orders = open(main, centre(main).findViewById(R.id.order_course));
        // Tab 0 of the offline-course orders holds orders whose check-in code is not yet used.
        RecyclerView rv = list(tab(orders, CourseUnlineNotReportFragment.class, 0), 1);
        ReportTypeCourseActivity detail = open(orders, row(rv, 0));
        idleUntil(() -> text(detail, R.id.class_num_tv).equals("报课码:DNC100021"));
        assertEquals("做智慧父母", text(detail, R.id.title_tv));
        // A QR image must have been drawn into qr_code_iv from the loaded order.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) detail.findViewById(R.id.qr_code_iv)).getDrawable()).getBitmap());
        detail.findViewById(R.id.student_detail_click).performClick();
        Intent student = shadowOf(detail).getNextStartedActivity();
        assertEquals(AdultCourseStudentInfoActivity.class.getName(), student.getComponent().getClassName());
        // The student screen gets the order id as the string "21".
        assertEquals("21", student.getStringExtra("orderId"));
    }

    @Test
    public void onlineOrdersVideoAndLiveEnteringTheRoomWithTheFetchedUrl() {
        ModuleCheckRequest module = new ModuleCheckRequest();   // the start chain's live-module check and IM set-up
        module.setVersionName("1.0");
        call(module);
        // IM set-up is done by hand before opening the live order, matching the module check
        // above.
        IMChatManager.getInstances().init(DNEApplication.getContext());
        MainActivity main = Centre.open("13800000012");
        CourseOrderActivity orders = open(main, centre(main).findViewById(R.id.order_course));
        RecyclerView video = list(tab(orders, CourseNetworkVideoFragment.class, 0), 1);
        row(video, 0).performClick();
        Intent course = shadowOf(orders).getNextStartedActivity();
        assertEquals(OnlineCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // Tapping a video order opens the course by its id, "17", rather than an order screen.
        assertEquals("17", course.getStringExtra("courseId"));

        RecyclerView live = list(tab(orders, CourseNetworkDirectFragment.class, 0), 1);
        CourseNetworkDirectOrderDetailActivity detail = open(orders, row(live, 0));
        idleUntil(() -> text(detail, R.id.order_id).equals("20250101200021"));
        assertEquals("支付宝支付", text(detail, R.id.pay_methed));
        detail.findViewById(R.id.item_ds_parent_layout).performClick();
        // The room URL is fetched after the tap, so the test peeks until a start is queued and
        // only then takes it.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent room = shadowOf(detail).getNextStartedActivity();
        assertEquals(DirectSeedingActivity.class.getName(), room.getComponent().getClassName());
        // The URL is also the failure message, so a wrong address is printed in full.
        assertTrue(room.getStringExtra("url"), room.getStringExtra("url").endsWith("/live/stream2.flv"));
    }

    @Test
    public void bookingsDetailRebookAndCancel() {
        MainActivity main = Centre.open("13800000012");
        AccompanyOrderActivity orders = open(main, centre(main).findViewById(R.id.order_accompany));
        RecyclerView check = list(tab(orders, OrderTypeFragment.class, 0), 1);
        // Order 24 is looked up by id because its row index depends on the list order.
        View refused = row(check, position(check, "24"));
        refused.performClick();
        Intent rebook = shadowOf(orders).getNextStartedActivity();
        assertEquals(MakeImmediatelyActivity.class.getName(), rebook.getComponent().getClassName());
        assertEquals("6", rebook.getStringExtra("Uid"));
        assertEquals(1, rebook.getIntExtra("serverNum", 0));
        // A tap on this row starts the rebooking screen with the companion id "Uid", an int
        // "serverNum" of 1 and the old booking id.
        assertEquals("24", rebook.getStringExtra("id"));
        refused.findViewById(R.id.check_cancel).performClick();
        toast("取消预约成功");
        // After the cancel, 24 is gone from the backend's state-1 companion list.
        assertTrue(!ids(2, 1).contains("24,"));

        RecyclerView pay = list(tab(orders, OrderTypeFragment.class, 1), 1);
        AccompanyOrderDetailActivity detail = open(orders, row(pay, position(pay, "23")));
        // Tab 1 is the awaiting-payment tab, so order 23's detail must read as approved and
        // awaiting payment.
        idleUntil(() -> text(detail, R.id.state).equals("审核通过(待付费)"));
        assertEquals("14天陪伴", text(detail, R.id.itemTheme));
    }

    @Test
    public void afterACancelTheNextRowOpensItsOwnBooking() {
        MainActivity main = Centre.open("13800000012");
        AccompanyOrderActivity orders = open(main, centre(main).findViewById(R.id.order_accompany));
        RecyclerView check = list(tab(orders, OrderTypeFragment.class, 0), 1);
        // Bookings 30 and 29 are neighbours, so cancelling 30 moves 29 into its index.
        int at = position(check, "30");
        row(check, at).findViewById(R.id.check_cancel).performClick();
        toast("取消预约成功");
        // Checks the adapter removed the cancelled row rather than only hiding it.
        assertEquals(at, position(check, "29"));
        row(check, at).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(AccompanyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tap at the old index must open 29, so the row's click reads the item now at that
        // index, not the one bound before the cancel.
        assertEquals("29", detail.getStringExtra("id"));
    }

    @Test
    public void reviewAFinishedBookingThenItShowsTheStars() {
        MainActivity main = Centre.open("13800000012");
        AccompanyOrderActivity orders = open(main, centre(main).findViewById(R.id.order_accompany));
        // Index 3 is the finished tab of the bookings pager.
        RecyclerView over = list(tab(orders, OrderTypeFragment.class, 3), 1);
        EvaluateActivity evaluate = open(orders, row(over, position(over, "25")).findViewById(R.id.evaluate));
        // As with mall reviews, confirming with no rating only gives the choose-a-star toast.
        click(evaluate.findViewById(R.id.confirm));
        toast("请选择星级");
        ((RatingStarBar) evaluate.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.intro)).setText("很耐心");
        evaluate.findViewById(R.id.confirm).performClick();
        toast("感谢您的评价");
        shadowOf(orders).receiveResult(evaluate.getIntent(), Activity.RESULT_OK, null);
        // position is looked up again inside the wait because the list may be reloaded after the
        // result.
        idleUntil(() -> row(over, position(over, "25")).findViewById(R.id.have_evaluate).getVisibility() == View.VISIBLE);
        assertEquals(4f, ((RatingStarBar) row(over, position(over, "25")).findViewById(R.id.rating_bar)).getRating(), 0);
    }

    /** Opens the pay screen of an order from the 待付费 tab and waits for the rate and the balances. */
    private static PayActivity pay(Activity orders, Class<? extends android.support.v4.app.Fragment> tab, String orderId) {
        // Index 1 is always the awaiting-payment tab for both order kinds, so callers give only
        // the fragment class.
        RecyclerView rv = list(tab(orders, tab, 1), 1);
        PayActivity pay = open(orders, row(rv, position(rv, orderId)).findViewById(R.id.pay_immdiate));
        // The blue-coin text arrives with the rate and balance replies, so it marks the pay screen
        // as ready.
        idleUntil(() -> text(pay, R.id.blueCoin).startsWith("使用"));
        return pay;
    }

    @Test
    public void partnerCoinsCoverTheBookingAndPayIt() {
        MainActivity main = Centre.open("13800000011");
        // The balances are captured before paying so the test can compute the coins spent.
        UserInfoBean before = me();
        AccompanyOrderActivity orders = open(main, centre(main).findViewById(R.id.order_accompany));
        PayActivity pay = pay(orders, OrderTypeFragment.class, "21");
        assertEquals("￥700.00", text(pay, R.id.price));
        click(pay.findViewById(R.id.blueCoin_select));
        click(pay.findViewById(R.id.redCoin_select));
        // With both coin switches on, this user's coins cover the whole ￥700.00, so nothing is
        // left to pay.
        assertEquals("￥0.00", text(pay, R.id.price));
        pay.findViewById(R.id.pay).performClick();
        toast("支付成功");
        // The pay screen finishes with RESULT_OK so the list that opened it can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The booking moves to state 3 in the backend once paid.
        assertTrue(ids(2, 3).contains("21,"));
        UserInfoBean after = me();
        // For example, blue going from 1000 to 500 and red from 300 to 100 spends 500 + 200 = 700,
        // the booking price.
        int spent = Integer.parseInt(before.getBlueCurrency()) - Integer.parseInt(after.getBlueCurrency())
                + Integer.parseInt(before.getRedCurrency()) - Integer.parseInt(after.getRedCurrency());
        assertEquals(700, spent);
    }

    @Test
    public void coinsNotCoveringTheBookingAreRefusedAndItStaysUnpaid() {
        MainActivity main = Centre.open("13800000012");
        AccompanyOrderActivity orders = open(main, centre(main).findViewById(R.id.order_accompany));
        PayActivity pay = pay(orders, OrderTypeFragment.class, "23");
        // This user has no red coins row on the pay screen.
        assertEquals(View.GONE, pay.findViewById(R.id.redCurrency_rl).getVisibility());
        // paying without touching a coin switch sends the whole amount as still to pay
        pay.findViewById(R.id.pay).performClick();
        // The whole 1400 is still due, and a payment that is not fully covered by coins is refused
        // with this toast.
        toast("还需支付1400元，暂不支持在线支付");
        // The refused booking stays in the state-2 unpaid list.
        assertTrue(ids(2, 2).contains("23,"));
    }

    @Test
    public void teachApplicationsDetailAndAddressRowsAfterRecycling() {
        MainActivity main = Centre.open("13800000012");
        ApplyTeachOrderActivity orders = open(main, centre(main).findViewById(R.id.apply_teach));
        RecyclerView check = list(tab(orders, TeachOrderTypeFragment.class, 0), 1);
        ApplyTeachOrderDetailActivity detail = open(orders, row(check, position(check, "26")));
        // Application 26 is still pending review, and its detail shows the school name as the
        // company.
        idleUntil(() -> text(detail, R.id.status).equals("待审核"));
        assertEquals("南山小学", text(detail, R.id.companyName));

        RecyclerView over = list(tab(orders, TeachOrderTypeFragment.class, 3), 1);
        // The holder bound for 27, which has no address, starts with the address block hidden.
        RecyclerView.ViewHolder holder = over.getChildViewHolder(row(over, position(over, "27")));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout_address).getVisibility());
        // Rebinding the same holder with 28's position must show the address, so binding sets the
        // visibility each time rather than only hiding it.
        over.getAdapter().bindViewHolder((RecyclerView.ViewHolder) holder, position(over, "28"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.layout_address).getVisibility());
        assertEquals("深圳市福田区市民中心", text(holder.itemView, R.id.service_address));
    }

    @Test
    public void afterACancelTheNextRowCancelsItsOwnApplication() {
        MainActivity main = Centre.open("13800000012");
        ApplyTeachOrderActivity orders = open(main, centre(main).findViewById(R.id.apply_teach));
        RecyclerView check = list(tab(orders, TeachOrderTypeFragment.class, 0), 1);
        int at = position(check, "32");
        // The starting row count lets the wait below detect that both applications were removed.
        int before = count(check);
        row(check, at).findViewById(R.id.check_cancel).performClick();
        toast("取消申请成功");
        // After 32 is cancelled, 31 takes its index, so the second tap cancels 31 and not a row
        // that is already gone.
        assertEquals(at, position(check, "31"));
        row(check, at).findViewById(R.id.check_cancel).performClick();
        // The second cancel's toast is not awaited; the row count dropping by two marks it done.
        idleUntil(() -> count(check) == before - 2);
        String left = ids(1, 1);
        // 26 must survive, so the two cancels removed only their own applications.
        assertTrue(left, !left.contains("31,") && !left.contains("32,") && left.contains("26,"));
    }

    @Test
    public void partnerPaysATeachApplicationAtTheTeachRate() {
        MainActivity main = Centre.open("13800000011");
        // The blue balance caps the usable coins in the next check.
        int blue = Integer.parseInt(me().getBlueCurrency());
        ApplyTeachOrderActivity orders = open(main, centre(main).findViewById(R.id.apply_teach));
        PayActivity pay = pay(orders, TeachOrderTypeFragment.class, "22");
        // A balance of 150 gives 150; a balance of 500 is capped at 200.
        int usable = Math.min(blue, 200);   // ded__teach: 20% of 1000
        assertTrue(text(pay, R.id.blueCoin).startsWith("使用" + usable + "蓝币"));
        click(pay.findViewById(R.id.blueCoin_select));
        click(pay.findViewById(R.id.redCoin_select));
        pay.findViewById(R.id.pay).performClick();
        toast("支付成功");
        // Once paid, application 22 appears in the state-3 teaching list.
        assertTrue(ids(1, 3).contains("22,"));
    }
}
