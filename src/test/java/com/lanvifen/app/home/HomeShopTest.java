/*
 * Robolectric tests for the web shop: browsing the store, a product's detail and attribute picker,
 * the cart, and the confirm-order and order screens. Screens are opened by clicks or UISkipUtils
 * starters, and what they show is compared with backend state read through call, such as cart
 * quantities, the favourite flag and coin balances, so checks are relative to the seed. Buying
 * from a detail and checking out from the cart both start an order screen whose intent carries the
 * chosen lines as a parcelable list, unpacked by lines. Store list changes go through a swipe
 * refresh, so settle runs after each filter, sort or search before names reads the rows.
 */
package com.lanvifen.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.info.CurrencyInfo;
import com.lanvifen.app.api.data.homepage.webshop.ProductDetailInfo;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.request.homepage.info.GetCurrencyRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.AddShopCardRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductInfoRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.ShopCardRequest;
import com.lanvifen.app.ui.homepage.webshop.CommodityDetailActivity;
import com.lanvifen.app.ui.homepage.webshop.OrderDetailActivity;
import com.lanvifen.app.ui.homepage.webshop.ProductCommentActivity;
import com.lanvifen.app.ui.homepage.webshop.ShopCardActivity;
import com.lanvifen.app.ui.homepage.webshop.StoreActivity;
import com.lanvifen.app.ui.homepage.webshop.StoreConfirmOrderActivity;
import com.lanvifen.app.ui.homepage.webshop.adapter.ListShopCardAdapter;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.setting.receipt.ReceiptAddressActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.lanvifen.app.TestBackend.*;
import static com.lanvifen.app.home.HomeUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, a product and its attributes, the cart, and the order (address, freight, coins, payment). */
@RunWith(RobolectricTestRunner.class)
public class HomeShopTest {
    /** Shop buyer of the seed (two addresses, 100 blue coins); 52 is a partner with red coins and no address. */
    private static final String BUYER = "13800000051", PARTNER = "13800000052";

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void browseShopByCategorySortAndSearch() {
        MainActivity main = home(BUYER);
        StoreActivity store = open(main, R.id.dn_Store);
        // Waits for the first load, then checks that the old pencil case name is not among the
        // listed products.
        idleUntil(() -> names(store).contains("亲子沟通手册"));
        assertTrue(!names(store).contains("旧款笔袋"));
        tapText(menu(store, R.id.classify), "服装");
        settle(store);
        // Choosing clothing in the classify menu also shows that name in the menu's content view.
        assertEquals("服装", ((com.lorvatia.library.widget.MixedTextDrawView) store.findViewById(R.id.classify)).getContentView().getText().toString());
        // The clothing category holds exactly these two products, in this order.
        assertEquals(List.of("动能T恤", "卡通书包"), names(store));
        click(store, R.id.price);
        settle(store);
        // Each tap on price flips the order; a second tap restores the first order.
        assertEquals(List.of("卡通书包", "动能T恤"), names(store));
        click(store, R.id.price);
        settle(store);
        assertEquals(List.of("动能T恤", "卡通书包"), names(store));
        ((EditText) store.findViewById(R.id.search_et)).setText("书包");
        settle(store);
        // Searching narrows the list to the single matching product.
        assertEquals(List.of("卡通书包"), names(store));
        click(rows(store.findViewById(R.id.recycler_view)).get(0));
        // That product's detail is started with id "7".
        assertEquals("7", shadowOf(store).getNextStartedActivity().getStringExtra("id"));
        ((EditText) store.findViewById(R.id.search_et)).setText("没有这种商品");
        settle(store);
        // A search with no match leaves the list empty.
        assertEquals(List.of(), names(store));
        click(store, R.id.shop_iv);
        // The cart icon starts the cart screen.
        assertEquals(".ui.homepage.webshop.ShopCardActivity", started(store));
    }

