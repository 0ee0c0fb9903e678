/*
 * Shows a member's course order records, one CourseOrderListInfo per row of the
 * item_adapter_consumer_order_record_view layout. onBindViewHolder copies the payment status,
 * commission, amount, course name, report place and time, and both status values into the views
 * that OrderRecordHolder looked up once.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.CourseOrderListInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * @描述 会员中心——会员订单记录 item
 */
public class ConsumerOrderRecordAdapter extends BaseRecyclerAdapter<ConsumerOrderRecordAdapter.OrderRecordHolder, CourseOrderListInfo> {

    public ConsumerOrderRecordAdapter(Context context, List<CourseOrderListInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_consumer_order_record_view;
    }

    @Override
    public OrderRecordHolder createNewHolder(View view) {
        return new OrderRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderRecordHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // All eight text views are set on every bind, so a recycled holder shows nothing left over
        // from its previous row.
        CourseOrderListInfo inf = getItem(position);
        holder.tvType.setText(inf.getPayStatus());
        // The commission goes between fixed words: an amount of 12.5 reads "获得提成12.5元". A null
        // amount would read "获得提成null元".
        holder.tvPushMoney.setText("获得提成"+inf.getAmount()+"元");
        // The paid amount is shown after a "￥" sign, as "￥99" for 99, with no number formatting.
        holder.tvMoney.setText("￥"+inf.getPayAmount());
        holder.tvCourseName.setText(inf.getItemName());
        // The address and register date each get a fixed label in front of them, as in "报到地点:"
        // followed by the returned address.
        holder.tvCheckInAddr.setText("报到地点:"+inf.getAddress());
        holder.tvCheckInTime.setText("报到时间:"+inf.getRegisterDate());
        holder.tvCheckInStatus.setText(inf.getState());
        holder.tvOrderStatus.setText(inf.getIsUse());
    }

    public class OrderRecordHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvPushMoney;
        private TextView tvCourseName;
        private TextView tvCheckInTime;
        private TextView tvCheckInAddr;
        private TextView tvMoney;
        private TextView tvOrderStatus;
        private TextView tvCheckInStatus;

        /**
         * Each view is found by id once, when the holder is built, and reused on every later bind.
         */
        public OrderRecordHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.type_tv);
            tvPushMoney = (TextView) itemView.findViewById(R.id.push_money_tv);
            tvCourseName = (TextView) itemView.findViewById(R.id.course_name_tv);
            tvCheckInTime = (TextView) itemView.findViewById(R.id.check_in_time_tv);
            tvCheckInAddr = (TextView) itemView.findViewById(R.id.check_in_address_tv);
            tvMoney = (TextView) itemView.findViewById(R.id.money_tv);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.order_status_tv);
            tvCheckInStatus = (TextView) itemView.findViewById(R.id.check_in_status_tv);
        }
    }
}
