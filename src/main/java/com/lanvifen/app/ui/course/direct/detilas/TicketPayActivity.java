/*
 * Shows a pull-to-refresh list of live-course coupons loaded by a TicketCourseRequest and returns
 * the user's choice to the calling activity. A refresh posts the request. On success the callback
 * replaces the list contents and redraws them. On failure it stops the spinner and toasts the
 * server error. Every exit sets RESULT_OK: an item tap returns its couponId and couponName, while
 * both back paths return couponId "0" with no name.
 */
package com.lanvifen.app.ui.course.direct.detilas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.LiveCouponListInfo;
import com.lanvifen.app.api.http.request.course.TicketCourseRequest;
import com.lanvifen.app.ui.itemadapter.course.DirectTicketAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

/**
 * 直播抵扣券选择支付页面
 */
public class TicketPayActivity extends BaseSwipeTableActivity<LiveCouponListInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private TicketCourseRequest request = new TicketCourseRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_pay);
        navigationView.setTitle("直播抵扣券");
        // The refresh layout is bound before startRefresh at the end of onCreate, and arrayList is
        // the list that onSuccess refills and onItemClick indexes.
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new DirectTicketAdapter(this, arrayList));
        // The listener is set before the first refresh so that its response reaches onSuccess or
        // onFailure.
        request.setOnResponseListener(this);
        navigationView.findViewById(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("couponId","0");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        startRefresh();
    }

    @Override
    public void onRefresh() {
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
        // The list is cleared before addAll so a refresh replaces the coupons instead of appending
        // them; the cast expects getData to hold LiveCouponListInfo items.
        arrayList.clear();
        arrayList.addAll((Collection<? extends LiveCouponListInfo>)
                response.getData());
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        Intent intent = new Intent();
        // position indexes arrayList directly, the same list the adapter was built from.
        intent.putExtra("couponId",arrayList.get(position).getId());
        intent.putExtra("couponName",arrayList.get(position).getCouponName());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Gives the same "0" result as the title-bar back button, set before super so it goes out
        // when the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("couponId","0");
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }
}