    @Test
    public void viewProductAddToCartFavouriteReadReviewsAndBuy() {
        MainActivity main = home(BUYER);
        // product waits until the price label shows the given text, which marks the detail as
        // loaded.
        CommodityDetailActivity detail = product(main, "1", "￥39.9");
        // Product 1 shows its review section.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.product_comment_rl).getVisibility());
        int qty = cartQty("1", "");
        click(detail, R.id.add_shop_tv);
        toast("成功加入购物车！！");
        // Adding from the detail raises the server quantity of product 1, with no attributes, by
        // one.
        assertEquals(qty + 1, cartQty("1", ""));
        int collect = productInfo("1").getIsCollect();
        click(detail, R.id.right2_ibtn);
        toast(collect == 0 ? "收藏成功" : "取消收藏");
        // The favourite tap flips the product's server flag, e.g. 0 to 1.
        assertEquals(1 - collect, productInfo("1").getIsCollect());
        ProductCommentActivity reviews = open(detail, R.id.all_evaluate_tv);
        rows(reviews.findViewById(R.id.recycler_view), 1);
        click(detail, R.id.buy_tv);
        ShopCardInfo line = lines(shadowOf(detail).getNextStartedActivity()).get(0);
        // Buying now sends one line for product 1 with quantity 1 and isFlag true; cart checkout
        // sends isFlag false.
        assertTrue(line.isFlag() && "1".equals(line.getProductId()) && line.getQtyValue() == 1);
    }

    @Test
    public void sizeAndColourProductsOpenThePickerUntilBothAreChosen() {
        MainActivity main = home(BUYER);
        CommodityDetailActivity shirt = product(main, "3", "￥59.0");
        // Attribute key is colour then size joined, here white and L.
        int qty = cartQty("3", "白色L");
        click(shirt, R.id.add_shop_tv);
        View picker = popup();
        click(picker, R.id.add_shop_tv);
        // Adding before choosing attributes keeps the picker open with the choose-attributes
        // toast.
        assertEquals("请选择商品属性!", toast());
        tapText(picker, "白色");
        tapText(picker, "L");
        // Choosing white and L changes the shown amount from the base 59.0 to 69.00.
        assertEquals("￥69.00", ((TextView) picker.findViewById(R.id.amount_tv)).getText().toString());
        click(picker, R.id.add_shop_tv);
        toast("成功加入购物车！！");
        assertEquals(qty + 1, cartQty("3", "白色L"));
        CommodityDetailActivity bag = product(main, "7", "￥99.0");
        click(bag, R.id.buy_tv);
        // For the bag, buy opens the picker first and starts nothing until a colour is chosen.
        assertEquals(null, started(bag));
        tapText(popup(), "黑色");
        click(popup(), R.id.confirm_tv);
        ShopCardInfo line = lines(shadowOf(bag).getNextStartedActivity()).get(0);
        assertEquals("黑色", line.getColor());
        // The chosen black colour prices the line at 109.0 against a base of 99.0.
        assertEquals(109.0, line.getPriceValue(), 0);
    }

    @Test
    public void cartCheckChangeQuantityCheckOutAndDelete() {
        MainActivity main = home(BUYER);
        AddShopCardRequest add = new AddShopCardRequest();
        add.setProductId("6");
        add.setQty(1);
        // Puts product 6 in the cart through the backend before opening the screen, so a row for
        // it exists.
        call(add);
        ShopCardActivity cart = open(open(main, R.id.dn_Store), R.id.shop_iv);
        RecyclerView rv = cart.findViewById(R.id.recycler_view);
        // Waits until the cart list holds a row for product 6.
        idleUntil(() -> row(rv, "6") >= 0);
        click(cart, R.id.buy_tv);
        // Checking out with no row checked gives the choose-goods toast.
        assertEquals("请选择商品！！", toast());
        int qty = cartQty("6", "");
        click(rows(rv).get(row(rv, "6")), R.id.check_iv);
        // Checking the row totals qty times 66; a quantity of 2 shows ￥132.00.
        assertEquals("￥" + qty * 66 + ".00", total(cart));
        click(rows(rv).get(row(rv, "6")), R.id.add_iv);
        // The plus button raises the shown total at once, e.g. 2 to 3 gives ￥198.00.
        assertEquals("￥" + (qty + 1) * 66 + ".00", total(cart));
        // The server quantity catches up later, so the test waits for it.
        idleUntil(() -> cartQty("6", "") == qty + 1);
        click(cart, R.id.buy_tv);
        Intent order = shadowOf(cart).getNextStartedActivity();
        // The checkout bundle carries ratio "10" next to the lines.
        assertEquals("10", order.getBundleExtra("bundle").getString("ratio"));
        ShopCardInfo line = lines(order).get(0);
        // Lines from the cart have isFlag false.
        assertTrue(!line.isFlag() && "6".equals(line.getProductId()));
        click(cart, R.id.right_btn);
        // The first tap on right_btn switches to edit mode, relabelling it as delete.
        assertEquals("删除", text(cart, R.id.right_btn));
        click(cart, R.id.right_btn);
        // The second tap asks for confirmation; the dialog's enter button confirms the removal.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.library_remind_enter_btn));
        idleUntil(() -> cartQty("6", "") == 0 && row(rv, "6") < 0);
        assertEquals("￥0.00", total(cart));
        // After removal the row is gone on the server and on screen, the total is zero and the
        // label is edit again.
        assertEquals("编辑", text(cart, R.id.right_btn));
    }

