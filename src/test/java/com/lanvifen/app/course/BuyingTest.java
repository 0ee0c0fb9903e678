/*
 * Drives the course buying screens under Robolectric against a test backend. Each path starts from
 * the course tab or a direct detail launch, goes through the register or buy screen, and checks
 * both the shown totals and what backend requests report afterwards. Helpers open a detail screen,
 * wait for its price text to fill, tap the buy or register button and return the next screen.
 * paidByWeChat then plays the payment service's paid broadcast. Each test logs in by phone through
 * Ui.main first, and reads order and coin counts before and after an action so changes are
 * compared rather than assumed.
 */
package com.lanvifen.app.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.ChildCourseInfo;
import com.lanvifen.app.api.data.course.OfflineCourseOrderInfo;
import com.lanvifen.app.api.data.homepage.info.CurrencyInfo;
import com.lanvifen.app.api.data.personcenter.CourseOrderDetailInfo;
import com.lanvifen.app.api.data.personcenter.CourseOrderListInfo;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderUnlineInfo;
import com.lanvifen.app.api.http.request.course.CouponListRequest;
import com.lanvifen.app.api.http.request.course.GetCourseInfoRequest;
import com.lanvifen.app.api.http.request.course.GetStudentInfoRequest;
import com.lanvifen.app.api.http.request.courseorder.CourseOrderUnlineRequest;
import com.lanvifen.app.api.http.request.homepage.info.GetCurrencyRequest;
import com.lanvifen.app.api.http.request.personalcenter.CourseOrderDetailRequest;
import com.lanvifen.app.api.http.request.personalcenter.CourseOrderListRequest;
import com.lanvifen.app.ui.course.AppreciationActivity;
import com.lanvifen.app.ui.course.AppreciationRecordsActivity;
import com.lanvifen.app.ui.course.CouponListActivity;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.course.FillStudentParentInfoActivity;
import com.lanvifen.app.ui.course.OfflineCourseRegisterActivity;
import com.lanvifen.app.ui.course.OfflinePaySuccessActivity;
import com.lanvifen.app.ui.course.OnlineCourseBuyActivity;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.course.SystemCourseBuyActivity;
import com.lanvifen.app.ui.course.SystemCourseDetailActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.SystemCoursePaySuccessActivity;
import com.lanvifen.app.ui.course.fragment.OfflineCourseFragment;
import com.lanvifen.app.ui.course.fragment.OnlineCourseFragment;
import com.lanvifen.app.ui.course.fragment.SystemCourseFragment;
import com.lanvifen.app.ui.course.scan.ScanActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.RegisterDialog;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying courses, the coupon and coin rules, SDK channels ending unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

    /** Course tab, tab index, row: the detail screen the row opens, loaded. */
    private static <T extends Activity> T courseRow(MainActivity main, int tab, Class<? extends android.support.v4.app.Fragment> list, int row, int loadedId) {
        click(main, R.id.fragment_table_curriculum);
        ((ViewPager) fragment(main, CourseFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        // list gets row + 1, the count needed for that index to exist: row 4 needs 5 rows before
        // row 4 can be tapped.
        click(row(list(fragment(main, list).getView(), row + 1), row));
        T detail = next(main);
        // The detail screen fills loadedId from a backend answer, so later reads of its texts only
        // mean something after this wait.
        idleUntil(() -> text(detail, loadedId).length() > 0);
        return detail;
    }

    /** Offline course detail (opened as the home page and search do) > register_tv. */
    private static OfflineCourseRegisterActivity register(MainActivity main, String courseId) {
        // The last argument is 0 here. A course paid on site is opened with 1 in that place, as
        // the next test shows.
        UISkipUtils.startOfflineCourseDetailActivity(main, courseId, "", 0);
        Activity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        click(detail, R.id.register_tv);
        OfflineCourseRegisterActivity register = next(detail);
        // The condition is true from the start, so this is a single settling step rather than a
        // wait on a view.
        idleUntil(() -> true);
        return register;
    }

    /** The payment service answering paid: only a test may play this. */
    private static void paidByWeChat() {
        Bundle b = new Bundle();
        b.putString("result", "支付成功");
        b.putBoolean("resultFlag", true);
        // The bundle carries a result text and resultFlag true and goes out under code 1002. The
        // success screens and the tip screen that follow in the tests react to it as a paid
        // answer.
        BroadNotifyUtils.sendReceiver(1002, b);
        idleUntil(() -> true);
    }

    private static boolean registerDialogShown() {
        // getLatestDialog can be null when no dialog has been shown. instanceof is false for null,
        // so this returns false rather than throwing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof RegisterDialog && d.isShowing();
    }

    @SuppressWarnings("unchecked")
    private static List<CourseOrderUnlineInfo> myOfflineOrders() {
        CourseOrderUnlineRequest request = new CourseOrderUnlineRequest();
        request.setStatus(0);
        // Status 0 is passed as is. The list is cast unchecked, so an element of another type
        // fails at first use, not here.
        return (List<CourseOrderUnlineInfo>) call(request).getData();
    }

    private static CurrencyInfo coins() {
        return (CurrencyInfo) call(new GetCurrencyRequest()).getData();
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are copied row by row with stride w into one ARGB int array, the layout
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer reduces the luminance to black and white. QRCodeReader.decode throws
        // when no code is found, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void registerForOfflineCourseByWeChatEndsUnpaid() throws Exception {
        MainActivity main = Ui.main("13800000041");
        Activity detail = courseRow(main, 0, OfflineCourseFragment.class, 4, R.id.course_price_tv);
        assertEquals("做智慧父母", text(detail, R.id.course_name_tv));
        click(detail, R.id.register_tv);
        OfflineCourseRegisterActivity register = next(detail);
        Ui.coinsLoaded(register);
        assertEquals("姓名：钟学员", text(register, R.id.name_tv));
        assertEquals("￥980.0", text(register, R.id.all_amount_tv));
        // The register screen shows name and amount once coins have loaded, so the coin wait comes
        // before these reads.
        assertFalse(Ui.shown(register, R.id.red_currency_rl)); // red coins are for partners and staff only
        // The order count is read before paying so the cancelled payment can be shown to add no
        // order.
        int orders = myOfflineOrders().size();

        click(register, R.id.pay_tv);
        toast("取消");
        // After the cancel toast no screen is started, the register screen stays open and the
        // order count is unchanged: the payment ended unpaid.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
        assertEquals(orders, myOfflineOrders().size());

        paidByWeChat();
        // Only after the paid broadcast does the success screen open, and its course number is
        // filled later, hence the wait.
        OfflinePaySuccessActivity success = next(register);
        idleUntil(() -> text(success, R.id.course_no_tv).length() > 0);
        assertEquals("做智慧父母", text(success, R.id.course_name_tv));
        String code = text(success, R.id.course_no_tv);
        assertTrue(code.startsWith("DNC"));
        assertTrue(text(success, R.id.register_code_tv).matches("报课码：\\d{6}"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) success.findViewById(R.id.code_iv)).getDrawable()).getBitmap();
        // The course number must start with DNC, the register code must be six digits after its
        // label, and the QR image on code_iv must decode to that same course number.
        assertEquals(code, decodeQr(qr));
    }

    @Test
    public void publicCourseAndOfflinePaymentSettleAtOnce() {
        MainActivity main = Ui.main("13800000041");
        // Read once before two registrations, so the final count must be exactly two higher.
        int orders = myOfflineOrders().size();
        OfflineCourseRegisterActivity register = register(main, "11");
        assertEquals("确认提交", text(register, R.id.pay_tv));
        click(register, R.id.pay_tv);
        idleUntil(BuyingTest::registerDialogShown);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        // A public course needs no payment: the button reads as a plain submit, and the dialog's
        // positive button closes the register screen.
        assertTrue(register.isFinishing());

        // a course paid on site (isOff 1) offers only 线下支付
        UISkipUtils.startOfflineCourseDetailActivity(main, "7", "", 1);
        Activity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        click(detail, R.id.register_tv);
        OfflineCourseRegisterActivity onSite = next(detail);
        // With isOff 1 the amount row shows an on-site text instead of a price.
        assertEquals("线下付款", text(onSite, R.id.all_amount_tv));
        click(onSite, R.id.pay_tv);
        idleUntil(BuyingTest::registerDialogShown);

        List<CourseOrderUnlineInfo> now = myOfflineOrders();
        // Both registrations are in the list at once, two more than before. The later one, course
        // 7, is at index 0 and the public course at index 1.
        assertEquals(orders + 2, now.size());
        assertEquals("合格父母认证", now.get(0).getItemName());
        assertEquals("留学规划讲座", now.get(1).getItemName());
    }

    @Test
    public void childCourseNeedsGuardianDetailsWhichTheOrderKeeps() {
        MainActivity main = Ui.main("13800000042");
        OfflineCourseRegisterActivity register = register(main, "1");
        click(register, R.id.pay_tv);
        // Paying before guardian details are filled stops at a toast naming the first contact's
        // name field.
        assertEquals("请填写第一联系人-姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        click(register, R.id.user_info_rl);
        FillStudentParentInfoActivity fill = next(register);
        type(fill, R.id.parent_name_et, "罗妈妈");
        type(fill, R.id.parent_relation_et, "母亲");
        type(fill, R.id.parent_phone_et, "123");
        type(fill, R.id.child_name_et, "罗小宝");
        type(fill, R.id.body_status_et, "健康");
        type(fill, R.id.case_history_et, "无");
        type(fill, R.id.remark_et, "花生过敏");
        click(fill, R.id.female_tv);
        click(fill, R.id.submit_btn);
        // A three-digit phone is refused on submit. The form stays open until a valid number is
        // typed and submitted again.
        assertEquals("请输入正确的手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(fill, R.id.parent_phone_et, "13800000042");
        click(fill, R.id.submit_btn);
        back(register, fill);
        // After returning, the register screen shows the child's name rather than the logged-in
        // user's.
        assertEquals("姓名：罗小宝", text(register, R.id.name_tv));

        // Choosing offline payment lets the order be placed without any payment service.
        click(register, R.id.offline_pay_rl);
        click(register, R.id.pay_tv);
        idleUntil(BuyingTest::registerDialogShown);
        // Index 0 is the newest order, as in the test above.
        CourseOrderUnlineInfo order = myOfflineOrders().get(0);
        assertEquals("好习惯养成营", order.getItemName());
        GetCourseInfoRequest byCode = new GetCourseInfoRequest();
        byCode.setCourseCode(order.getCourseCode());
        // The order is looked up by its course code to get its id. Student details are then
        // fetched by that id with type 2.
        OfflineCourseOrderInfo info = (OfflineCourseOrderInfo) call(byCode).getData();
        assertEquals("罗小宝", info.getStudentName());
        GetStudentInfoRequest student = new GetStudentInfoRequest();
        student.setOrderId(info.getId());
        student.setType(2);
        ChildCourseInfo child = (ChildCourseInfo) call(student).getData();
        assertEquals("罗妈妈", child.getParentName());
        assertEquals("13800000042", child.getParentPhone());
        // Sex 2 is what tapping female_tv stored, and the parent phone is the corrected one, not
        // the refused one.
        assertEquals(2, child.getSex());
    }

    @Test
    public void partnerCoinsAndCouponLowerThePrice() {
        MainActivity main = Ui.main("13800000043");
        OfflineCourseRegisterActivity register = register(main, "5");
        Ui.coinsLoaded(register);
        // Blue coin use is capped by the course rate, while red coin use is not.
        assertEquals("使用10蓝币抵扣10元", text(register, R.id.blue_currency_tv)); // capped by the course rate
        assertEquals("使用800红币抵扣800元", text(register, R.id.red_currency_tv)); // all the partner holds
        click(register, R.id.blue_currency_iv);
        assertEquals("￥970.00", text(register, R.id.all_amount_tv));
        click(register, R.id.red_currency_iv);
        // Worked: the price is 980. Blue coins take 10, giving 980 - 10 = 970, and all 800 red
        // coins then give 970 - 800 = 170.
        assertEquals("￥170.00", text(register, R.id.all_amount_tv));

        click(register, R.id.DNRebateClick);
        CouponListActivity coupons = next(register);
        click(row(list(coupons, 1), 0));
        back(register, coupons);
        assertEquals("-¥50", text(register, R.id.credits_tv));
        // The coupon in the first row takes 50 more, so 170 - 50 = 120, shown as -¥50 on
        // credits_tv.
        assertEquals("￥120.00", text(register, R.id.all_amount_tv));
    }

    @Test
    public void buyOnlineCourseWithFullValueCoupon() {
        MainActivity main = Ui.main("13800000041");
        OnlineCourseDetailActivity detail = courseRow(main, 1, OnlineCourseFragment.class, 1, R.id.course_price_tv);
        assertEquals("学习方法十讲", text(detail, R.id.course_name_tv));
        click(detail, R.id.buy_course_tv);
        OnlineCourseBuyActivity buy = next(detail);
        assertEquals("￥199.0", text(buy, R.id.all_amount_tv));
        click(buy, R.id.DNRebateClick);
        CouponListActivity coupons = next(buy);
        click(row(list(coupons, 1), 0));
        back(buy, coupons);
        assertEquals("全额抵扣", text(buy, R.id.credits_tv));
        // The first coupon covers the whole 199, so the total reads ￥0 and the payment channel
        // view is hidden.
        assertEquals("￥0", text(buy, R.id.all_amount_tv));
        assertFalse(Ui.shown(buy, R.id.pay_view));

        click(buy, R.id.pay_tv);
        // Paying at zero needs no payment service, so the buy screen simply finishes.
        idleUntil(buy::isFinishing);
        back(detail, buy);
        idleUntil(() -> !Ui.shown(detail, R.id.buy_course_tv));
        // Back on the detail screen, the buy button goes away once the course is owned and the tip
        // row is shown.
        assertTrue(Ui.shown(detail, R.id.appreciation_ll));
        CouponListRequest left = new CouponListRequest();
        left.setRecordType(2);
        left.setId("14");
        // The coupon query for course 14 must come back empty once the full-value coupon is spent.
        assertTrue(((List<?>) call(left).getData()).isEmpty());
    }

    @Test
    public void unionPayEndsUnpaidAndCoinsAloneSettle() {
        MainActivity main = Ui.main("13800000047");
        OnlineCourseBuyActivity buy = onlineBuy(main, "13");
        click(buy, R.id.blue_currency_iv);
        // Worked: the course costs 99 and blue coins take 20, so 99 - 20 = 79.
        assertEquals("￥79.00", text(buy, R.id.all_amount_tv));
        click(buy, R.id.union_pay_rl);
        click(buy, R.id.pay_tv);
        toast("支付失败！！");
        assertFalse(buy.isFinishing());
        // UnionPay ends in a failure toast and the screen stays open. The blue balance is still
        // 200, so no coins are spent by the failed attempt.
        assertEquals("200", coins().getBlueCurrency());

        click(buy, R.id.red_currency_iv);
        // Red coins cover the remaining 79, leaving nothing to pay through any channel.
        assertEquals("￥0.00", text(buy, R.id.all_amount_tv));
        click(buy, R.id.pay_tv);
        idleUntil(buy::isFinishing);
        assertEquals(1, shadowOf(buy).getResultCode());
        // The order settles at once with result code 1, and only now does blue drop by 20: 200 -
        // 20 = 180.
        assertEquals("180", coins().getBlueCurrency());
        assertEquals("721", coins().getRedCurrency());
    }

    private static OnlineCourseBuyActivity onlineBuy(MainActivity main, String courseId) {
        // Builds the detail screen directly with a courseId extra, skipping the course list. The
        // coin amounts on the buy screen are waited for before it is returned.
        OnlineCourseDetailActivity detail = Robolectric.buildActivity(OnlineCourseDetailActivity.class,
                new Intent(main, OnlineCourseDetailActivity.class).putExtra("courseId", courseId)).setup().get();
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        click(detail, R.id.buy_course_tv);
        OnlineCourseBuyActivity buy = next(detail);
        Ui.coinsLoaded(buy);
        return buy;
    }

    @Test
    public void tipOnlineCourseEndsUnpaidAndRecordsListPaidTips() {
        MainActivity main = Ui.main("13800000041");
        OnlineCourseDetailActivity detail = courseRow(main, 1, OnlineCourseFragment.class, 2, R.id.course_price_tv);
        click(detail, R.id.appreciation_tv);
        AppreciationActivity tip = next(detail);
        assertEquals("2", text(tip, R.id.amount_tv)); // the default amount that an immediate tip orders
        click(tip, R.id.mixed_money_two);
        click(tip, R.id.add_iv);
        // Tapping mixed_money_two and then add_iv leaves 10 as the amount.
        assertEquals("10", text(tip, R.id.amount_tv));
        click(tip, R.id.appreciate_tv);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the order is placed, WeChat answers unpaid
        assertFalse(tip.isFinishing());

        click(detail, R.id.appreciation_count_ll);
        AppreciationRecordsActivity records = next(detail);
        RecyclerView rows = list(records, 1);
        assertEquals(1, count(rows)); // the seeded paid tip; the unpaid one is not listed

        paidByWeChat();
        assertEquals("赞赏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The late paid broadcast still reaches the open tip screen, which then toasts success and
        // finishes.
        assertTrue(tip.isFinishing());
    }

    @Test
    public void buySystemCoursePayingOnSiteToTheDefaultAddress() {
        MainActivity main = Ui.main("13800000046");
        SystemCourseDetailActivity detail = courseRow(main, 2, SystemCourseFragment.class, 0, R.id.course_price_tv);
        click(detail, R.id.register_tv);
        SystemCourseBuyActivity buy = next(detail);
        // Receiver and address are filled after loading, so phone_tv is waited on before they are
        // read.
        idleUntil(() -> text(buy, R.id.phone_tv).length() > 0);
        assertEquals("收货人：蔡学员", text(buy, R.id.name_tv));
        assertEquals("收货地址：广东省广州市天河区天河路41号", text(buy, R.id.id_card_tv));
        assertEquals("直播抵扣券2张", text(buy, R.id.live_coupon));
        click(buy, R.id.offline_pay_rl);
        // Choosing on-site payment shows its label before paying.
        assertTrue(Ui.shown(buy, R.id.offline_pay_tv));
        click(buy, R.id.pay_tv);
        idleUntil(BuyingTest::registerDialogShown);

        login("13800000045"); // the student's staff member reads the order back
        CourseOrderListRequest list = new CourseOrderListRequest();
        list.setUid("46");
        @SuppressWarnings("unchecked")
        CourseOrderListInfo newest = ((List<CourseOrderListInfo>) call(list).getData()).get(0);
        CourseOrderDetailRequest one = new CourseOrderDetailRequest();
        one.setUid("46");
        one.setId(newest.getId());
        CourseOrderDetailInfo order = (CourseOrderDetailInfo) call(one).getData();
        assertEquals("好习惯系统套餐", order.getItemName());
        assertEquals("13800000046", order.getStudentPhone());
        assertEquals("广东省广州市天河区天河路41号", order.getAddress());
        // The order detail carries the package name, the student's phone, the default address and
        // the on-site pay method.
        assertEquals("线下支付", order.getPayMethod());
    }

    @Test
    public void goodsNeedAReceiverAndWeChatEndsUnpaid() {
        MainActivity main = Ui.main("13800000042");
        SystemCourseBuyActivity withGoods = systemBuy(main, "19");
        click(withGoods, R.id.pay_tv);
        // Course 19 comes with goods, so paying without a chosen receiver stops at a toast.
        assertEquals("请选择收货联系人", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        SystemCourseBuyActivity buy = systemBuy(main, "21");
        click(buy, R.id.pay_tv);
        toast("取消");
        // Course 21 gets past that step. WeChat first cancels with no screen started, and only the
        // paid broadcast then starts the system course success screen.
        assertNull(shadowOf(buy).getNextStartedActivity());
        paidByWeChat();
        assertEquals(SystemCoursePaySuccessActivity.class.getName(),
                shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }

    private static SystemCourseBuyActivity systemBuy(MainActivity main, String courseId) {
        // Same path as register but for system courses: launch the detail screen with 0 as the
        // last argument, wait for the price, tap register.
        UISkipUtils.startSystemCourseDetailActivity(main, courseId, 0);
        Activity detail = next(main);
        idleUntil(() -> text(detail, R.id.course_price_tv).length() > 0);
        click(detail, R.id.register_tv);
        SystemCourseBuyActivity buy = next(detail);
        idleUntil(() -> true);
        return buy;
    }

    @Test
    public void bindCouponByNumberThenPickIt() {
        MainActivity main = Ui.main("13800000042");
        OnlineCourseBuyActivity buy = onlineBuy(main, "13");
        click(buy, R.id.DNRebateClick);
        CouponListActivity coupons = next(buy);
        idleUntil(() -> true);
        click(coupons, R.id.enter_btn);
        // An empty coupon number is refused before any request.
        assertEquals("请输入抵扣券编号！！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(coupons, R.id.qr_edt, "DNC1001");
        click(coupons, R.id.enter_btn);
        // A number already taken by another user is refused with a toast.
        toast("该优惠券已被领取");
        type(coupons, R.id.qr_edt, "DNC4103");
        click(coupons, R.id.enter_btn);
        toast("成功绑定抵扣券！！");
        click(row(list(coupons, 1), 0));
        back(buy, coupons);
        // The newly bound coupon is in the first row and covers the whole price.
        assertEquals("全额抵扣", text(buy, R.id.credits_tv));
    }

    @Test
    public void scanCouponWithTheCameraThenPickIt() {
        MainActivity main = Ui.main("13800000042");
        OfflineCourseRegisterActivity register = register(main, "5");
        click(register, R.id.DNRebateClick);
        CouponListActivity coupons = next(register);
        click(coupons, R.id.qr_iv);
        ScanActivity scan = next(coupons);
        QRCodeReaderView camera = (QRCodeReaderView) scan.findViewById(R.id.qrdecoderview);
        camera.readText("");
        // An empty scan result is rejected with the unrecognised-code string while the scan screen
        // stays up.
        assertEquals(scan.getString(R.string.text_unrecognized_qrcode), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        camera.readText("DNC4104");
        back(coupons, scan);
        // A readable number returns to the coupon list, which binds it.
        toast("成功绑定抵扣券！！");
        click(row(list(coupons, 1), 0));
        back(register, coupons);
        assertEquals("-¥30", text(register, R.id.credits_tv));
        // Worked: a 30 coupon on the 980 course gives 980 - 30 = 950.
        assertEquals("￥950.00", text(register, R.id.all_amount_tv));
    }
}
