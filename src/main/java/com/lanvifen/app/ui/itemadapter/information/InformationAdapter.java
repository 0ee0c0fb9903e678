/*
 * Adapter for a news list built from NewsInfo items. onBindViewHolder fills the title, view count,
 * creation time and cover. It then shows or hides a quality badge and a pinned label based on two
 * flags. createNewHolder builds the holder, which gets its views through ButterKnife.
 */
package com.lanvifen.app.ui.itemadapter.information;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class InformationAdapter extends BaseRecyclerAdapter<InformationAdapter.ViewHolder, NewsInfo> {

    public InformationAdapter(Context context, List<NewsInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_information_view;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        NewsInfo info = getItem(position);

        holder.contentTv.setText(info.getTitle());
        // String.valueOf turns the count into text; passing an int straight to setText would treat
        // it as a string resource id.
        holder.browseTv.setText(String.valueOf(info.getCounts()));
        holder.tvContentTime.setText(info.getCreateTime());
        // The cover uses a square placeholder, not the rectangular one used by the live-session
        // lists.
        holder.informationIv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_square);

        //是否是精品（0：不是; 1:是）
        if (info.getIsQuality() == 1) {
            // Visibility is set in both branches because holders are reused: a holder that showed
            // the badge for one item must hide it for the next.
            holder.fineIv.setVisibility(View.VISIBLE);
        } else {
            holder.fineIv.setVisibility(View.GONE);
        }

        //是否被置顶(0：不置顶; 1:置顶)
        if (info.getIsTop() == 1) {
            holder.toTopTv.setVisibility(View.VISIBLE);
            // Only pinned rows get a click listener, and tapping the label just shows a short
            // toast reading 置顶.
            holder.toTopTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("置顶");
                }
            });
        } else {
            holder.toTopTv.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are package-private so the binding class in this package can fill them during
     * ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.information_iv)
        NetImageView informationIv;

        @BindView(R.id.fine_iv)
        ImageView fineIv;

        @BindView(R.id.to_top_tv)
        TextView toTopTv;

        @BindView(R.id.content_tv)
        TextView contentTv;

        @BindView(R.id.browse_tv)
        TextView browseTv;

        @BindView(R.id.tv_content_time)
        TextView tvContentTime;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
