/*
 * Lists the teach-application orders in one state, chosen by the "type" argument, with
 * pull-to-refresh and paging provided by BaseSwipeMoreTableFragment, and lets the user cancel an
 * order from the adapter. The list request and the cancel request share this fragment as their
 * listener and are told apart by request type: 0 for the list and 1 for cancel. cancelOrder saves
 * the row position, and the cancel success later removes that row from arrayList. Tapping a row
 * opens either the application screen or the detail screen, depending on the order's state.
 */
package com.lanvifen.app.ui.personalcenter.applyteach;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderReqeust;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.CancelOrderRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.ApplyTeachOrderAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.Collection;

public class TeachOrderTypeFragment extends BaseSwipeMoreTableFragment<AccomTeachOrderInfo> implements OnResponseListener, ApplyTeachOrderAdapter.CancelOrderListener {
    /**
     * These values are sent to the list request as its state filter, and 1 is also the fallback
     * when the argument is missing.
     */
    public static final int ORDER_TYPE_CHECK = 1;
    public static final int ORDER_TYPE_PAY = 2;
    public static final int ORDER_TYPE_SUCCESS = 3;
    public static final int ORDER_TYPE_OVER = 4;
    private int type;
    private DelayLoadDialog dialog;
    private AccomTeachOrderReqeust reqeust = new AccomTeachOrderReqeust();
    private CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
    private ApplyTeachOrderAdapter adapter;
    /**
     * cancelOrder sets this and the cancel success reads it, so a second cancel sent before the
     * first returns overwrites it.
     */
    private int targetPosition;

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must not be null here, as the hosting activity always supplies a bundle.
        type = getArguments().getInt("type", 1);
        reqeust.setOnResponseListener(this);
        reqeust.setRecordType(1);
        reqeust.setState(type);
        cancelOrderRequest.setOnResponseListener(this);
        // Type 1 is what onStart, onFailure and onSuccess check to recognise cancel responses.
        cancelOrderRequest.setRequestType(1);
        // The adapter shares arrayList with the base class, so list edits show up once a notify
        // call follows.
        adapter = new ApplyTeachOrderAdapter(getActivity(), arrayList);
        dialog = new DelayLoadDialog(getContext());
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, adapter);
        adapter.setCancelOrderListener(this);
        startRefresh(true);
    }


    @Override
    public void onRefresh() {
        reqeust.setLoadMore(false);
        // A refresh always restarts from page 1, and on success it replaces the list.
        reqeust.setPage(1);
        reqeust.executePost();
    }

    @Override
    public void loadMore() {
        reqeust.setLoadMore(true);
        // The page advances before the post. If the post fails, onFailure rolls it back, e.g. a
        // failed load of page 3 returns the counter to 2 so the next loadMore asks for 3 again.
        reqeust.setPage(reqeust.getPage() + 1);
        reqeust.executePost();
    }


    @Override
    public void onStart(BaseResponse response) {
        // Only a cancel shows the blocking dialog, while list loads rely on the refresh indicator.
        if (response.getRequestType() == 1) {
            dialog.setMessage("正在取消...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
        if (response.getRequestType() == 0 && response.isLoadMore()) {
            reqeust.setPage(reqeust.getPage() - 1);
        }

        // The dismiss is guarded because list failures never show the dialog.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                stopRefresh();
                if (!response.isLoadMore()) {
                    // A fresh load replaces the rows and a load-more appends after them.
                    arrayList.clear();
                }
                arrayList.addAll((Collection<? extends AccomTeachOrderInfo>) response.getData());
                notifyDataSetChanged();
                break;
            case 1:
                dialog.dismiss();
                ToastUtils.showToast("取消申请成功");
                // The row removed is the one recorded by cancelOrder when the request was sent.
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
        // A state-2 order reopens the application screen with its teacher id and order id, and any
        // other state opens the read-only detail screen.
        if (arrayList.get(position).getState()==2){
            UISkipUtils.startApplyTeachActivity(getContext(),arrayList.get(position).getTeacherId(),arrayList.get(position).getId());
        }else {
            UISkipUtils.startApplyTeachOrderDetailActivity(getActivity(), arrayList.get(position).getId());
        }
    }

    @Override
    public void cancelOrder(int position) {
        // The position is saved before posting because the success callback has no other way to
        // know which row to remove.
        targetPosition = position;
        cancelOrderRequest.setId(arrayList.get(position).getId());
        cancelOrderRequest.executePost();
    }
}
