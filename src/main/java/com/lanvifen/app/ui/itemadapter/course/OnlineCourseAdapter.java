/*
 * Binds online course entries into a RecyclerView, one row per entry. Each row shows a cover,
 * name, remark, teacher, duration, play count and a price label. The ViewHolder caches the views
 * once, and onBindViewHolder rewrites them for each position. Unlike the offline adapters there is
 * no isOff branch, so only isPublic decides the price label.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OnlineInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class OnlineCourseAdapter extends BaseRecyclerAdapter<OnlineCourseAdapter.ViewHolder, OnlineInfo> {

    private Context context;

    public OnlineCourseAdapter(Context context, List<OnlineInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // Must contain all eight ids the ViewHolder looks up.
        return R.layout.item_adapter_course_network_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineInfo onlineInfo = getItem(position);


        holder.goodIv.loadImage(HttpUrlManager.getImageHostPath(onlineInfo.getLogoPath2()),R.mipmap.img_default_rect_v);
        holder.goodTypeTv.setText(onlineInfo.getItemName());
        holder.contentTv.setText(onlineInfo.getItemRemark());
        holder.teacherTv.setText(onlineInfo.getTeacherName());
        holder.timeLongTv.setText("时长：" + onlineInfo.getVedioLength());
        // The count is put in front of 次播放, e.g. 120 gives 120次播放.
        holder.playNumTv.setText(onlineInfo.getVedioPalys()+"次播放");
        // Both branches set text and color, since a holder reused from a public course would
        // otherwise keep its blue color on a paid one.
        if (onlineInfo.getIsPublic() == 1) {
            holder.coursePriceTv.setText("公益课");
            holder.coursePriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6EA9FA));
        } else {
            holder.coursePriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red));
            // The amount is concatenated unformatted, unlike the offline adapters, which pass it
            // through DoubleUtils.format.
            holder.coursePriceTv.setText("￥" + onlineInfo.getAmount());
        }

        // Hidden on every bind, whatever the item holds.
        holder.flagTv.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetImageView goodIv;
        private TextView goodTypeTv, contentTv;
        private TextView teacherTv, timeLongTv, playNumTv;
        private TextView flagTv;
        private TextView coursePriceTv; //课程价格

        public ViewHolder(View itemView) {
            super(itemView);
            goodIv = (NetImageView) itemView.findViewById(R.id.good_iv);
            goodTypeTv = (TextView) itemView.findViewById(R.id.good_type_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            teacherTv = (TextView) itemView.findViewById(R.id.teacher_tv);
            timeLongTv = (TextView) itemView.findViewById(R.id.time_long_tv);
            playNumTv = (TextView) itemView.findViewById(R.id.play_num_tv);
            flagTv = (TextView) itemView.findViewById(R.id.flag_tv);
            coursePriceTv = (TextView) itemView.findViewById(R.id.course_price_tv);
        }
    }
}
