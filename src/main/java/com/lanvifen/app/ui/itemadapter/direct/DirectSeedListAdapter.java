/*
 * Adapter for a list of live sessions built from DirectSeedListInfo items. Each row shows a cover
 * image, teacher name, state badge, title, start time and price. The base adapter receives the row
 * layout and a holder factory, and each holder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the item at the given position.
 */
package com.lanvifen.app.ui.itemadapter.direct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class DirectSeedListAdapter extends BaseRecyclerAdapter<DirectSeedListAdapter.DirectHolder, DirectSeedListInfo> {

    public DirectSeedListAdapter(Context context, List<DirectSeedListInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        // Row layout handed to the base adapter; it must contain every id the holder binds, or
        // holder creation fails.
        return R.layout.item_adapter_direct_seed_list_view;
    }

    @Override
    public DirectHolder createNewHolder(View itemView) {
        return new DirectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DirectHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        DirectSeedListInfo info = getItem(position);

        // The stored logo path is resolved against the image host before the image is loaded.
        holder.niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect, 800, 400);
        holder.tvTeacherName.setText(info.getTeacherName());
        // The view-count field exists in the row layout, but this list always hides it.
        holder.tvLookNum.setVisibility(View.GONE);

        //直播状态（0：直播预告; 1:直播中; 2:直播已结束）
        switch (info.getLiveState()) {
            case 0:
                holder.ivTag.setImageResource(R.mipmap.icon_direct_trailer);
                break;
            case 1:
                holder.ivTag.setImageResource(R.mipmap.icon_direct_seed);
                break;
            case 2:
                holder.ivTag.setImageResource(R.mipmap.icon_direct_finish);
                break;
        }

        holder.tvName.setText(info.getItemName());

        // The time gets a fixed label in front, so a play time of 20:00 becomes 直播时间：20:00.
        holder.tvTime.setText(String.format("直播时间：%s", info.getPlayerTime()));

        // When isPublic is 1 the price text is shown unchanged; any other value adds a yuan sign
        // in front, so a price of 99 reads ￥99.
        if (info.getIsPublic() == 1) {
            holder.tvPrice.setText(info.getPrice());
        } else {
            holder.tvPrice.setText(String.format("￥%s", info.getPrice()));
        }
    }

    /**
     * Holds the seven views of one row. The fields are package-private so the binding class in
     * this package can assign them.
     */
    public class DirectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.niv)
        NetImageView niv;

        @BindView(R.id.iv_tag)
        ImageView ivTag;

        @BindView(R.id.teacher_name_tv)
        TextView tvTeacherName;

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
