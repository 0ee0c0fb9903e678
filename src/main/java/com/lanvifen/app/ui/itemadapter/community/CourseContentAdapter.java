/*
 * Shows a list of plain strings, one per row, in the item_course_content layout; each row's single
 * text view gets the string at that position and nothing else is bound.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 确认订单的课程内容，一行一条
 */
public class CourseContentAdapter extends BaseRecyclerAdapter<CourseContentAdapter.ViewHolder, String> {

    public CourseContentAdapter(Context context, List<String> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_content;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The base class's binding runs first, then the text is set on every bind, which replaces the
     * string a recycled holder still shows from its previous row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
