/*
 * Binds each MessagePushInfo to a row that shows its title and creation time. SysInfoHolder looks
 * the views up once, and onBindViewHolder fills them for each position.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.MessagePushInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

//系统消息适配器

public class SysInfoAdapter extends BaseRecyclerAdapter<SysInfoAdapter.SysInfoHolder,MessagePushInfo> {

    public SysInfoAdapter(Context context, List<MessagePushInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sys_information;
    }

    @Override
    public SysInfoHolder createNewHolder(View v) {
        return new SysInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(SysInfoHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both texts are overwritten on every bind, so a recycled row shows nothing left from an
        // earlier message.
        MessagePushInfo messagePushInfo = getItem(position);
        holder.tvtitle.setText(messagePushInfo.getTitle());
        holder.tvtime.setText(messagePushInfo.getCreateTime());
    }

    public class SysInfoHolder extends RecyclerView.ViewHolder{
        /**
         * imageLeft is looked up but never set during binding, so it shows whatever the layout
         * defines.
         */
        private ImageView  imageLeft;
        private TextView tvtitle;
        private TextView tvtime;

        public SysInfoHolder(View itemView) {
            super(itemView);
            imageLeft = (ImageView) itemView.findViewById(R.id.imageLeft);
            tvtitle = (TextView) itemView.findViewById(R.id.title);
            tvtime = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