    @Test
    public void orderWithFreightAndBlueCoinsEndsUnpaidThenShowsTheOrder() {
        MainActivity main = home(BUYER);
        StoreConfirmOrderActivity confirm = open(product(main, "6", "￥66.0"), R.id.buy_tv);
        idleUntil(() -> text(confirm, R.id.shipment_fee_tv).equals("快递8.0元")
                && text(confirm, R.id.blue_currency_tv).startsWith("使用"));
        assertEquals("收货人：林商城", text(confirm, R.id.consignee_name_tv));
        // 66 for the product plus 8 freight gives ￥74.00.
        assertEquals("￥74.00", text(confirm, R.id.amount_tv));
        // The red-coin row stays hidden for this buyer.
        assertEquals(View.GONE, confirm.findViewById(R.id.red_currency_rl).getVisibility());
        int blue = blue();
        int off = Math.min(blue, 6);
        click(confirm, R.id.blue_currency_iv);
        // Blue coins take off min(blue, 6); with 100 coins that is 6, leaving ￥68.00.
        assertEquals("￥" + (74 - off) + ".00", text(confirm, R.id.amount_tv));
        click(confirm, R.id.pay_tv);
        toast("取消");
        assertFalse(confirm.isFinishing());
        // The cancel toast leaves the screen open and the blue balance unchanged.
        assertEquals(blue, blue());
        // a paid answer, sent here by the test, opens the order as the server holds it (unpaid)
        Bundle paid = new Bundle();
        paid.putBoolean("resultFlag", true);
        paid.putString("result", "支付成功");
        BroadNotifyUtils.sendReceiver(1002, paid);
        // The paid answer makes the confirm screen start the order detail.
        OrderDetailActivity order = next(confirm);
        idleUntil(() -> text(order, R.id.order_sn_tv).length() > 0);
        assertEquals("￥" + (74 - off), text(order, R.id.pay_amount_tv));
        assertEquals("+" + off, text(order, R.id.geticon));
        assertEquals("微信支付", text(order, R.id.pay_method_tv));
        // Amount and coins follow the confirmed order, while the pay time stays empty because the
        // server holds it unpaid.
        assertEquals("", text(order, R.id.pay_time_tv));
        click(order, R.id.go_shopping_tv);
        // Go-shopping from the order returns to the store.
        assertEquals(".ui.homepage.webshop.StoreActivity", started(order));
    }

