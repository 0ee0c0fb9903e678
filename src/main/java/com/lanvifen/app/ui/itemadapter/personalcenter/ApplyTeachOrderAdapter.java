/*
 * Shows a user's lecture applications and orders, one AccomTeachOrderInfo per row of the
 * item_lecture_apply_record layout. Each ViewHolder gets its views through ButterKnife. On every
 * bind, onBindViewHolder first hides all state-dependent views, fills the fields common to every
 * state, and then uses the order's state to pick which badges, price and buttons to show. Click
 * handlers open the application, payment, evaluation or phone screens through UISkipUtils.
 * Cancelling is passed back to the owner through CancelOrderListener.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.RatingStarBar;

import java.util.List;

/**
 * @描述 预约报名订单适配器
 */

public class ApplyTeachOrderAdapter extends BaseRecyclerAdapter<ApplyTeachOrderAdapter.ViewHolder, AccomTeachOrderInfo> {

    /**
     * May be null, in which case tapping cancel does nothing. It is read at click time, so a
     * listener set after rows are bound still gets the calls.
     */
    private CancelOrderListener cancelOrderListener;

    public ApplyTeachOrderAdapter(Context context, List<AccomTeachOrderInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lecture_apply_record;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is final so the click listeners created below can capture it, and each listener
        // acts on the order this row was last bound to.
        final AccomTeachOrderInfo info = getItem(position);

        // Rows are recycled, so every state view is hidden again before the switch. Without this,
        // a holder last used for state 1 would keep its pay button when rebound to a state 0
        // order.
        holder.checkCancel.setVisibility(View.GONE);//取消申请
        holder.checkStay.setVisibility(View.GONE);//待审核
        holder.checkNopass.setVisibility(View.GONE);//审核未通过
        holder.payImmdiate.setVisibility(View.GONE);//立即支付
        holder.notStart.setVisibility(View.GONE);//未开始
        holder.underway.setVisibility(View.GONE);//进行中
        holder.evaluate.setVisibility(View.GONE);//评价
        holder.haveEvaluate.setVisibility(View.GONE);//已评价
        holder.consult.setVisibility(View.GONE);//咨询
        holder.star.setVisibility(View.GONE);//星级
        holder.price.setVisibility(View.GONE);//费用
        holder.date.setVisibility(View.GONE);//时间
        holder.state7.setVisibility(View.GONE);//状态7
        // The address layout is made visible again because case 6 hides it. Otherwise a recycled
        // state 6 row would lose its address in every other state.
        holder.layoutAddress.setVisibility(View.VISIBLE);//地址（状态6时隐藏）

        // These views are filled in every state, including the default case, so no stale text from
        // an earlier row remains.
        holder.nivAvatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);//头像
        holder.name.setText(info.getItemName());//老师姓名
        holder.serviceType.setText(info.getTeachTimes());//课时
        holder.serviceTimeEnd.setText(info.getTeachEnd());//结束时间
        holder.serviceTimeStart.setText(info.getTeachStart());//开始时间
        holder.serviceAddress.setText(info.getAddress());// 地址

