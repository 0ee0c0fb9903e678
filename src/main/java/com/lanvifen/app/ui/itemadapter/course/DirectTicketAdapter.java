/*
 * Shows live-stream coupons as a list in which each row carries only that coupon's name; this
 * class adds no selection state or click handling.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.LiveCouponListInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 直播抵扣券列表：一行一张券，显示券名
 */
public class DirectTicketAdapter extends BaseRecyclerAdapter<DirectTicketAdapter.ViewHolder, LiveCouponListInfo> {

    public DirectTicketAdapter(Context context, List<LiveCouponListInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_direct_ticket_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Only getCouponName is read from the item at this position, and it is set on every bind,
     * which replaces whatever name a recycled holder carried.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.nameTv.setText(getItem(position).getCouponName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.ticket_name_tv);
        }
    }
}
