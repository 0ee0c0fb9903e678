/*
 * Shows the details of one shop order, fetched by the id passed in the intent. onCreate reads the
 * "id" extra, binds the refresh layout and a goods list, and starts a refresh. onRefresh posts a
 * ProductOrderDetailRequest for that id, and this activity receives the result as its listener.
 * onSuccess stores the order in info, and initData copies its fields into the bound views and
 * replaces the goods rows, while onFailure only stops the spinner and shows the error. The copy
 * label puts the shown delivery number on the clipboard.
 */
package com.lanvifen.app.ui.personalcenter.mallorder.details;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.data.personcenter.productorder.ProductOrderDetailInfo;
import com.lanvifen.app.api.http.request.personalcenter.productorder.ProductOrderDetailRequest;
import com.lanvifen.app.ui.homepage.webshop.adapter.ListStoreConfirmGoodAdapter;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.base.adapter.BaseSpaceItemDecoration;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.RatingStarBar;

public class MallOrderDetailsActivity extends BaseSwipeTableActivity<ShopCardInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.click_address)
    RelativeLayout clickAddress;
    @BindView(R.id.deliveryAmount)
    TextView deliveryAmount;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.payAmount)
    TextView payAmount;
    @BindView(R.id.payMethod)
    TextView payMethod;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.deliveryNo)
    TextView deliveryNo;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.commentRemark)
    TextView commentRemark;
    @BindView(R.id.commentStar)
    RatingStarBar commentStar;

    /**
     * One request object is reused for every refresh, and its listener is set once in onCreate.
     */
    private ProductOrderDetailRequest request = new ProductOrderDetailRequest();
    private String id;
    private ProductOrderDetailInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty id calls finish(), but this method keeps running, so the layout and
        // the first request are still set up below.
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)){
            finish();
        }
        setContentView(R.layout.activity_mall_order_details);

        navigationView.setTitle("订单详情");

        bindRefreshLayout(R.id.refresh_layout);
        // The adapter is given the base class's arrayList, so initData updates the goods rows by
        // changing that same list and then notifying.
        bindSwipeRecycler(R.id.recycler_view, new ListStoreConfirmGoodAdapter(this, arrayList));
        //添加item之间的间隔
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 1));
        // The listener must be in place before startRefresh triggers the first post, or the
        // response would have nowhere to go.
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        request.setId(id);
        request.executePost();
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
        // The cast expects the detail request's data type, and a null result leaves the views as
        // they were because initData checks for it.
        info = (ProductOrderDetailInfo) response.getData();
        initData();
    }

    private void initData(){
        if (info != null){
            name.setText(info.getDeliveryName());
            phoneNumber.setText(info.getDeliveryPhone());
            address.setText(String.format("收货人地址：%s",info.getDeliveryAddress()));
            // Clearing before addAll makes a pull-to-refresh replace the goods rows instead of
            // adding them again.
            arrayList.clear();
            arrayList.addAll(info.getProductList());
            notifyDataSetChanged();
            // A delivery amount of 0 shows free delivery, and any other amount is put inside the
            // courier text, so 8 gives "快递8元".
            deliveryAmount.setText(info.getDeliveryAmount() == 0 ? "免费配送" : "快递" + info.getDeliveryAmount() + "元");
            orderNo.setText(info.getOrderNo());
            payAmount.setText(String.format("￥%s",info.getPayAmount()));
            payTime.setText(info.getPayTime());
            deliveryNo.setText(info.getDeliveryNo());
            payMethod.setText(info.getPayMethod() + "支付");

            // An empty remark hides the comment block with INVISIBLE, which keeps its space in the
            // layout. Otherwise the star string is parsed to a float, so "4.5" gives a rating of
            // 4.5.
            if (TextUtils.isEmpty(info.getCommentRemark())){
                commentLayout.setVisibility(View.INVISIBLE);
            }else {
                commentLayout.setVisibility(View.VISIBLE);
                commentRemark.setText(info.getCommentRemark());
                commentStar.setRating(Float.parseFloat(info.getCommentStar()));
            }

            // The underlined copy label is set only when there is a delivery number. Without one,
            // the label keeps its layout text.
            if (!TextUtils.isEmpty(info.getDeliveryNo())){
                copyTv.setText(SpannableTxtUtils.getUnderline("复制"));
            }

            // States 0 to 3 map to awaiting payment, awaiting shipment, awaiting receipt and
            // completed. Any other value leaves the state text unchanged.
            switch (info.getState()){
                case 0:
                    state.setText(String.format("订单状态：%s","待支付"));
                    break;
                case 1:
                    state.setText(String.format("订单状态：%s","待发货"));
                    break;
                case 2:
                    state.setText(String.format("订单状态：%s","待收货"));
                    break;
                case 3:
                    state.setText(String.format("订单状态：%s","已完成"));
                    break;
            }
        }
    }

    @OnClick(R.id.copy_tv)
    public void onClick() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(deliveryNo.getText());
        ToastUtils.showToast("物流订单号已复制到粘贴板");
    }
}
