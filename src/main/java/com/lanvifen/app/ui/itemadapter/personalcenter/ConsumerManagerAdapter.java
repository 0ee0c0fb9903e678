/*
 * Shows the member-center list of managed members, one ClientListInfo per row of the
 * item_adapter_consumer_manager_view layout. onBindViewHolder fills the avatar, name and latest
 * course, chooses between an in-progress and a finished status text, and makes the phone icon
 * start a dial.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ClientListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

/**
 * @描述 会员中心——会员管理item
 */
public class ConsumerManagerAdapter extends BaseRecyclerAdapter<ConsumerManagerAdapter.ConsumerInfoHolder, ClientListInfo> {

    public ConsumerManagerAdapter(Context context, List<ClientListInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_consumer_manager_view;
    }

    @Override
    public ConsumerInfoHolder createNewHolder(View view) {
        return new ConsumerInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(ConsumerInfoHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ClientListInfo info = getItem(position);
        // The avatar path goes through HttpUrlManager.getImageHostPath, and img_default_avatar is
        // passed as the image resource for the load.
        holder.civAvatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()) ,R.mipmap.img_default_avatar);
        holder.tvCourse.setText("最近课程："+info.getItemName());
        holder.tvName.setText(info.getRealName());
        // Calling equals on getIsUse requires it to be non-null. Only the exact value "进行中" shows
        // the report line and that status. Any other value, including an empty string, shows "已消耗"
        // and "完成".
        if (info.getIsUse().equals("进行中")){
            holder.tvCourseTime.setText("最近报到时间："+info.getState());
            holder.tvStatus.setText(info.getIsUse());
        }else {
            holder.tvCourseTime.setText("已消耗");
            holder.tvStatus.setText("完成");
        }
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number dialed is the value of getUserName. The listener is set again on
                // every bind, so a recycled row always dials its current member.
                UISkipUtils.startCallDIAL(getActivity(), info.getUserName());
            }
        });
    }

    public class ConsumerInfoHolder extends RecyclerView.ViewHolder {
        private CircleImageView civAvatar;
        private ImageView ivPhone;
        private TextView tvName;
        private TextView tvCourse;
        private TextView tvCourseTime;
        private TextView tvStatus;

        /**
         * The views are looked up once here, so binding only sets their text, image and click
         * listener.
         */
        public ConsumerInfoHolder(View itemView) {
            super(itemView);
            civAvatar = (CircleImageView) itemView.findViewById(R.id.avatar_civ);
            ivPhone = (ImageView) itemView.findViewById(R.id.phone_iv);
            tvName = (TextView) itemView.findViewById(R.id.name_tv);
            tvCourse = (TextView) itemView.findViewById(R.id.course_tv);
            tvCourseTime = (TextView) itemView.findViewById(R.id.course_time_tv);
            tvStatus = (TextView) itemView.findViewById(R.id.course_status_tv);
        }
    }
}
