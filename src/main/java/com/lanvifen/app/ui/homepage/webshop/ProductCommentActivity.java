/*
 * Lists the comments on one product, page by page, in a list that can refresh and load more.
 * onRefresh resets the request to page 1 in replace mode, loadMore posts the current page in
 * append mode, and onSuccess clears the shared list unless the response is a load-more before
 * appending the returned items. The page counter moves forward only when a page returns items, so
 * the next loadMore asks for the following page.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ProductCommentInfo;
import com.lanvifen.app.api.http.request.homepage.webshop.ProductCommentListRequest;
import com.lanvifen.app.ui.homepage.webshop.adapter.ProductCommentAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

//商品评价列表
public class ProductCommentActivity extends BaseSwipeMoreTableActivity<ProductCommentInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private ProductCommentListRequest request = new ProductCommentListRequest();
    private String productId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_swipe);

        navigationView.setTitle("商品评价");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ProductCommentAdapter(this, arrayList));
        // Replaces the empty default with the intent extra; this value is the product filter for
        // every page request.
        productId = getIntent().getStringExtra("productId");
        request.setOnResponseListener(this);
        request.setProductId(productId);
        startRefresh();
    }

    @Override
    public void loadMore() {
        // Leaves the page number alone and relies on onSuccess having already moved it past the
        // last page that returned items.
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and turning off load-more makes onSuccess clear the list and start
        // over.
        request.setPage(1);
        request.setLoadMore(false);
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
        if (!response.isLoadMore())
            arrayList.clear();
        List<ProductCommentInfo> list = (List<ProductCommentInfo>) response.getData();
        if (list != null && list.size() > 0) {
            // Advances only on a non-empty page. For example, page 1 returning ten items sets page
            // 2, while an empty reply keeps the page, so the next loadMore asks for it again.
            request.setPage(request.getPage() + 1);
            arrayList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
