/*
 * Binds news entries to the home fragment's sideways recycler, each row showing a rounded cover
 * image, a title and a count. getLayoutId and createNewHolder supply the row layout and the holder
 * to the base adapter. The ViewHolder looks up its three views once, so onBindViewHolder only has
 * to fill them.
 */
package com.lanvifen.app.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.RoundImageView;

import java.util.List;

public class HPInfomationListAdapter extends BaseRecyclerAdapter<HPInfomationListAdapter.ViewHolder, NewsInfo> {

    public HPInfomationListAdapter(Context context, List<NewsInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_hp_coursel_recom_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base class binding runs first. The item at position then supplies a cover URL built
        // by appending its logo path to HOST_IMAGE_URL.
        super.onBindViewHolder(holder, position);

        NewsInfo item = getItem(position);
        holder.roundIv.loadImage(HttpUrlManager.HOST_IMAGE_URL + item.getLogoPath(), R.mipmap.img_default_rect);
        holder.tvContent.setText(item.getTitle());
        // The count is turned into text on purpose, because setText with a plain int would be read
        // as a string resource id.
        holder.tvNum.setText(String.valueOf(item.getCounts()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView roundIv;
        private TextView tvContent;
        private TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            roundIv = (RoundImageView) itemView.findViewById(R.id.round_iv);
            tvContent = (TextView) itemView.findViewById(R.id.content_tv);
            tvNum = (TextView) itemView.findViewById(R.id.num_tv);
        }
    }
}
