/*
 * Binds CommissionDetailInfo records to rows of type, time and amount, all shown as the entry
 * returns them, and colours the amount by comparing the type text with the literal "提现".
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommissionDetailInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 红币明细：类型（收益/提现/其他）、时间、金额
 */
public class CommissionDetailAdapter extends BaseRecyclerAdapter<CommissionDetailAdapter.ViewHolder, CommissionDetailInfo> {

    public CommissionDetailAdapter(Context context, List<CommissionDetailInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commission_detail;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommissionDetailInfo info = getItem(position);
        // The type text also serves as the colour key. Because equals is called on the literal, a
        // null type gives false and a red amount rather than an exception, and any spelling other
        // than exactly "提现" also gives red.
        holder.type.setText(info.getType());
        holder.time.setText(info.getCreateTime());
        // The amount is shown as given, with no sign or currency added here.
        holder.amount.setText(info.getAmount());
        // 提现为支出，显示灰色；其余为收入，显示红色
        holder.amount.setTextColor(getColor("提现".equals(info.getType()) ? R.color.color_999999 : R.color.color_FB3D3D));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView type, time, amount;

        /**
         * The three views are looked up once per holder, so rebinding only sets text and colour.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.type);
            time = (TextView) itemView.findViewById(R.id.time);
            amount = (TextView) itemView.findViewById(R.id.amount);
        }
    }
}
