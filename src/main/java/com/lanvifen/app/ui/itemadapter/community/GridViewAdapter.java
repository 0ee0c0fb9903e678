/*
 * Shows a list of image path strings, one image per cell, as used for the photo grid inside
 * experience rows. Each path is turned into a full address by getImageHostPath before loading,
 * with a default rectangle picture as the placeholder.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class GridViewAdapter extends BaseRecyclerAdapter<GridViewAdapter.ViewHolder, String> {

    public GridViewAdapter(Context context, List<String> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is the raw path string at this position, and it is resolved against the image
        // host just before loading.
        holder.imageView.loadImage(HttpUrlManager.getImageHostPath(getItem(position)), R.mipmap.img_default_rect_v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetImageView imageView;
        /**
         * The cell's single image view is looked up once by id and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (NetImageView) itemView.findViewById(R.id.imageview);
        }
    }
}
