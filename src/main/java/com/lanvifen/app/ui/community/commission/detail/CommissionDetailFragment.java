/*
 * Shows one filtered page of commission records as a pull-to-refresh, load-more list. The type
 * chosen in newInstance is stored in the arguments and mapped to a request type in onViewCreated,
 * and one CommissionDetailRequest is then reused for every call. Refresh and load-more only set
 * the page and flag, then post. The listener callbacks stop the spinner, rebuild or extend the
 * shared arrayList, and refresh the adapter.
 */
package com.lanvifen.app.ui.community.commission.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommissionDetailInfo;
import com.lanvifen.app.api.http.request.community.CommissionDetailRequest;
import com.lanvifen.app.ui.itemadapter.community.CommissionDetailAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

/**
 * 佣金的明细
 */

public class CommissionDetailFragment extends BaseSwipeMoreTableFragment<CommissionDetailInfo> implements OnResponseListener{

    public static final String TOTAL   = "Total";
    public static final String EARNING = "Earning";
    public static final String DEPOSIT = "Deposit";
    public static final String OTHER   = "Other";

    private static final String TYPE = "type";

    /**
     * The type travels in the arguments Bundle rather than a field, so it is still available when
     * the system recreates the fragment.
     */
    public static CommissionDetailFragment newInstance(String type) {
        CommissionDetailFragment commissionDetailFragment = new CommissionDetailFragment();
        Bundle                   bundle                   = new Bundle();
        bundle.putString(TYPE, type);
        commissionDetailFragment.setArguments(bundle);
        return commissionDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commission_detail;
    }

    /**
     * Created in onViewCreated, so loadMore and onRefresh rely on the view having been created
     * first.
     */
    private CommissionDetailRequest request;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new CommissionDetailAdapter(getContext(),arrayList));

        request = new CommissionDetailRequest();
        request.setOnResponseListener(this);

        String type = getArguments().getString(TYPE);
        // TOTAL sends an empty type and the other keys send their tab label. A type that matches
        // no case leaves the request type unset.
        switch (type) {
            case TOTAL:
                request.setType("");
                break;
            case EARNING:
                request.setType("收益");
                break;
            case DEPOSIT:
                request.setType("提现");
                break;
            case OTHER:
                request.setType("其他");
                break;
        }

        startRefresh(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        super.onItemClick(holder, v, position);

    }

    /**
     * The page is advanced before posting, and onFailure steps it back for a load-more response.
     * For example, page 3 goes to 4 and returns to 3 if the call fails.
     */
    @Override
    public void loadMore() {
        request.setLoadMore(true);
        request.setPage(request.getPage() + 1);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        request.setPage(1);
        request.executePost();
    }

    //...............监听网络请求逻辑..............

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    /**
     * A response not flagged as load-more clears the list first, so a refreshed page 1 replaces
     * the earlier rows instead of appending to them.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        if (!response.isLoadMore()){
            arrayList.clear();
        }
        arrayList.addAll((Collection<CommissionDetailInfo>)response.getData());
        notifyDataSetChanged();
    }
}
