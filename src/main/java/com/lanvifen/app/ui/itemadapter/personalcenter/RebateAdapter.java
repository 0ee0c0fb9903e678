/*
 * Lists the user's coupons with amount, type, expiry date and used state. The used state is not
 * read from each coupon: the adapter is built with one list type, and every row takes its label
 * and amount color from whether that type equals RebateFragment.HAVEUSE.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.CouponListInfo;
import com.lanvifen.app.ui.personalcenter.rebate.RebateFragment;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的优惠券列表：金额（typeValue 2 为全额抵扣）、类型、有效期；已使用的（HAVEUSE）置灰
 */
public class RebateAdapter extends BaseRecyclerAdapter<RebateAdapter.ViewHolder, CouponListInfo> {

    /**
     * List type fixed at construction; there is no setter, so showing the other state needs a new
     * adapter.
     */
    private int type;

    public RebateAdapter(Context context, List<CouponListInfo> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rebate;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * typeValue 2 shows "全额抵扣", and any other value shows the discount amount. The expiry line
     * prefixes the end time as returned, with no date parsing. When type equals HAVEUSE, every row
     * reads "已使用" with a gray amount; otherwise every row reads "未使用" in red.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CouponListInfo info = getItem(position);
        holder.amountTv.setText(info.getTypeValue() == 2 ? "全额抵扣" : info.getDiscountAmount());
        holder.typeTv.setText(info.getTypeValue() == 2 ? "课程抵扣券 · 抵扣课程全部费用" : "课程抵扣券 · 下单立减");
        holder.timeTv.setText("有效期至：" + info.getEndTime());
        boolean used = type == RebateFragment.HAVEUSE;
        holder.stateTv.setText(used ? "已使用" : "未使用");
        holder.amountTv.setTextColor(getColor(used ? R.color.color_999999 : R.color.color_FB3D3D));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView amountTv, typeTv, timeTv, stateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            amountTv = (TextView) itemView.findViewById(R.id.amount_tv);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
        }
    }
}
