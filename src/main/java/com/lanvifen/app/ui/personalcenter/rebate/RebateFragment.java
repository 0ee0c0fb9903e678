/*
 * Pages a coupon list for one state (1 not used, 2 used), chosen by the argument given to
 * newInstance. Refresh posts page 1 and replaces the list; load-more posts the next page and
 * appends it. A failed load-more steps the page back so a retry asks for the same page.
 */
package com.lanvifen.app.ui.personalcenter.rebate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.CouponListInfo;
import com.lanvifen.app.api.http.request.personalcenter.CouponListRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.RebateAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

/**
 *  @describe : 优惠券界面
 */
public class RebateFragment extends BaseSwipeMoreTableFragment<CouponListInfo> implements OnResponseListener{

    private static final String TYPE = "type";
    public static final int NOTUSE = 1;
    public static final int HAVEUSE = 2;

    /**
     * Sent to the server as the coupon state and handed to the adapter.
     */
    private int type;
    public static RebateFragment newInstance(int param1) {
        RebateFragment fragment = new RebateFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        // The adapter gets the shared arrayList, so later changes appear after
        // notifyDataSetChanged.
        bindSwipeMoreRecycler(R.id.recycler_view,new RebateAdapter(getContext(),arrayList,type));
        // Built before startRefresh, because onRefresh uses it.
        couponListRequest = new CouponListRequest();
        couponListRequest.setOnResponseListener(this);
        startRefresh(true);
    }

    private CouponListRequest couponListRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rebate;
    }

    @Override
    public void loadMore() {
        couponListRequest.setState(type);
        // Page is raised before the post, e.g. 3 becomes 4; on failure onFailure sets it back to
        // 3.
        couponListRequest.setPage(couponListRequest.getPage()+1);
        couponListRequest.setLoadMore(true);
        couponListRequest.executePost();
    }

    @Override
    public void onRefresh() {
        couponListRequest.setState(type);
        couponListRequest.setPage(1);
        couponListRequest.setLoadMore(false);
        couponListRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore()) {
            couponListRequest.setPage(couponListRequest.getPage()-1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // Only a refresh clears the list; a load-more appends, e.g. 10 shown plus 10 new gives 20.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        arrayList.addAll((Collection) response.getData());
        notifyDataSetChanged();
    }
}
