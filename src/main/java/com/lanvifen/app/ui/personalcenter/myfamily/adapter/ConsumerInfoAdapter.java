/*
 * Shows a list of ConsumerInfo entries in a RecyclerView, one row per entry, with
 * BaseRecyclerAdapter handling inflation and item lookup. getLayoutId supplies the row layout,
 * createNewHolder wraps each inflated row, and onBindViewHolder fills in the avatar, name, invite
 * code and creation time.
 */
package com.lanvifen.app.ui.personalcenter.myfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ConsumerInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class ConsumerInfoAdapter extends BaseRecyclerAdapter<ConsumerInfoAdapter.ViewHolder, ConsumerInfo> {

    public ConsumerInfoAdapter(Context context, List<ConsumerInfo> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_consumer_info;
    }

    @Override
    public ViewHolder createNewHolder(View inflate) {
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ConsumerInfo item = getItem(position);
        // The logo path is turned into a full image URL, and the default avatar is used as the
        // fallback image.
        holder.imageView.loadImage(HttpUrlManager.getImageHostPath(item.getLogoPath()), R.mipmap.img_default_avatar);
        // With a non-empty nickname the name reads as real name plus the nickname in parentheses,
        // e.g. real name X and nickname Y give "X(Y)"; otherwise only the real name is shown.
        if (!TextUtils.isEmpty(item.getNickName()))
            holder.consumerName.setText(item.getRealName()+"("+item.getNickName()+")");
        else
            holder.consumerName.setText(item.getRealName());
        // The invite code is shown after a fixed label prefix.
        holder.inviteCode.setText("邀请码：" + item.getInviteCode());
        holder.time.setText(item.getCreateTime());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imageView;
        private TextView consumerName;
        private TextView inviteCode;
        private TextView time;

        /**
         * Views are looked up once per holder by ids in the row layout; if an id is missing,
         * findViewById returns null and binding the row would then fail.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) itemView.findViewById(R.id.head_magnate);
            consumerName = (TextView) itemView.findViewById(R.id.name);
            inviteCode = (TextView) itemView.findViewById(R.id.invited_number);
            time = (TextView) itemView.findViewById(R.id.time);

        }
    }
}
