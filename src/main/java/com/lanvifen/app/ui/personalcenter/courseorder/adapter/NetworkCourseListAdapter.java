/*
 * Binds each network-course order to a list row showing the course remark and name, a teacher
 * line, video length, play count and a cover image. getLayoutId names the row layout.
 * createNewHolder wraps a row view in a NetworkHolder, whose constructor looks up the child views
 * once. onBindViewHolder then fills those views from the item at the given position.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderNetworkInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;
import java.util.Locale;

/**
 * 描述：----个人中心----课程订单----网络课程的个人课程信息的item的adapter
 * ------------------------------------------------------------------
 */

public class NetworkCourseListAdapter extends BaseRecyclerAdapter<NetworkCourseListAdapter.NetworkHolder, CourseOrderNetworkInfo> {

    public NetworkCourseListAdapter(Context context, List<CourseOrderNetworkInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_course_network_view;
    }

    @Override
    public NetworkHolder createNewHolder(View view) {
        return new NetworkHolder(view);
    }

    @Override
    public void onBindViewHolder(NetworkHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CourseOrderNetworkInfo info = getItem(position);
        holder.tvContent.setText(info.getItemRemark());
        // Teacher name and remark are joined with a tab, so name "A" and remark "B" give "A\tB". A
        // null part shows as the text "null".
        holder.tvTeacher.setText(info.getTeacherName() + "\t" + info.getTeacherRemark());
        holder.tvTimeLong.setText(String.format(Locale.getDefault(), "时长：%s", info.getVedioLength()));
        // %d needs an integer value from getVedioPalys; for example, 1200 gives "1200次播放".
        holder.tvPlayNum.setText(String.format(Locale.getDefault(), "%d次播放", info.getVedioPalys()));
        // Every row shows the flag label and hides the price, whatever the item holds.
        holder.tvFlag.setVisibility(View.VISIBLE);
        // HttpUrlManager.getImageHostPath turns the logo path into the image address, and the
        // mipmap resource is passed as the second argument of loadImage.
        holder.iv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath2()), R.mipmap.img_default_rect_v);
        holder.tvPrice.setVisibility(View.GONE);
        holder.tvName.setText(info.getItemName());

    }

    /**
     * Holds the row's child views so that binding does not look them up again for each position.
     */
    public class NetworkHolder extends RecyclerView.ViewHolder {

        private NetImageView iv;
        private TextView tvContent;
        private TextView tvTeacher;
        private TextView tvTimeLong;
        private TextView tvPlayNum;
        private TextView tvFlag;
        private TextView tvPrice;
        private TextView tvName;

        public NetworkHolder(View itemView) {
            super(itemView);

            iv = (NetImageView) itemView.findViewById(R.id.good_iv);
            tvContent = (TextView) itemView.findViewById(R.id.content_tv);
            tvTeacher = (TextView) itemView.findViewById(R.id.teacher_tv);
            tvTimeLong = (TextView) itemView.findViewById(R.id.time_long_tv);
            tvPlayNum = (TextView) itemView.findViewById(R.id.play_num_tv);
            tvFlag = (TextView) itemView.findViewById(R.id.flag_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.course_price_tv);
            tvName = (TextView) itemView.findViewById(R.id.good_type_tv);
        }
    }
}
