/*
 * Shows one order's details. onCreate reads orderId from the intent and primes the list with two
 * blank ShopCardInfo rows, and each refresh posts the order detail request. On success, onSuccess
 * replaces the rows with the order's products and fills the delivery, shipping, payment and reward
 * fields; on failure it only stops refreshing and shows the error.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ProductOrderDetailInfo;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductOrderDetailRequest;
import com.lanvifen.app.ui.homepage.webshop.adapter.ListStoreConfirmGoodAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.utils.ToastUtils;

//订单详情
public class OrderDetailActivity extends BaseSwipeTableActivity<ShopCardInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.shipment_fee_tv)
    TextView shipmentFeeTv;
    @BindView(R.id.order_sn_tv)
    TextView orderSnTv;
    @BindView(R.id.pay_method_tv)
    TextView payMethodTv;
    @BindView(R.id.pay_amount_tv)
    TextView payAmountTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.geticon)
    TextView geticon;

    private String orderId;
    private ProductOrderDetailRequest request = new ProductOrderDetailRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        navigationView.setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        // These two blank items are displayed until the first successful response replaces them;
        // if the load fails, they stay.
        arrayList.add(new ShopCardInfo());
        arrayList.add(new ShopCardInfo());
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new ListStoreConfirmGoodAdapter(this, arrayList));

        request.setId(orderId);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    /**
     * The bound button opens the store screen with an empty string argument.
     */
    @OnClick(2131231257)
    public void onClick() {
        UISkipUtils.startStoreActivity(this, "");
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        ProductOrderDetailInfo info = (ProductOrderDetailInfo) response.getData();
        if (info != null) {
            // Clears the list, refills it and then notifies, so the adapter that shares arrayList
            // redraws with exactly the returned products.
            arrayList.clear();
            arrayList.addAll(info.getProductList());
            notifyDataSetChanged();

            nameTv.setText(info.getDeliveryName());
            phoneTv.setText(info.getDeliveryPhone());
            addressTv.setText(String.format("收货地址：%s", info.getDeliveryAddress()));
            // An empty delivery amount shows free delivery; otherwise the amount is wrapped, so
            // "8" shows as 快递8元.
            shipmentFeeTv.setText(TextUtils.isEmpty(info.getDeliveryAmount()) ? "免费配送" : "快递" + info.getDeliveryAmount() + "元");
            orderSnTv.setText(info.getOrderNo());
            payMethodTv.setText(info.getPayMethod() + "支付");
            payAmountTv.setText("￥" + info.getPayAmount());
            payTimeTv.setText(info.getPayTime());
            // Prefixes a plus sign, so a value of 20 shows as "+20".
            geticon.setText("+" + info.getBlueCurrency());
        }
    }
}
