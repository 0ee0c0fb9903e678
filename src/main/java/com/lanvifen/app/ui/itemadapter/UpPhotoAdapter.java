/*
 * Photo grid adapter that shows up to three uploaded images plus an add-photo slot. getItemCount
 * reserves an extra slot while fewer than three photos are held, and onBindViewHolder draws that
 * slot as the add button. Each photo's delete control removes it from the backing list and redraws
 * the grid. Photos are image paths, which are turned into full URLs before loading.
 */
package com.lanvifen.app.ui.itemadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class UpPhotoAdapter extends BaseRecyclerAdapter<UpPhotoAdapter.ViewHolder, String> {

    public UpPhotoAdapter(Context mContext, List<String> arrayList) {
        super(mContext, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Worked counts: 0 photos give 1 slot and 2 photos give 3. Three photos give 3 slots with no
     * add slot, and more than three show every photo without one.
     */
    @Override
    public int getItemCount() {
        int arraySize = 0;

        if (super.getItemCount() == 0) {
            arraySize = 1;
        } else if (super.getItemCount() < 3) {
            arraySize = super.getItemCount() + 1;
        } else if (super.getItemCount() == 3) {
            arraySize = 3;
        } else arraySize = super.getItemCount();
        return arraySize;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The last slot is the add button while fewer than three photos are held, and the button
        // hides the delete control.
        if (position >= getItemCount() - 1 && getArrayList().size() < 3) {

            holder.imageView.setImageResource(R.mipmap.get_photo);
            holder.delete.setVisibility(View.GONE);
        } else {
            // Only real photo positions reach this branch, so getItem always receives an index
            // inside the list.
            holder.imageView.loadImage(HttpUrlManager.getImageHostPath(getItem(position)), R.mipmap.img_default_square);

            holder.delete.setVisibility(View.VISIBLE);
        }

        // The listener removes the position captured at bind time and then redraws the whole grid,
        // which rebinds every row with its new position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArrayList().remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetImageView imageView;
        private TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            delete = itemView.findViewById(R.id.delete);

        }
    }
}
