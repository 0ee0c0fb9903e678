/*
 * Binds AreaTagInfo entries to grid cells. It supplies the item layout and a holder that caches
 * the area text view, and it fills each cell's text from getItem(position).getId().
 */
package com.lanvifen.app.ui.homepage.famousteacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.AreaTagInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Area tags of FamousTeacherActivity (two-column grid). The tag id is the area name itself, so it
 * is what the cell shows.
 */
public class FamousTeacherAdapter extends BaseRecyclerAdapter<FamousTeacherAdapter.ViewHolder, AreaTagInfo> {

    public FamousTeacherAdapter(Context context, List<AreaTagInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_famous_teacher_area;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.areaTv.setText(getItem(position).getId());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView areaTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding does not search the view tree
            // again.
            areaTv = (TextView) itemView.findViewById(R.id.area_tv);
        }
    }
}
