/*
 * Binds each unreported offline-course order to a list row. The row shows the course and teacher
 * names, a group icon, report time and place, price, course code, an overdue tag and a dial
 * button. Unlike UnlineAlreadyReportListAdapter, it has no actual-report-time line.
 * createNewHolder wraps a row view in a NotRepostHolder holding its child views, and
 * onBindViewHolder fills them from getItem.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderUnlineInfo;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * 描述：----个人中心----课程订单----未报到的个人课程信息的item的adapter
 * ------------------------------------------------------------------
 */

public class UnlineNotReportListAdapter extends BaseRecyclerAdapter<UnlineNotReportListAdapter
        .NotRepostHolder, CourseOrderUnlineInfo> {

    public UnlineNotReportListAdapter(Context context, List<CourseOrderUnlineInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_unline_not_report_view;
    }

    @Override
    public NotRepostHolder createNewHolder(View view) {
        return new NotRepostHolder(view);
    }

    @Override
    public void onBindViewHolder(NotRepostHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CourseOrderUnlineInfo info = getItem(position);
        // A null item skips all binding, so a reused holder keeps the previous row's text.
        if(info!=null) {
            holder.tvTitle.setText(info.getItemName());//课程名称
            holder.tvName.setText(info.getTeacherName());//老师名称
            // The course group picks an icon in the right-hand slot of the teacher name; the other
            // three slots are set to none. Any other group value shows no icon.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if ("孩子课程".equals(info.getCourseGroup())) {
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap
                        .mm_main_haizi, 0);
            }
            if ("精英课程".equals(info.getCourseGroup())) {
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap
                        .mm_main_jingying, 0);
            }
            if ("父母课程".equals(info.getCourseGroup())) {
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap
                        .mm_main_fumu, 0);
            }
            holder.tvReportTime.setText(String.format(Locale.getDefault(), "报到时间：%s", info
                    .getRegisterDate()));
            holder.tvReportPlace.setText(String.format(Locale.getDefault(), "报到地址：%s", info
                    .getAddress()));
            // The amount becomes text first; an amount of 88 gives "￥88".
            holder.tvPrice.setText(String.format(Locale.getDefault(), "￥%s", String.valueOf(info
                    .getOriginAmount())));
            // Only 2 shows the overdue tag. Any other value hides it, which clears a tag left by a
            // reused holder.
            holder.tvOverdue.setVisibility(info.getIsUse()==2?View.VISIBLE:View.GONE);
            // The course code is turned to text first, so 1024 gives "报课码：1024".
            holder.tvClassNum.setText(String.format(Locale.getDefault(), "报课码：%s", String.valueOf(info.getCourseCode())));


            // Replaced on every bind, so the captured final info is always the item now shown in
            // this holder.
            holder.ibtnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity for the dialer call.
                    UISkipUtils.startCallDIAL((Activity) UnlineNotReportListAdapter.this.getContext(), info.getPhone());
                }
            });

        }
    }

    public class NotRepostHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvName;
        private TextView tvReportTime;
        private TextView tvReportPlace;
        private TextView tvClassNum;
        private TextView tvOverdue;
        private TextView tvPrice;
        private ImageButton ibtnPhone;

        public NotRepostHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title_tv);
            tvName = (TextView) itemView.findViewById(R.id.name_tv);
            tvReportTime = (TextView) itemView.findViewById(R.id.report_time_tv);
            tvReportPlace = (TextView) itemView.findViewById(R.id.report_place_tv);
            tvClassNum = (TextView) itemView.findViewById(R.id.class_num_tv);
            tvOverdue = (TextView) itemView.findViewById(R.id.overdue_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.price_tv);
            ibtnPhone = (ImageButton) itemView.findViewById(R.id.phone_ibtn);
        }
    }

}
