/*
 * Adapter for a list of appreciation records built from InfoAppreciateRecordsInfo items, where
 * each row shows only a circular avatar. Unlike the other adapters here, its holder finds the view
 * with findViewById instead of ButterKnife. As a result, no binding class or unbind step is
 * involved.
 */
package com.lanvifen.app.ui.itemadapter.information;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.info.InfoAppreciateRecordsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

/**
 * 打赏记录
 */
public class  NewsAppreciateRecordsAdapter extends BaseRecyclerAdapter<NewsAppreciateRecordsAdapter.ViewHolder, InfoAppreciateRecordsInfo> {

    public NewsAppreciateRecordsAdapter(Context context, List<InfoAppreciateRecordsInfo> arrays) {
        super(context, arrays);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_news_appreciate_records;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        InfoAppreciateRecordsInfo info = getItem(position);

        // The avatar's logo path is resolved against the image host and loaded with a square
        // placeholder.
        holder.photoNiv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_square);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView photoNiv;

        public ViewHolder(View itemView) {
            super(itemView);

            // The cast requires photo_civ in the row layout to be a CircleImageView. A missing id
            // leaves the field null, which fails on the first bind.
            photoNiv = (CircleImageView) itemView.findViewById(R.id.photo_civ);
        }
    }
}
