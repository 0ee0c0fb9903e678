/*
 * Shows a list of teaching orders, one row per AccomTeachOrderInfo, whose badges, end time, price,
 * rating and actions depend on the order's state. ViewHolder receives its views through Butter
 * Knife. onBindViewHolder hides every optional view, fills the fields all rows share, and turns on
 * the views for the order's state. It then attaches click handlers that start other screens or
 * report a cancel through CancelOrderListener. The owner sets that listener with
 * setCancelOrderListener; until it does, cancel taps do nothing.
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

public class ReservationRecordAdapter extends BaseRecyclerAdapter<ReservationRecordAdapter.ViewHolder, AccomTeachOrderInfo> {

    /**
     * Null until setCancelOrderListener is called; it is read at click time, so a listener set
     * after rows are bound still takes effect.
     */
    private CancelOrderListener cancelOrderListener;

    public ReservationRecordAdapter(Context context, List<AccomTeachOrderInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reservation_record;
    }

    @Override
    public ViewHolder createNewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The click handlers read this captured order, the one bound at this moment.
        final AccomTeachOrderInfo info = getItem(position);

        //全部置为Gone，再根据条件显示
        holder.checkCancel.setVisibility(View.GONE);
        // The reset is needed because holders are recycled; without it, views turned on for an
        // earlier item's state would stay visible on this one.
        holder.checkStay.setVisibility(View.GONE);
        holder.checkNopass.setVisibility(View.GONE);
        holder.payImmdiate.setVisibility(View.GONE);
        holder.notStart.setVisibility(View.GONE);
        holder.underway.setVisibility(View.GONE);
        holder.evaluate.setVisibility(View.GONE);
        holder.haveEvaluate.setVisibility(View.GONE);
        holder.layoutTimeEnd.setVisibility(View.GONE);
        holder.consult.setVisibility(View.GONE);
        holder.star.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        holder.state7.setVisibility(View.GONE);

        // The logo path is turned into a full address by HttpUrlManager, and the default avatar
        // resource is passed along to loadImage.
        holder.nivAvatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        holder.name.setText(info.getItemName());
        holder.serviceType.setText(info.getTeachTheme());
        holder.serviceTimeStart.setText(info.getTeachStart());
        holder.serviceAddress.setText(info.getAddress());

        // Each case only turns views on, on top of the reset above. Every case that shows the end
        // time also shows the price. Consult shows in all cases except 6. Cases 0 and 2 show
        // neither end time nor price. Any other value, for example 3, leaves only the shared
        // fields visible.
        switch (info.getState()) {
            case 0:
                holder.checkStay.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.payImmdiate.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
                holder.layoutTimeEnd.setVisibility(View.VISIBLE);
                holder.serviceTimeEnd.setText(info.getTeachEnd());

                // The label and the amount prefixed with ￥ go in as two parts, with color_FB3D3D
                // passed alongside; for example, an amount of 199 gives the parts 金额： and ￥199.
                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));

                break;
            case 2:
                holder.checkCancel.setVisibility(View.VISIBLE);
                holder.checkNopass.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.notStart.setVisibility(View.VISIBLE);
                holder.layoutTimeEnd.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);
                holder.serviceTimeEnd.setText(info.getTeachEnd());

                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));

                break;
            case 5:
                holder.underway.setVisibility(View.VISIBLE);
                holder.layoutTimeEnd.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);
                holder.serviceTimeEnd.setText(info.getTeachEnd());

                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));

                break;
            case 6:
                // A count of 0 shows the evaluate button; any other value shows the evaluated
                // badge and the star rating instead.
                if (info.getCommtents() == 0) {
                    holder.evaluate.setVisibility(View.VISIBLE);
                    holder.layoutTimeEnd.setVisibility(View.VISIBLE);
                    holder.price.setVisibility(View.VISIBLE);
                    holder.serviceTimeEnd.setText(info.getTeachEnd());

                    holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));

                } else {
                    holder.haveEvaluate.setVisibility(View.VISIBLE);
                    holder.layoutTimeEnd.setVisibility(View.VISIBLE);
                    holder.star.setVisibility(View.VISIBLE);
                    // The star value arrives as a string and is parsed to the float the rating bar
                    // takes.
                    holder.star.setRating(Float.parseFloat(info.getStar()));
                    holder.price.setVisibility(View.VISIBLE);
                    holder.serviceTimeEnd.setText(info.getTeachEnd());

                    holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));

                }
                break;
            case 7:
                holder.state7.setVisibility(View.VISIBLE);
                holder.consult.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
                holder.layoutTimeEnd.setVisibility(View.VISIBLE);
                holder.serviceTimeEnd.setText(info.getTeachEnd());

                holder.price.setText(SpannableTxtUtils.getTwoColor("金额：", "￥" + info.getOrderAmount(), getColor(R.color.color_FB3D3D)));
                break;

            default:
                break;
        }

        //审核未通过
        holder.checkNopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到马上预约
                // Maps the theme text to a day count, and serverNum / 7 is passed on. A theme
                // equal to the 14-day string gives 14, then 2. A theme matching none of the three
                // strings stays 0.
                int serverNum = 0;
                if (info.getTeachTheme().equals("7天陪伴")) {
                    serverNum = 7;
                }
                if (info.getTeachTheme().equals("14天陪伴")) {
                    serverNum = 14;
                }
                if (info.getTeachTheme().equals("21天陪伴")) {
                    serverNum = 21;
                }
                // Passes the teacher id, the count in weeks computed above and this order's id.
                UISkipUtils.startMakeImmediatelyActivity(getActivity(), info.getTeacherId(), serverNum / 7, info.getId());
            }
        });

        //取消预约
        holder.checkCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position captured at bind time; the listener itself decides
                // what cancelling does.
                if (cancelOrderListener != null) {
                    cancelOrderListener.cancelOrder(position);
                }
            }
        });
        //马上支付
        holder.payImmdiate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole order object goes to the pay screen, together with the value 1.
                UISkipUtils.startPayActivity(getActivity(),info,1);
            }
        });
        //评价
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startEvaluateActivity(getActivity(), info.getTeacherId(), info.getId());
            }
        });
        //咨询
        holder.consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is cast to Activity, so the adapter has to be built with an Activity
                // context for a consult tap to work.
                UISkipUtils.startCallPhone((Activity) getContext(), info.getPhone());
            }
        });
    }

    public void setCancelOrderListener(CancelOrderListener cancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener;
    }

    /**
     * The fields are package-private rather than private because the binding class in this package
     * assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_niv)
        NetImageView nivAvatar;
        @BindView(R.id.check_nopass)
        ImageView checkNopass;
        @BindView(R.id.check_cancel)
        ImageView checkCancel;
        @BindView(R.id.check_stay)
        ImageView checkStay;
        @BindView(R.id.pay_immdiate)
        ImageView payImmdiate;
        @BindView(R.id.not_start)
        ImageView notStart;
        @BindView(R.id.underway)
        ImageView underway;
        @BindView(R.id.evaluate)
        ImageView evaluate;
        @BindView(R.id.have_evaluate)
        ImageView haveEvaluate;
        @BindView(R.id.state7)
        TextView state7;
        @BindView(R.id.service_type)
        TextView serviceType;
        @BindView(R.id.service_time_start)
        TextView serviceTimeStart;
        @BindView(R.id.layout_time_start)
        LinearLayout layoutTimeStart;
        @BindView(R.id.service_time_end)
        TextView serviceTimeEnd;
        @BindView(R.id.layout_time_end)
        LinearLayout layoutTimeEnd;
        @BindView(R.id.service_address)
        TextView serviceAddress;
        @BindView(R.id.consult)
        TextView consult;
        @BindView(R.id.rating_bar)
        RatingStarBar star;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the lookup of all bound views once per holder, not once per bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner of the list, which receives the adapter position of the order to
     * cancel.
     */
    public interface CancelOrderListener {
        void cancelOrder(int position);
    }
}
