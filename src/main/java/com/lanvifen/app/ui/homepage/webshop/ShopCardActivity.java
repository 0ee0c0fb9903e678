/*
 * Shows the shopping cart as a refreshable list where the user checks items, sees the total of the
 * checked ones, and either sends them to the order screen or deletes them. This activity is the
 * response listener for both the list request and the delete request (tagged type 1), and
 * onSuccess routes each response by its request type. arrayList is shared with the adapter and
 * holds the check state; the adapter reports changes back through updateCheckItemTotlePrice. The
 * title bar switches between an edit state and a delete state, and a successful delete returns it
 * to edit state and reloads the list.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.request.homepage.webshop.CheckItemsDeleteShopRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.ShopCardRequest;
import com.lanvifen.app.ui.homepage.webshop.adapter.ListShopCardAdapter;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.base.adapter.BaseSpaceItemDecoration;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopCardActivity extends BaseSwipeTableActivity<ShopCardInfo> implements ListShopCardAdapter.OnUpdateCheckItemTotlePriceListener, OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.all_check_mixed)
    MixedTextDrawView mixedAllCheck;
    @BindView(R.id.price_tv)
    TextView tvPrice;

    /**
     * Reused across refreshes; onRefresh posts this same object again each time.
     */
    private ShopCardRequest request = new ShopCardRequest();
    /**
     * Tagged with request type 1 in onCreate so that onStart and onSuccess can send its responses
     * to the loading dialog and the delete branch.
     */
    private CheckItemsDeleteShopRequest deleteRequest = new CheckItemsDeleteShopRequest();
    private DelayLoadDialog loadDialog;
    /**
     * Taken from the extra data of each successful list load and passed to the order screen with
     * the checked items; it is null until a load succeeds, and a null extra becomes the text
     * "null" through String.valueOf.
     */
    private String ratio;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_card);

        navigationView.setTitle("购物车");
        // The title bar starts in edit state, showing "编辑" with the second button cleared.
        setRightEnterEditStats();

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new ListShopCardAdapter(this, arrayList, this));
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 1));

        // Both requests report to this activity, so their request types must differ for onSuccess
        // to route them.
        request.setOnResponseListener(this);
        deleteRequest.setOnResponseListener(this);
        deleteRequest.setRequestType(1);
        loadDialog = new DelayLoadDialog(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    @OnClick({R.id.all_check_mixed, R.id.buy_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_check_mixed:
                // Toggles the all-check mark first, then copies its new state onto every item:
                // with two of three items checked, one tap checks all three and a second tap
                // clears all three.
                mixedAllCheck.notifyMixedTextDraw();
                for (int i = 0; i < arrayList.size(); i++) {
                    ShopCardInfo card = arrayList.get(i);
                    card.setCheck(mixedAllCheck.isChecked());
                    arrayList.set(i, card);
                }

                notifyDataSetChanged();
                // Recomputes the total after the bulk change, which also works out the all-check
                // mark again from the items.
                updateCheckItemTotlePrice();

                break;
            case R.id.buy_tv:
                List<ShopCardInfo> checkList = checkItemList();
                if (checkList.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The checked items go to the order screen under "lists" along with ratio; the
                    // cast holds because checkItemList builds an ArrayList.
                    bundle.putParcelableArrayList("lists", (ArrayList) checkList);
                    bundle.putString("ratio", ratio);
                    UISkipUtils.startStoreOrderActivity(this, bundle);
                } else {
                    ToastUtils.showToast("请选择商品！！");
                }

                break;
        }
    }

    /**
     * 更新列表选中商品的总价格
     */
    @Override
    public void updateCheckItemTotlePrice() {
        List<ShopCardInfo> checkList = checkItemList();
        // Sums quantity times price over checked items. For example, 2 × 10 plus 1 × 5 shows
        // "￥25.00". With nothing checked it shows "￥0.00".
        double totlePrice = 0d;
        if (checkList.size() > 0) {
            for (ShopCardInfo shopCard : checkList) {
                totlePrice += shopCard.getQtyValue() * shopCard.getPriceValue();
            }
        }
        tvPrice.setText("￥" + DoubleUtils.format(totlePrice));

        // The mark is set only when every item is checked; with an empty cart 0 equals 0, so it is
        // set here.
        boolean allCheck = checkList.size() == arrayList.size();
        mixedAllCheck.notifyMixedTextDraw(allCheck);
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the delete request shows the loading dialog; list loads use the refresh indicator.
        if (response.getRequestType() == 1) {
            loadDialog.setMessage("正在删除商品，请稍后...");
            loadDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Stops the refresh and closes the dialog whichever request failed, so neither stays on
        // screen.
        stopRefresh();
        loadDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                stopRefresh();

                // Read before the null check, so ratio is updated even when the response carries
                // no list.
                ratio = String.valueOf(response.getExData());
                if (response.getData() != null) {
                    List<ShopCardInfo> lists = (List<ShopCardInfo>) response.getData();
                    arrayList.clear();
                    arrayList.addAll(lists);
                    notifyDataSetChanged();

                    // A fresh list starts with the total of its checked items and the all-check
                    // mark cleared.
                    updateCheckItemTotlePrice();
                    mixedAllCheck.notifyMixedTextDraw(false);
                }

                break;
            case 1:
                loadDialog.dismiss();
                // After a delete, the bar returns to edit state and the list is reloaded from the
                // server instead of being trimmed locally, so the total and check marks are
                // rebuilt from fresh data.
                setRightEnterEditStats();

                startRefresh();

                break;
        }
    }

    /**
     * Edit state: "编辑" switches the first button to delete state and shows "完成" as the second
     * button.
     */
    private void setRightEnterEditStats() {
        setRightTwoEnterStats(false);
        navigationView.setTxtBtn("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightEnterDeleteStats();
                setRightTwoEnterStats(true);
            }
        });
    }

    /**
     * Delete state: the first button asks for confirmation before posting the checked items;
     * cancelling returns to edit state, while confirming leaves the bar in delete state until
     * onSuccess resets it.
     */
    private void setRightEnterDeleteStats() {
        navigationView.setTxtBtn("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<ShopCardInfo> checkList = checkItemList();
                if (checkList.size() > 0) {
                    RemindDialog dialog = new RemindDialog(ShopCardActivity.this);
                    dialog.setMessage("是否删除选中商品？");
                    dialog.showAllButton();
                    dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
                        @Override
                        public void remindDialogClick(boolean isEnterButton) {
                            if (isEnterButton) {
                                // checkList was captured when the delete button was tapped, so the
                                // items sent are the ones checked at that moment.
                                deleteRequest.setIds(checkList);
                                deleteRequest.executePost();
                            } else {
                                setRightEnterEditStats();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showToast("请选择删除项！！");
                }
            }
        });
    }

    /**
     * Shows "完成", which returns the bar to edit state, or clears the second button with empty text
     * and no listener.
     */
    public void setRightTwoEnterStats(boolean isShow) {
        if (isShow) {
            navigationView.setTxtTwoBtn("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRightEnterEditStats();
                }
            });
        } else {
            navigationView.setTxtTwoBtn("", null);
        }
    }

    /**
     * Collects checked items in list order into a new ArrayList; it returns an empty list when
     * nothing is checked or the cart is empty.
     */
    private List<ShopCardInfo> checkItemList() {
        List<ShopCardInfo> checkList = new ArrayList<>();

        for (ShopCardInfo shopCard : arrayList) {
            if (shopCard.isCheck()) {
                checkList.add(shopCard);
            }
        }

        return checkList;
    }
}
