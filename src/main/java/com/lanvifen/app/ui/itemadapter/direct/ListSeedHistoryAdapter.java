/*
 * Adapter for a history list of past live sessions built from SeedHistoryInfo items. It gives the
 * base adapter the row layout and the holder. onBindViewHolder fills the cover, audience counts,
 * title, start time and price for the item at each position. The holder binds its views through
 * ButterKnife.
 */
package com.lanvifen.app.ui.itemadapter.direct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.SeedHistoryInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class ListSeedHistoryAdapter extends BaseRecyclerAdapter<ListSeedHistoryAdapter.DirectHolder, SeedHistoryInfo> {

    public ListSeedHistoryAdapter(Context context, List<SeedHistoryInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_seed_history_list_view;
    }

    @Override
    public DirectHolder createNewHolder(View itemView) {
        return new DirectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DirectHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SeedHistoryInfo info = getItem(position);

        holder.niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect, 800, 400);
        // Viewer and buyer counts share one line, separated by a tab: 12 online and 3 paid gives
        // 12人观看\t3人购买.
        holder.tvLookNum.setText(String.format("%s人观看\t%s人购买", info.getOnlineCounts(), info.getPayCounts()));
        holder.tvName.setText(info.getItemName());
        holder.tvTime.setText(info.getStartTime());
        // Unlike the live list, this price always gets the yuan sign in front, with no public flag
        // checked.
        holder.tvPrice.setText(String.format("￥%s", info.getPrice()));
    }

    /**
     * The fields are package-private so the binding class in this package can fill them during
     * ButterKnife.bind.
     */
    public class DirectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.niv)
        NetImageView niv;

        @BindView(R.id.look_num_tv)
        TextView tvLookNum;

        @BindView(R.id.name_tv)
        TextView tvName;

        @BindView(R.id.time_tv)
        TextView tvTime;

        @BindView(R.id.price_tv)
        TextView tvPrice;

        public DirectHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
