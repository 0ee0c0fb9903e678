/*
 * Shows a two-column product grid with paging, filtered by category, search text, and a sort by
 * either sales or price. Every filter is stored on the single productListRequest: each control
 * changes one field and restarts the refresh, onRefresh resets to page 1, and loadMore keeps the
 * current page. The category list is fetched once in onCreate as request type 1 and kept for the
 * category popup, while product pages come back as type 2, and onSuccess routes responses by that
 * type. Tapping a product opens its detail screen, and the cart icon opens the cart.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ProductCategoryInfo;
import com.lanvifen.app.api.data.homepage.webshop.ProductInfo;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductCategoryRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductListRequest;
import com.lanvifen.app.ui.accompany.popup.PopupListWidget;
import com.lanvifen.app.ui.homepage.webshop.adapter.StoreAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;

import java.util.List;

public class StoreActivity extends BaseSwipeMoreTableActivity<ProductInfo>
        implements OnResponseListener, TextWatcher {

    @BindView(R.id.controls)
    View controls;
    @BindView(R.id.classify)
    MixedTextDrawView classifyMtdv;
    @BindView(R.id.volume)
    MixedTextDrawView volumeMtdv;
    @BindView(R.id.price)
    MixedTextDrawView priceMtdv;
    @BindView(R.id.search_et)
    EditText searchEt;

    private ProductCategoryRequest categoryListRequest = new ProductCategoryRequest();
    private ProductListRequest productListRequest = new ProductListRequest();
    /**
     * Null until the type 1 response arrives; the popup will not open while it is null or empty.
     */
    private List<ProductCategoryInfo> classifyMenuList;
    /**
     * Replaced in onCreate by the intent extra "value", which is null when the extra is absent;
     * TextUtils.isEmpty guards the check below.
     */
    private String categoryId = "";
    private String itemName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        categoryId = getIntent().getStringExtra("value");
        bindRefreshLayout(R.id.refresh_layout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        bindSwipeMoreRecycler(R.id.recycler_view, gridLayoutManager, new StoreAdapter(this, arrayList));

        classifyMtdv.setOnClickListener(new MixedMenuClickListener());
        volumeMtdv.setOnClickListener(new MixedMenuClickListener());
        priceMtdv.setOnClickListener(new MixedMenuClickListener());
        searchEt.addTextChangedListener(this);

        categoryListRequest.setOnResponseListener(this);
        categoryListRequest.setRequestType(1);
        categoryListRequest.executePost();

        // No sort is active at first: sales and price both start at -1, the same value each sort
        // branch gives to the criterion it turns off.
        productListRequest.setSales(-1);
        productListRequest.setPrice(-1);
        productListRequest.setCategoryId(categoryId);

        productListRequest.setOnResponseListener(this);
        productListRequest.setRequestType(2);
        productListRequest.setItemName(itemName);

        //分类为"5"时显示为财商产品
        if (!TextUtils.isEmpty(categoryId) && categoryId.equals("5")) {
            classifyMtdv.setText("财商产品");
        }

        // The first load runs only after every field of productListRequest is set, because
        // onRefresh posts the request as it stands.
        startRefresh(true);
    }

    @Override
    public void loadMore() {
        // Reuses the page number that onSuccess advanced after the last page that had items.
        productListRequest.setLoadMore(true);
        productListRequest.executePost();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with load-more turned off.
        productListRequest.setPage(1);
        productListRequest.setLoadMore(false);
        productListRequest.executePost();
    }

    @OnClick({R.id.back, R.id.shop_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shop_iv:
                UISkipUtils.startShopCardActivity(this);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // position indexes arrayList directly, so the grid must show the list in the same order.
        UISkipUtils.startCommodityDetailActivity(this, arrayList.get(position).getId());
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
        // Stops the refresh indicator for both request types, including the category load.
        stopRefresh();
        int requestType = response.getRequestType();
        if (requestType == 1) {
            classifyMenuList = (List<ProductCategoryInfo>) response.getData();
        } else if (requestType == 2) {
            if (!response.isLoadMore()) {
                // A refresh response replaces the list, while a load-more response appends to it.
                arrayList.clear();
            }
            List<ProductInfo> list = (List<ProductInfo>) response.getData();
            if (list != null && list.size() > 0) {
                // The page advances only when items arrive: after a refresh returns page 1 with
                // items, the next loadMore asks for page 2, and if page 2 comes back empty, a
                // later loadMore asks for page 2 again.
                productListRequest.setPage(productListRequest.getPage() + 1);
                arrayList.addAll(list);
            }
            // Called even for an empty result, so a refresh with no matches shows an empty grid.
            notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke restarts the search from page 1 using the full current text; clearing
        // the box sends an empty name.
        itemName = s.toString();
        productListRequest.setItemName(itemName);
        startRefresh(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Opens the category list below the controls bar; when there are no categories, it shows a
     * toast and resets the classify mark instead.
     */
    private void showMixedMenuPopup(int mixedId, List<ProductCategoryInfo> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            ToastUtils.showToast("没有相关数据，请刷新重试！！");
            classifyMtdv.notifyMixedTextDraw(false);
            return;
        }

        PopupListWidget<ProductCategoryInfo> popup = new PopupListWidget<>(this, arrayList);
        popup.setOnListItemClickListener(new PopupListWidget.OnListItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                classifyMtdv.setText(value);
                // Indexes classifyMenuList by the popup position; the only caller passes that same
                // list, so the positions line up.
                categoryId = classifyMenuList.get(position).getCategoryId();
                productListRequest.setCategoryId(categoryId);
                startRefresh();
            }
        });
        popup.setOnDismissPopupListener(new BasePopup.onDismissPopupListener() {
            @Override
            public void dismissPopup() {
                // Closing the popup resets the classify mark whether or not an item was picked.
                classifyMtdv.notifyMixedTextDraw(false);
            }
        });
        popup.showPopup(controls);
    }

    /**
     * Shared by the three filter controls: it first resets price and volume to gray with the
     * default arrow, then highlights only the one that was tapped.
     */
    private class MixedMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            priceMtdv.setTextColor(getResColor(R.color.font_gray));
            volumeMtdv.setTextColor(getResColor(R.color.font_gray));
            priceMtdv.setDrawable(R.mipmap.icon_arrow_default);
            volumeMtdv.setDrawable(R.mipmap.icon_arrow_default);

            switch (v.getId()) {
                case R.id.volume:
                    volumeMtdv.setDrawable(R.mipmap.icon_arrow_up);
                    volumeMtdv.setTextColor(getResColor(R.color.color_theme_dlue));
                    // The tap toggles the volume mark, and its state sets the sales value: checked
                    // sends 1, unchecked sends 0, and price goes to -1 so only one sort applies.
                    volumeMtdv.notifyMixedTextDraw();
                    priceMtdv.notifyMixedTextDraw(false);
                    productListRequest.setPrice(-1);
                    productListRequest.setSales(volumeMtdv.isChecked() ? 1 : 0);
                    startRefresh();
                    break;
                case R.id.price:
                    priceMtdv.setDrawable(R.mipmap.icon_arrow_up);
                    priceMtdv.setTextColor(getResColor(R.color.color_theme_dlue));
                    priceMtdv.notifyMixedTextDraw();
                    volumeMtdv.notifyMixedTextDraw(false);
                    // Mirrors the volume branch: a checked price mark sends 1, an unchecked one
                    // sends 0, and sales goes to -1.
                    productListRequest.setPrice(priceMtdv.isChecked() ? 1 : 0);
                    productListRequest.setSales(-1);
                    startRefresh();
                    break;
                case R.id.classify:
                    classifyMtdv.notifyMixedTextDraw(true);
                    priceMtdv.notifyMixedTextDraw(false);
                    volumeMtdv.notifyMixedTextDraw(false);
                    productListRequest.setPrice(-1);
                    // Sets sales to 1 and price to -1 without refreshing; these values take effect
                    // on the next refresh, such as the one after a category is picked.
                    productListRequest.setSales(1);
                    showMixedMenuPopup(v.getId(), classifyMenuList);
                    break;
            }
        }
    }
}
