/*
 * Binds TeacherListInfo entries to rows of avatar, name, level and remark. Each row loads the
 * avatar from the logo path, turned into an image URL by HttpUrlManager.getImageHostPath, with the
 * default avatar resource passed alongside. It fills the three text views straight from the entry
 * without formatting.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.TeacherListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

/**
 * Teacher rows (TopTeacherListActivity, SearchDNTeacherFragment): avatar, name, level and
 * remark, as the header of TopTeacherDetailActivity shows them.
 */
public class TopTeacherAdapter extends BaseRecyclerAdapter<TopTeacherAdapter.ViewHolder, TeacherListInfo> {

    public TopTeacherAdapter(Context context, List<TeacherListInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_top_teacher;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TeacherListInfo info = getItem(position);
        // The logo path is passed through getImageHostPath first, so the entry holds a path rather
        // than a full image address.
        holder.avatarIv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        holder.nameTv.setText(info.getItemName());
        // Level and remark are shown exactly as the entry returns them, with no prefix or fallback
        // text.
        holder.levelTv.setText(info.getTeacherLevel());
        holder.contentTv.setText(info.getItemRemark());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarIv;
        private TextView nameTv;
        private TextView levelTv;
        private TextView contentTv;

        /**
         * Every view is looked up once here, so binding a reused holder only sets content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_top_teacher, or the casts and the later setText calls
            // fail.
            avatarIv = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            nameTv = (TextView) itemView.findViewById(R.id.name);
            levelTv = (TextView) itemView.findViewById(R.id.level);
            contentTv = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
