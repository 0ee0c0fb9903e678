/*
 * Shows one page-by-page list of orders, filtered by the type passed in its arguments. A single
 * ProductOrderListRequest serves both pull-to-refresh and load-more. onRefresh resets it to page
 * 1, and loadMore moves it one page ahead. Responses return to this fragment. A success either
 * replaces or extends the base class's arrayList, which the adapter shares. A failed load-more
 * steps the page back, so the next attempt asks for the same page again.
 */
package com.lanvifen.app.ui.personalcenter.mallorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.productorder.ProductOrderListInfo;
import com.lanvifen.app.api.http.request.personalcenter.productorder.ProductOrderListRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class OrderTypeFragment extends BaseSwipeMoreTableFragment<ProductOrderListInfo> implements OnResponseListener {
    public static final int ORDER_TYPE_SEND = 1;
    public static final int ORDER_TYPE_GET = 2;
    public static final int ORDER_TYPE_OVER = 3;
    private ProductOrderListRequest listRequest = new ProductOrderListRequest();
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type must be read before the adapter and the first refresh, since both use it; a
        // fragment created without arguments would throw here.
        type = getArguments().getInt("type");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new OrderTypeListAdapter(getContext(), arrayList, type));
        listRequest.setOnResponseListener(this);
        // This runs after the listener is set, so the first response reaches this fragment.
        startRefresh();
    }

    @Override
    public void onRefresh() {
        listRequest.setLoadMore(false);
        listRequest.setState(type);
        listRequest.setPage(1);
        listRequest.executePost();
    }

    @Override
    public void loadMore() {
        listRequest.setLoadMore(true);
        listRequest.setState(type);
        // For example, page 2 becomes 3; onFailure undoes this step if the request fails.
        listRequest.setPage(listRequest.getPage() + 1);
        listRequest.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        // position indexes arrayList, the same list the adapter renders.
        UISkipUtils.startMallOrderDetails(getActivity(), arrayList.get(position).getId());
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore())
            listRequest.setPage(listRequest.getPage() - 1);
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // A refresh replaces the list, while a load-more appends to it.
        if (!response.isLoadMore())
            arrayList.clear();
        // The response data must be a collection of ProductOrderListInfo; anything else fails at
        // this unchecked cast.
        arrayList.addAll((Collection<? extends ProductOrderListInfo>) response.getData());
        notifyDataSetChanged();
    }
}
