/*
 * Shows the oba channel news list, one NewsInfo item per row of the item_community_dynamic layout.
 * createNewHolder wraps each inflated row in a ViewHolder, which looks up its title, count, time
 * and image views once. onBindViewHolder then fills those views from the item at the row's
 * position.
 */
package com.lanvifen.app.ui.itemadapter.obachannel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.DateUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * @描述 oba频道资讯
 */

public class ObaInfoAdapter extends BaseRecyclerAdapter<ObaInfoAdapter.ViewHolder, NewsInfo> {


    public ObaInfoAdapter(Context context, List<NewsInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_dynamic;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder may be a recycled one, but every view it holds is overwritten below, so
        // nothing from an earlier row stays on screen.
        NewsInfo mInfo=getItem(position);
        holder.titleTv.setText(mInfo.getTitle());
        // String.valueOf keeps a numeric count from being taken by TextView.setText as a
        // string-resource id; a count of 5 shows as "5".
        holder.numberTv.setText(String.valueOf(mInfo.getCounts()));
        holder.timeTv.setText(DateUtils.dateFormat(mInfo.getCreateTime()));
        // The logo path goes through HttpUrlManager.getImageHostPath before loading, and
        // img_default_square is passed along as the image resource for the load.
        holder.iv.loadImage(HttpUrlManager.getImageHostPath(mInfo.getLogoPath()), R.mipmap.img_default_square);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView numberTv;
        private TextView timeTv;
        private NetImageView iv;//图

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv=(TextView)itemView.findViewById(R.id.content);
            numberTv=(TextView)itemView.findViewById(R.id.number);
            timeTv=(TextView)itemView.findViewById(R.id.time);
            iv=(NetImageView)itemView.findViewById(R.id.image);
        }
    }
}
