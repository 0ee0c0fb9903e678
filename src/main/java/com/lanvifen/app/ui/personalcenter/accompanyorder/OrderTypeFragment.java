/*
 * Shows one tab's paged list of accompany orders for a single order state and lets the user cancel
 * an order from it. Two requests share this fragment as listener and are told apart by request
 * type: the list request is handled as type 0, and the cancel request is set to type 1. onRefresh
 * and loadMore move the list request's page, and onSuccess either replaces or appends rows.
 * cancelOrder records the row position that onSuccess later removes. Item clicks open either a
 * booking screen or the order detail, depending on the row's state.
 */
package com.lanvifen.app.ui.personalcenter.accompanyorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderReqeust;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.CancelOrderRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.ReservationRecordAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.Collection;

public class OrderTypeFragment extends BaseSwipeMoreTableFragment<AccomTeachOrderInfo> implements OnResponseListener, ReservationRecordAdapter.CancelOrderListener {

    /**
     * Values sent as the list request's state filter; AccompanyOrderActivity passes one per tab in
     * the "type" argument.
     */
    public static final int ORDER_TYPE_CHECK = 1;
    public static final int ORDER_TYPE_PAY = 2;
    public static final int ORDER_TYPE_SUCCESS = 3;
    public static final int ORDER_TYPE_OVER = 4;

    private int type;

    private AccomTeachOrderReqeust reqeust = new AccomTeachOrderReqeust();
    private CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
    private ReservationRecordAdapter adapter;

    private DelayLoadDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //获取type数据
        type = getArguments().getInt("type", ORDER_TYPE_CHECK);

        reqeust.setOnResponseListener(this);
        reqeust.setState(type);
        reqeust.setRecordType(2);

        cancelOrderRequest.setOnResponseListener(this);
        // Type 1 lets onStart, onFailure and onSuccess tell a cancel apart from a list load.
        cancelOrderRequest.setRequestType(1);

        // The adapter shares arrayList with the base class, so changes made in onSuccess show
        // after the notify calls.
        adapter = new ReservationRecordAdapter(getContext(), arrayList);

        dialog = new DelayLoadDialog(getContext());

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, adapter);

        adapter.setCancelOrderListener(this);

        startRefresh(true);

    }

    @Override
    public void onRefresh() {
        // Resets to page 1 with load-more off, so onSuccess clears the old rows before adding the
        // new ones.
        reqeust.setLoadMore(false);
        reqeust.setPage(1);
        reqeust.executePost();
    }

    @Override
    public void loadMore() {
        reqeust.setLoadMore(true);
        // The next page follows the last one requested, for example 2 becomes 3.
        reqeust.setPage(reqeust.getPage() + 1);
        reqeust.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only a cancel shows the blocking dialog; list loads rely on the refresh indicator.
        if (response.getRequestType() == 1) {
            dialog.setMessage("正在取消...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // A failed load-more steps the page back so the next attempt asks for the same page.
        if (response.getRequestType() == 0 && response.isLoadMore()) {
            reqeust.setPage(reqeust.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
        // List failures never open the dialog, so it is dismissed only when a cancel left it
        // showing.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()){
            case 0:
                stopRefresh();
                if (!response.isLoadMore()) {
                    arrayList.clear();

                }
                // The cast assumes the list request returns a collection of AccomTeachOrderInfo; a
                // refresh replaces the rows and a load-more appends them.
                arrayList.addAll((Collection<? extends AccomTeachOrderInfo>) response.getData());
                notifyDataSetChanged();
                break;
            case 1:
                dialog.dismiss();
                ToastUtils.showToast("取消预约成功");
                // Removes the row whose position cancelOrder stored when the request was sent. For
                // example, with 5 rows and a cancel at 1, 4 rows remain and rows 1 to 3 are
                // rebound (count 4 - 1 = 3).
                arrayList.remove(targetPosition);
                adapter.notifyItemRemoved(targetPosition);
                // The rows after it are rebound, so each one acts on its own new position.
                adapter.notifyItemRangeChanged(targetPosition, arrayList.size() - targetPosition);
                break;
        }

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // Rows in state 2 open the booking screen again; rows in any other state open the order
        // detail by id.
        if (arrayList.get(position).getState() == 2) {
            // The theme text picks the service length: 7, 14 or 21 days give 1, 2 or 3 after the
            // division by 7, and any other theme gives 0.
            int serverNum = 0;
            if (arrayList.get(position).getTeachTheme().equals("7天陪伴")){
                serverNum = 7;
            }if (arrayList.get(position).getTeachTheme().equals("14天陪伴")){
                serverNum = 14;
            }if (arrayList.get(position).getTeachTheme().equals("21天陪伴")){
                serverNum = 21;
            }
            UISkipUtils.startMakeImmediatelyActivity(getActivity(), arrayList.get(position).getTeacherId(), serverNum / 7, arrayList.get(position).getId());
        } else {
            UISkipUtils.startAccompanyOrderDetailActivity(getActivity(), arrayList.get(position).getId());
        }
    }

    /**
     * Row index of the order being cancelled, set in cancelOrder and read when the cancel
     * succeeds.
     */
    private int targetPosition;

    /**
     * Called by the adapter's cancel action with the row's position; the row stays in the list
     * until the server confirms.
     */
    @Override
    public void cancelOrder(int position) {
        targetPosition = position;
        cancelOrderRequest.setId(arrayList.get(position).getId());
        cancelOrderRequest.executePost();
    }
}
