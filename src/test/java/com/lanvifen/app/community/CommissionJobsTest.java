package com.lanvifen.app.community;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.api.data.community.CentCommissionInfo;
import com.lanvifen.app.api.http.request.community.BankInfoRequest;
import com.lanvifen.app.api.http.request.community.CentCommissionRequest;
import com.lanvifen.app.ui.community.commission.MyCommissionActivity;
import com.lanvifen.app.ui.community.commission.detail.CommissionDetailActivity;
import com.lanvifen.app.ui.community.commission.detail.CommissionDetailFragment;
import com.lanvifen.app.ui.community.commission.payandtransfer.FillBankCardActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.SelectBankActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.SetPayPassWordActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.TransferCountActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.WithdrawActivity;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.personal.Centre;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.myfamily.ConsumerListActivity;
import com.lanvifen.app.ui.personalcenter.myoubi.MyCoinActivity;
import com.lanvifen.app.ui.personalcenter.myoubi.RedCoinFragment;
import com.lanvifen.app.widget.PagerWithIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The red-coin statement, withdrawing to a bank card (first card and pay password), transfers;
 * and the older commission screen of this area (nothing starts it) opening the tapped family level.
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobsTest {

    /** Main tab 4 > 我的欧币 > red tab, with the balance loaded. */
    private static MyCoinActivity redTab(String phone) {
        MyCoinActivity coins = Centre.grid(Centre.open(phone), R.mipmap.icon_my_oubi);
        coins.findViewById(R.id.rbtn_red).performClick();
        // The red fragment loads its balance from a reply; waiting for the 提现 text ensures the
        // balance is shown before any test reads redCurrency.
        idleUntil(() -> red(coins) != null && text(red(coins), R.id.can_draw_down).contains("提现"));
        return coins;
    }

    /**
     * Looked up again on each call, so the fragment's current view is used after the balance
     * reloads.
     */
    private static View red(MyCoinActivity coins) {
        return fragment(coins, RedCoinFragment.class).getView();
    }

    private static double balance(MyCoinActivity coins) {
        // The balance text is parsed as a plain number; the tests compare it with == after a
        // withdrawal or transfer.
        return Double.parseDouble(text(red(coins), R.id.redCurrency));
    }

    /**
     * The screen stays open after a refused attempt, so the tests call this repeatedly on the same
     * WithdrawActivity with new inputs.
     */
    private static void withdraw(WithdrawActivity w, String amount, String pwd, String toast) {
        type(w, R.id.withdraw_number, amount);
        type(w, R.id.password, pwd);
        w.findViewById(R.id.apply_withdraw).performClick();
        toast(toast);
    }

    private static void transfer(TransferCountActivity t, String phone, String amount, String pwd, String toast) {
        type(t, R.id.bank_msg, phone);
        type(t, R.id.redCount, amount);
        type(t, R.id.password, pwd);
        t.findViewById(R.id.transfer).performClick();
        toast(toast);
    }

    @Test
    public void statementListsEarningsAndWithdrawalsByTab() {
        MyCoinActivity coins = redTab("13800000002");
        CommissionDetailActivity detail = open(coins, R.id.right_btn);
        PagerWithIndicator pager = (PagerWithIndicator) detail.findViewById(R.id.pager_indicator);
        SimpleViewPagerAdapter adapter = (SimpleViewPagerAdapter) pager.getViewPager().getAdapter();
        assertEquals("[全部, 收益, 提现, 其他]", adapter.getTitles().toString());
        // Only the first three of the four tabs are checked. The empty string for tab 0 accepts
        // any row type, while tabs 1 and 2 must show only rows of their own type.
        String[] types = {"", "收益", "提现"};
        for (int tab = 0; tab < types.length; tab++) {
            pager.getViewPager().setCurrentItem(tab);
            idleUntil(() -> true);
            // Laying out the pager gives the current page's fragment a measured view before its
            // rows are read.
            layout(pager);
            RecyclerView list = list(((CommissionDetailFragment) adapter.getItem(tab)).getView(), 1);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                String type = text(row(list, i), R.id.type);
                assertTrue(type, types[tab].isEmpty() || type.equals(types[tab]));
            }
            // On the all tab, a row with amount 600 must exist; rowWith throws an AssertionError
            // if none does.
            if (tab == 0) rowWith(list, R.id.amount, "600");
        }
    }

    @Test
    public void withdrawToMyCardWithPayPassword() {
        MyCoinActivity coins = redTab("13800000002");
        double before = balance(coins);
        // This user already has a card, so the button opens WithdrawActivity directly; for a user
        // without one it opens FillBankCardActivity, as in the first-withdraw test.
        WithdrawActivity w = open(coins, red(coins).findViewById(R.id.click_get_money));
        assertEquals("中国银行", text(w, R.id.bank_name));
        withdraw(w, "200", "666666", "提现成功");
        back(coins, w);
        // The coin screen reloads after receiving the result; the wait ends only when the balance
        // has dropped by exactly 200.
        idleUntil(() -> balance(coins) == before - 200);
    }

    @Test
    public void withdrawRefusesShortAmountWrongPasswordAndMoreThanBalance() {
        MyCoinActivity coins = redTab("13800000002");
        double before = balance(coins);
        WithdrawActivity w = open(coins, red(coins).findViewById(R.id.click_get_money));
        withdraw(w, "", "666666", "请输入提现金额");
        withdraw(w, "100", "666666", "提现金额不能小于200");
        // 100.5 is refused like 100, so the minimum is checked on the amount's value, not only on
        // whole numbers.
        withdraw(w, "100.5", "666666", "提现金额不能小于200");
        withdraw(w, "200", "6666", "请输入6位支付密码");
        withdraw(w, "200", "123456", "支付密码错误");
        withdraw(w, "99999", "666666", "红币余额不足");
        // A fresh request shows that none of the refused attempts changed the balance held by the
        // backend.
        assertEquals(before, ((CentCommissionInfo) call(new CentCommissionRequest()).getData()).getRedCurrency(), 0);
    }

    @Test
    public void firstWithdrawFillsCardAndSetsPayPassword() {
        MyCoinActivity coins = redTab("13800000031");
        FillBankCardActivity card = open(coins, red(coins).findViewById(R.id.click_get_money));
        card.findViewById(R.id.next_step).performClick();
        toast("请选择开户银行");
        SelectBankActivity banks = open(card, R.id.seleck_bank);
        ListView list = (ListView) banks.findViewById(R.id.listview);
        // The bank's text is captured before the tap, so the card screen can be checked for the
        // same name after the result returns.
        String bank = (String) list.getAdapter().getItem(1);
        shadowOf(list).performItemClick(1);
        back(card, banks);
        assertEquals(bank, text(card, R.id.bank_name));
        type(card, R.id.bank_msg, "广州天河支行");
        type(card, R.id.bank_id, "6222000000000031");
        type(card, R.id.user_name, "钱首提");
        SetPayPassWordActivity pwd = open(card, R.id.next_step);
        type(pwd, R.id.fathername, "钱大山");
        pwd.findViewById(R.id.confirm).performClick();
        toast("请确认密保问题是否填写完整");
        pwd.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field shows 1970-05-05.
        picker.updateDate(1970, 4, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("1970-05-05", text(pwd, R.id.birthday));
        type(pwd, R.id.password, "135790");
        type(pwd, R.id.password_confirm, "135791");
        pwd.findViewById(R.id.confirm).performClick();
        toast("确认密码不一致");
        type(pwd, R.id.password_confirm, "135790");
        WithdrawActivity w = open(pwd, R.id.confirm);
        assertEquals("6222000000000031", text(w, R.id.card_id));
        withdraw(w, "200", "135790", "提现成功");
        // Results go back innermost first: withdraw to password, password to card, card to coins.
        // Each back() asserts that the receiving screen is still open.
        back(pwd, w);
        back(card, pwd);
        back(coins, card);
        // A successful 200 withdrawal must leave this new user with 300.
        idleUntil(() -> balance(coins) == 300);
        BankInfoRequest check = new BankInfoRequest();
        // Reading the bank info from the backend confirms that the chosen bank was stored there,
        // not only shown on screen.
        assertEquals(bank, ((BankInfo) call(check).getData()).getBankName());
    }

    @Test
    public void transferRedCoinsToAnotherUser() {
        start();
        login("13800000006");
        // The payee is logged in first so their balance can be read before the transfer; redTab
        // then logs in the payer, and the payee logs in again afterwards to check the +10.
        double theirs = ((CentCommissionInfo) call(new CentCommissionRequest()).getData()).getRedCurrency();
        MyCoinActivity coins = redTab("13800000002");
        double before = balance(coins);
        TransferCountActivity t = open(coins, red(coins).findViewById(R.id.click_transfer));
        // The amount field's hint ends with the current balance.
        assertTrue(((TextView) t.findViewById(R.id.redCount)).getHint().toString().endsWith(String.valueOf(before)));
        transfer(t, "13800000006", "10", "666666", "转账成功");
        back(coins, t);
        idleUntil(() -> balance(coins) == before - 10);
        login("13800000006");
        assertEquals(theirs + 10, ((CentCommissionInfo) call(new CentCommissionRequest()).getData()).getRedCurrency(), 0);
    }

    @Test
    public void transferRefusesMoreThanBalanceWrongPasswordAndUnknownPhone() {
        MyCoinActivity coins = redTab("13800000002");
        double before = balance(coins);
        TransferCountActivity t = open(coins, red(coins).findViewById(R.id.click_transfer));
        transfer(t, "1380000", "10", "666666", "请输入正确的手机号！！");
        // (int) before + 1 truncates before adding, so a balance of 300.0 gives "301"; the next
        // line sends 300.5. Both exceed the balance and are refused.
        transfer(t, "13800000006", String.valueOf((int) before + 1), "666666", "您的余额不足");
        transfer(t, "13800000006", String.valueOf(before + 0.5), "666666", "您的余额不足");
        transfer(t, "13800000006", "10", "000000", "支付密码错误");
        // A well-formed phone with no account is refused by the backend with 收款账号不存在.
        transfer(t, "13900000000", "10", "666666", "收款账号不存在");
        assertEquals(before, ((CentCommissionInfo) call(new CentCommissionRequest()).getData()).getRedCurrency(), 0);
    }

    @Test
    public void olderCommissionScreenOpensTheTappedFamilyLevel() {
        MainActivity main = main("13800000002");
        // The screen is started by hand from main, and next() then builds it from the recorded
        // intent.
        main.startActivity(new Intent(main, MyCommissionActivity.class));
        MyCommissionActivity commission = next(main);
        // The count appears only after the reply arrives; stripping 人 gives the number that the
        // level screen's title must repeat.
        idleUntil(() -> text(commission, R.id.invited_number2).endsWith("人"));
        String count = text(commission, R.id.invited_number2).replace("人", "");
        ConsumerListActivity level = open(commission, R.id.customer_second_level);
        assertEquals("二级学员（" + count + "人)", text(level, R.id.main_nav_title_tv));
        // list(level, 1) waits until at least one row exists before the texts are joined.
        assertTrue(texts(list(level, 1)).contains("孙先生"));
    }
}
