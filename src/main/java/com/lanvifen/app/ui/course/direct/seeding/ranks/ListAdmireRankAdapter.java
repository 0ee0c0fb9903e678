/*
 * Shows SeedRanksInfo entries as rows of avatar, nickname and paid amount. BaseRecyclerAdapter
 * inflates the layout named by getLayoutId and wraps it through createNewHolder. onBindViewHolder
 * then fills the holder's three views from the item at that position.
 */
package com.lanvifen.app.ui.course.direct.seeding.ranks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.SeedRanksInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class ListAdmireRankAdapter extends BaseRecyclerAdapter<ListAdmireRankAdapter.ViewHolder, SeedRanksInfo> {

    public ListAdmireRankAdapter(Context context, List<SeedRanksInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_admire_rank_view;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final SeedRanksInfo info = getItem(position);
        // The logo path is resolved against the image host, and the default avatar is given as the
        // placeholder at a 100x100 size.
        holder.civ.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),R.mipmap.img_default_avatar,100,100);
        holder.tvName.setText(info.getNickName());
        // The amount is joined after the yuan sign as text, so a payAmount of 12.5 shows as
        // "￥12.5".
        holder.tvPrice.setText("￥" + info.getPayAmount());

    }

    /**
     * ButterKnife.bind fills civ, tvName and tvPrice from itemView using the ids on each field, so
     * they can be used as soon as the constructor returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_avatar)
        CircleImageView civ;

        @BindView(R.id.name_tv)
        TextView tvName;

        @BindView(R.id.price_tv)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