        // States 0, 1, 2, 4, 5, 6 and 7 each show their own set of views. Any other value,
        // including 3, falls to default and shows only the common fields and the address.
        switch (info.getState()) {
            case 0:
                holder.checkStay.setVisibility(View.VISIBLE);//待审核
                holder.consult.setVisibility(View.VISIBLE);//咨询
                break;
            case 1:
                holder.payImmdiate.setVisibility(View.VISIBLE);//立即支付
                holder.consult.setVisibility(View.VISIBLE);//咨询
                holder.price.setVisibility(View.VISIBLE);//费用
                // The price text is built from the "金额：" label and "￥" plus the order amount, with
                // color_FB3D3D passed in. An amount of 200 gives the parts "金额：" and "￥200".
                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                break;
            case 2:
                holder.checkCancel.setVisibility(View.VISIBLE);//取消申请
                holder.checkNopass.setVisibility(View.VISIBLE);//审核未通过
                holder.consult.setVisibility(View.VISIBLE);//咨询
                break;
            case 4:
                holder.notStart.setVisibility(View.VISIBLE);//未开始
                holder.price.setVisibility(View.VISIBLE);//费用
                holder.consult.setVisibility(View.VISIBLE);//咨询
                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                break;
            case 5:
                holder.underway.setVisibility(View.VISIBLE);//进行中
                holder.price.setVisibility(View.VISIBLE);//费用
                holder.consult.setVisibility(View.VISIBLE);//咨询
                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                break;
            case 6:
                // A comment count of zero shows the evaluate button, and any other count shows
                // haveEvaluate. Both branches show the date and price and hide the address.
                if (info.getCommtents() == 0) {
                    holder.date.setVisibility(View.VISIBLE);//时间
                    holder.evaluate.setVisibility(View.VISIBLE);//评价
                    holder.price.setVisibility(View.VISIBLE);//费用
                    holder.layoutAddress.setVisibility(View.GONE);//地址
                    holder.date.setText(info.getCreateTime());
                    holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                } else {
                    holder.date.setVisibility(View.VISIBLE);//时间
                    holder.haveEvaluate.setVisibility(View.VISIBLE);//已评价
                    holder.layoutAddress.setVisibility(View.GONE);//地址
                    holder.price.setVisibility(View.VISIBLE);//费用
                    holder.date.setText(info.getCreateTime());
                    holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                }
                break;
            case 7:
                holder.state7.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);//咨询
                holder.price.setVisibility(View.VISIBLE);//费用
                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                break;
            default:
                break;
        }
        //审核未通过
        holder.checkNopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only works while checkNopass is visible, which is state 2, since a GONE view
                // takes no clicks. It opens the apply screen with the teacher id and the order id.
                UISkipUtils.startApplyTeachActivity(getContext(), info.getTeacherId(), info.getId());
            }
        });
        //取消申请
        holder.checkCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOrderListener != null) {
                    // Passes the position this row had when it was bound; the owner uses it to
                    // find which order to cancel.
                    cancelOrderListener.cancelOrder(position);
                }
            }
        });
        //立即支付
        holder.payImmdiate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole order to the pay screen, together with the literal 2.
                UISkipUtils.startPayActivity(getActivity(), info, 2);
            }
        });
        //评价
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluate screen for this teacher and order; the button is visible only
                // in state 6 with zero comments.
                UISkipUtils.startEvaluateActivity(getActivity(), info.getTeacherId(), info.getId());
            }
        });
        //咨询
        holder.consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires getContext() to return an Activity; any other context throws
                // ClassCastException on the first tap.
                UISkipUtils.startCallPhone((Activity) getContext(), info.getPhone());
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns the cancel action off.
     */
    public void setCancelOrderListener(CancelOrderListener cancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener;
    }

    /**
     * Implemented by the screen that owns the list, which receives the adapter position of the
     * order to cancel.
     */
    public interface CancelOrderListener {
        void cancelOrder(int position);
    }

    /**
     * The fields are left package-private so the ViewHolder_ViewBinding class in this package can
     * assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //头像
        @BindView(R.id.avatar_niv)
        NetImageView nivAvatar;
        @BindView(R.id.check_nopass)
        ImageView checkNopass;//审请未通过
        @BindView(R.id.check_cancel)
        ImageView checkCancel;//取消申请
        @BindView(R.id.check_stay)
        ImageView checkStay;//待审核
        @BindView(R.id.pay_immdiate)
        ImageView payImmdiate;//立即支付
        @BindView(R.id.not_start)
        ImageView notStart;//未开始
        @BindView(R.id.underway)
        ImageView underway;//进行中
        @BindView(R.id.evaluate)
        ImageView evaluate;//评价
        @BindView(R.id.have_evaluate)
        ImageView haveEvaluate;//已评价
        @BindView(R.id.service_type)
        TextView serviceType;//服务课时
        @BindView(R.id.service_time_start)
        TextView serviceTimeStart;//开始时间
        @BindView(R.id.layout_time_start)
        LinearLayout layoutTimeStart;//开始时间布局
        @BindView(R.id.service_time_end)
        TextView serviceTimeEnd;//结束时间
        @BindView(R.id.layout_address)
        LinearLayout layoutAddress;//地址布局
        @BindView(R.id.layout_time_end)
        LinearLayout layoutTimeEnd;//结束时间布局
        @BindView(R.id.service_address)
        TextView serviceAddress;//服务地址
        @BindView(R.id.consult)
        TextView consult;//咨询
        @BindView(R.id.rating_bar)
        RatingStarBar star;//评分
        @BindView(R.id.price)
        TextView price;//费用
        @BindView(R.id.name)
        TextView name;//姓名
        @BindView(R.id.date)
        TextView date;//时间
        @BindView(R.id.state7)
        TextView state7;//状态7


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field below from itemView, and throws if any
            // of those ids is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
