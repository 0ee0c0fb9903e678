/*
 * Lists course entries. Each row shows a cover image, a title, a teacher name with a group badge,
 * the full report address, the report time, a price or offline-payment note, and a call button.
 * ViewHolder fields are filled from their @BindView ids when ButterKnife.bind runs in the holder
 * constructor. onBindViewHolder then sets values on those fields for each position and attaches
 * the dial action.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.famousteacher.LookCourseInfo;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class ComCourseAdapter extends BaseRecyclerAdapter<ComCourseAdapter.ViewHolder, LookCourseInfo> {

    public ComCourseAdapter(Context context, List<LookCourseInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_course;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final LookCourseInfo info = getItem(position);
        holder.niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect_v);
        holder.tvName.setText(info.getItemName());
        holder.tvTeacherName.setText(info.getTeacherName());
        // Only an exact match with the fixed elite-course label picks the elite badge; every other
        // group gets the other badge. getCourseGroup must return a non-null value here, because
        // equals is called on it.
        boolean groupFlag = info.getCourseGroup().equals("精英课程");
        holder.tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(0,0,
                groupFlag ? R.mipmap.mm_main_jingying : R.mipmap.mm_main_haizi,0);
        // The address joins province, city, district and street in that order with no separators,
        // after the fixed report-place label.
        StringBuffer sb = new StringBuffer();
        sb.append("报到地点：");
        sb.append(info.getProvince()).append(info.getCity()).append(info.getDistrict()).append(info.getAddress());
        holder.tvPlace.setText(sb.toString());
        holder.tvTime.setText(String.format("报到时间：%s", info.getRegisterDate()));
        // An isOff value of 1 means offline payment and replaces the amount with a note. Any other
        // value shows the amount after a yuan sign, printed through %s as its string form.
        if (info.getIsOff() == 1) {
            holder.tvPrice.setText("线下支付");
        } else {
            holder.tvPrice.setText(String.format("￥%s", info.getAmount()));
        }
        // A new listener is attached on each bind, so a recycled holder always dials the phone of
        // the entry it now shows.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startCallDIAL(getActivity(), info.getPhone());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        NetImageView niv;
        @BindView(R.id.name)
        TextView tvName;
        @BindView(R.id.techerName)
        TextView tvTeacherName;
        @BindView(R.id.location)
        TextView tvPlace;
        @BindView(R.id.status)
        TextView tvPrice;
        @BindView(R.id.time)
        TextView tvTime;
        @BindView(R.id.call_iv)
        ImageView ivCall;

        /**
         * The annotated fields stay null until ButterKnife.bind runs here. This call must
         * therefore finish before onBindViewHolder uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }


}