    @Test
    public void pickedAddressStaysAfterReturningAndAddsItsDeliveryFee() {
        MainActivity main = home(BUYER);
        CommodityDetailActivity detail = product(main, "6", "￥66.0");
        click(detail, R.id.buy_tv);
        // The confirm screen is built from the started intent through a controller so its
        // lifecycle can be driven around the address pick.
        ActivityController<StoreConfirmOrderActivity> c = Robolectric.buildActivity(StoreConfirmOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        StoreConfirmOrderActivity confirm = c.get();
        // Waits for the default address to be shown.
        idleUntil(() -> text(confirm, R.id.consignee_address_tv).endsWith("天河路51号"));
        click(confirm, R.id.receiver_info_rl);
        Intent ask = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        // The address picker is built from the confirm screen's own request intent.
        ReceiptAddressActivity pick = Robolectric.buildActivity(ReceiptAddressActivity.class, ask).setup().get();
        RecyclerView rv = pick.findViewById(R.id.recycler_view);
        for (View row : rows(rv, 2)) {
            if (texts(row).contains("建国路52号")) {
                // Clicks the row of the second address, which sets the picker's result.
                click(row);
            }
        }
        // Stopping before delivering the result and restarting afterwards follows the path of
        // returning from the picker.
        c.pause().stop();
        shadowOf(confirm).receiveResult(ask, 66, shadowOf(pick).getResultIntent());
        c.restart().resume();
        // idleFor(1500) lets any delayed reload after resume run before the picked address is
        // checked.
        idleFor(1500);
        assertEquals("收货地址：北京市北京市朝阳区建国路52号", text(confirm, R.id.consignee_address_tv));
        // The second address costs 18 in freight instead of 8.
        assertEquals("快递18.0元", text(confirm, R.id.shipment_fee_tv));
    }

    @Test
    public void redCoinsOnlyForPartnersAndAnOrderNeedsAnAddress() {
        StoreConfirmOrderActivity confirm = open(product(home(PARTNER), "6", "￥66.0"), R.id.buy_tv);
        // The red-coin row appears only for the partner, once the order data has loaded.
        idleUntil(() -> confirm.findViewById(R.id.red_currency_rl).getVisibility() == View.VISIBLE);
        assertEquals("使用66红币抵扣66元", text(confirm, R.id.red_currency_tv));
        click(confirm, R.id.red_currency_iv);
        // 66 red coins cover the 66 product price, leaving only the 8 freight.
        assertEquals("￥8.00", text(confirm, R.id.amount_tv));
        click(confirm, R.id.pay_tv);
        // The partner has no address, so paying stops at the empty-consignee toast.
        assertEquals("收货人姓名不能为空！", toast());
    }

    private static CommodityDetailActivity product(MainActivity host, String id, String price) {
        UISkipUtils.startCommodityDetailActivity(host, id);
        CommodityDetailActivity detail = next(host);
        idleUntil(() -> text(detail, R.id.price_tv).equals(price));
        return detail;
    }

    /** The cart's total (the price_tv of the bottom bar, not of a row). */
    private static String total(ShopCardActivity cart) {
        // Looks up price_tv inside buy_tv's parent, so a row's price_tv cannot be returned
        // instead.
        return ((TextView) ((View) cart.findViewById(R.id.buy_tv).getParent()).findViewById(R.id.price_tv)).getText().toString();
    }

    /** Lets the posted refresh start, then waits until its reply ended it. */
    private static void settle(StoreActivity store) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        idleUntil(() -> !((SwipeRefreshLayout) store.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    private static List<String> names(StoreActivity store) {
        List<String> names = new ArrayList<>();
        // Names are kept in row order, which the sort checks rely on.
        for (View row : rows(store.findViewById(R.id.recycler_view))) {
            names.add(((TextView) row.findViewById(R.id.describe_tv)).getText().toString());
        }
        return names;
    }

    private static List<ShopCardInfo> lines(Intent order) {
        // Lines sit as a parcelable list under "lists" inside the "bundle" extra.
        return order.getBundleExtra("bundle").getParcelableArrayList("lists");
    }

    /** Index of the cart row of product id, or -1. */
    private static int row(RecyclerView rv, String productId) {
        // Reads the adapter's list directly; the first row for the product wins.
        List<ShopCardInfo> lines = ((ListShopCardAdapter) rv.getAdapter()).getArrayList();
        for (int i = 0; i < lines.size(); i++) {
            if (productId.equals(lines.get(i).getProductId())) {
                return i;
            }
        }
        return -1;
    }

    /** Quantity the server holds in the cart for the product with this colour+size (0 if none). */
    @SuppressWarnings("unchecked")
    private static int cartQty(String productId, String attrs) {
        Object data = call(new ShopCardRequest()).getData();
        // No cart data from the server counts as an empty cart, so the result is 0.
        for (ShopCardInfo c : data == null ? new ArrayList<ShopCardInfo>() : (List<ShopCardInfo>) data) {
            if (productId.equals(c.getProductId()) && attrs.equals(c.getColor() + c.getSize())) {
                return c.getQtyValue();
            }
        }
        return 0;
    }

    private static ProductDetailInfo productInfo(String id) {
        ProductInfoRequest request = new ProductInfoRequest();
        request.setId(id);
        // Returns the backend's product detail, used here for the favourite flag.
        return (ProductDetailInfo) call(request).getData();
    }

    private static int blue() {
        // The blue balance arrives as a string and is parsed to an int.
        return Integer.parseInt(((CurrencyInfo) call(new GetCurrencyRequest()).getData()).getBlueCurrency());
    }
}
