/*
 * Robolectric tests that drive the personal-centre grid into the family, coin, coupon and sign-in
 * screens, each logging in one seeded phone through Centre.open. Most expected values are read
 * back through call(...) requests or me() before the screen is checked, so the asserts follow the
 * data rather than fixed numbers. Only the invite codes, the 5-coin sign-in reward and the toast
 * texts are written into the tests. Each test waits with idleUntil for a reply to reach the screen
 * before it asserts exact text.
 */
package com.lanvifen.app.personal;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CentCommissionInfo;
import com.lanvifen.app.api.http.request.community.CentCommissionRequest;
import com.lanvifen.app.api.http.request.personalcenter.CouponListRequest;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.myfamily.ConsumerListActivity;
import com.lanvifen.app.ui.personalcenter.myfamily.FamilyPeopleActivity;
import com.lanvifen.app.ui.personalcenter.myoubi.BlueCoinFragment;
import com.lanvifen.app.ui.personalcenter.myoubi.MyCoinActivity;
import com.lanvifen.app.ui.personalcenter.myoubi.RedCoinFragment;
import com.lanvifen.app.ui.personalcenter.rebate.RebateActivity;
import com.lanvifen.app.ui.personalcenter.rebate.RebateFragment;
import com.lanvifen.app.ui.personalcenter.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.lanvifen.app.personal.Centre.grid;
import static com.lanvifen.app.personal.Centre.me;
import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Family, coins, coupons, daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinsFamilyJobsTest {

    @Before
    public void setUp() {
        // JUnit runs this before every test, so start() always comes before the Centre.open login
        // in each test.
        start();
    }

    @Test
    public void familyBindsAnInviterByCode() {
        // Phone 13800000012 shows its own code as DN100012 and starts with no inviter, which is
        // why find_magnate is expected visible below.
        MainActivity main = Centre.open("13800000012");
        FamilyPeopleActivity family = grid(main, R.mipmap.icon_family_people);
        // The invite code arrives with a reply, so confirm is only pressed once it is on screen.
        idleUntil(() -> text(family, R.id.my_invite_code).equals("DN100012"));
        assertEquals(View.VISIBLE, family.findViewById(R.id.find_magnate).getVisibility());
        family.findViewById(R.id.confirm).performClick();
        // Confirming with an empty field gives the empty-code toast and binds nothing.
        toast("邀请码为空");
        ((EditText) family.findViewById(R.id.edit_ivite_number)).setText("DN999999");
        family.findViewById(R.id.confirm).performClick();
        // A well-formed code that matches no user is rejected with its own toast.
        toast("邀请码不存在");
        ((EditText) family.findViewById(R.id.edit_ivite_number)).setText("DN100011");
        family.findViewById(R.id.confirm).performClick();
        // DN100011 is an existing code, so this third attempt binds the inviter.
        toast("添加成功");
        // After a successful bind the screen swaps panels: my_magnate becomes visible and
        // find_magnate goes GONE, as the next two asserts check.
        idleUntil(() -> family.findViewById(R.id.my_magnate).getVisibility() == View.VISIBLE);
        assertEquals("DN100011", text(family, R.id.invited_number));
        assertEquals(View.GONE, family.findViewById(R.id.find_magnate).getVisibility());
    }

    @Test
    public void blueRecordsAndRedSummaryWithFamilyLevels() {
        MainActivity main = Centre.open("13800000002");
        // The blue balance is read before the screen opens. For example, a balance of "120" makes
        // the first record row expected to contain "120蓝币".
        String blue = me().getBlueCurrency();
        MyCoinActivity coins = grid(main, R.mipmap.icon_my_oubi);
        View blueView = fragment(coins, BlueCoinFragment.class).getView();
        idleUntil(() -> count(blueView, R.id.recycler_view) > 0);
        assertTrue(texts(row(blueView.findViewById(R.id.recycler_view), 0)).contains(blue + "蓝币"));

        coins.findViewById(R.id.rbtn_red).performClick();
        // right_btn is only asserted after switching to the red tab, so this checks that the red
        // tab shows it.
        assertEquals(View.VISIBLE, coins.findViewById(R.id.right_btn).getVisibility());
        // Every red-tab number below is compared with this commission reply rather than with fixed
        // values.
        CentCommissionInfo held = (CentCommissionInfo) call(new CentCommissionRequest()).getData();
        View red = fragment(coins, RedCoinFragment.class).getView();
        // The prefix wait lets the reply land before the exact compare. A redCurrency of "35.5"
        // gives "可提现35.5元".
        idleUntil(() -> text(red, R.id.can_draw_down).startsWith("可提现"));
        assertEquals("可提现" + held.getRedCurrency() + "元", text(red, R.id.can_draw_down));
        // a family level opens its own level and head count (extras put as ints)
        ConsumerListActivity level = open(coins, red.findViewById(R.id.customer_second_level));
        // The title embeds getCount2, so 3 second-level members give "二级学员（3人)".
        assertEquals("二级学员（" + held.getCount2() + "人)", text(level, R.id.main_nav_title_tv));
        // The level list must hold exactly count2 rows once loaded.
        idleUntil(() -> count(level.getWindow().getDecorView(), R.id.recycler_view) == held.getCount2());
    }

    @Test
    public void redTabAddsAnInviter() {
        // Phone 13800000011 has no inviter yet, so the red tab shows the add-inviter panel.
        MainActivity main = Centre.open("13800000011");
        MyCoinActivity coins = grid(main, R.mipmap.icon_my_oubi);
        coins.findViewById(R.id.rbtn_red).performClick();
        View red = fragment(coins, RedCoinFragment.class).getView();
        idleUntil(() -> text(red, R.id.can_draw_down).startsWith("可提现"));
        assertEquals(View.VISIBLE, red.findViewById(R.id.find_magnate).getVisibility());
        red.findViewById(R.id.click_add).performClick();
        // As on the family screen, adding with an empty field only toasts.
        toast("邀请码为空");
        ((EditText) red.findViewById(R.id.edit_ivite_number)).setText("DN100004");
        red.findViewById(R.id.click_add).performClick();
        toast("添加成功");
        idleUntil(() -> red.findViewById(R.id.my_magnate).getVisibility() == View.VISIBLE);
        // Unlike the family screen, which shows the bare code (see the family test), the red tab
        // prefixes it with "邀请码：".
        assertEquals("邀请码：DN100004", text(red, R.id.invited_number));
    }

    @Test
    public void otherPositionHasBlueCoinsOnly() {
        MainActivity main = Centre.open("13800000012");
        MyCoinActivity coins = grid(main, R.mipmap.icon_my_oubi);
        // For this user the red/blue switch is hidden and style_2 is shown instead, so only blue
        // coins are reachable.
        assertEquals(View.GONE, coins.findViewById(R.id.radio_group).getVisibility());
        assertEquals(View.VISIBLE, coins.findViewById(R.id.style_2).getVisibility());
    }

    @Test
    public void couponsUnusedAndUsed() {
        MainActivity main = Centre.open("13800000001");
        RebateActivity rebate = grid(main, R.mipmap.icon_discount_coupon);
        for (int tab = 0; tab < 2; tab++) {
            CouponListRequest request = new CouponListRequest();
            // Tab index 0 and 1 map to request states 1 and 2, so tab 0 is compared with state 1
            // data and tab 1 with state 2 data.
            request.setState(tab + 1);
            int held = ((List<?>) call(request).getData()).size();
            View list = fragment(rebate, RebateFragment.class, tab).getView();
            idleUntil(() -> count(list, R.id.recycler_view) == held);
            // This guards row(..., 0) below: with an empty list there is no first row to read.
            assertTrue(held > 0);
            assertEquals(tab == 0 ? "未使用" : "已使用", text(row(list.findViewById(R.id.recycler_view), 0), R.id.state_tv));
        }
    }

    @Test
    public void signInOnceADayAndSeeRecords() {
        MainActivity main = Centre.open("13800000012");
        int before = Integer.parseInt(me().getBlueCurrency());
        SignInActivity sign = grid(main, R.mipmap.icon_signin_record);
        // The wait also requires main_content_tv, so a showing dialog that lacks that view does
        // not end it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.main_content_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("签到成功，获得5蓝币", text(dialog.getWindow().getDecorView(), R.id.main_content_tv));
        dialog.findViewById(R.id.main_positive_tv).performClick();
        // A balance of 40 before sign-in must read "45蓝币" after the dialog is dismissed.
        idleUntil(() -> text(sign, R.id.coin_number).equals((before + 5) + "蓝币"));
        assertTrue(count(sign.getWindow().getDecorView(), R.id.recycler_view) > 0);
        // the same day again: the backend refuses, the records stay
        Robolectric.buildActivity(SignInActivity.class, sign.getIntent()).setup();
        toast("今天已经签到过了");
    }
}
