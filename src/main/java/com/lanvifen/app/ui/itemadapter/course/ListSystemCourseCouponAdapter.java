/*
 * Displays the coupons attached to a system course, reusing the coupon row layout and the same
 * typeValue-to-text mapping as CouponAdapter, written here as two conditional expressions instead
 * of an if block. If one of the two mappings is changed alone, the two screens show different
 * wording for the same coupon.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CouponInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 系统课程附赠的抵扣券列表（只展示，不可选），按券的种类（typeValue）标注
 */
public class ListSystemCourseCouponAdapter extends BaseRecyclerAdapter<ListSystemCourseCouponAdapter.ViewHolder, CouponInfo> {

    public ListSystemCourseCouponAdapter(Context context, List<CouponInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_coupon_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * typeValue is read once per text view; any value other than 2, such as 0 or 1, falls to the
     * discount amount and the "下单立减" line.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CouponInfo couponInfo = getItem(position);
        holder.amountTv.setText(couponInfo.getTypeValue() == 2 ? "全额抵扣" : couponInfo.getDiscountAmount());
        holder.typeTv.setText(couponInfo.getTypeValue() == 2 ? "课程抵扣券 · 抵扣课程全部费用" : "课程抵扣券 · 下单立减");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView amountTv, typeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            amountTv = (TextView) itemView.findViewById(R.id.coupon_amount_tv);
            typeTv = (TextView) itemView.findViewById(R.id.coupon_type_tv);
        }
    }
}
