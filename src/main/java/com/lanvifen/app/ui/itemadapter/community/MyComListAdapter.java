/*
 * Binds each joined-community entry into a row that shows its logo, name, manager nickname, post
 * count, member count and a red dot. createNewHolder wraps a row view in a ViewHolder that caches
 * all its child views. onBindViewHolder then fills them for the given position. The row layout
 * also holds an apply view, which this adapter always hides.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.JoinedCommunityInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class MyComListAdapter extends BaseRecyclerAdapter<MyComListAdapter.ViewHolder, JoinedCommunityInfo> {


    public MyComListAdapter(Context context, List<JoinedCommunityInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_list;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        JoinedCommunityInfo info = getItem(position);
        // The apply view is hidden on every bind, so a recycled row never shows it, whatever state
        // its previous entry left.
        holder.apply.setVisibility(View.GONE);
        holder.comName.setText(info.getItemName());
        // Each label is joined to its value by string concatenation. For example, 12 posts shows
        // the post label followed by 12.
        holder.comManager.setText("区长：" + info.getNickName());
        holder.postNum.setText("帖子：" + info.getCounts());
        holder.memberNum.setText("成员：" + info.getMembers());
        //加载logo
        holder.avatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),
                R.mipmap.img_default_avatar);
        // Only a red count of exactly 1 shows the dot; any other value, 0 or 2 alike, hides it.
        // Setting visibility both ways keeps a recycled row from keeping the previous entry's dot.
        holder.ivPoint.setVisibility(info.getRedCounts() == 1 ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView apply;
        private TextView comName, comManager, postNum, memberNum;
        private ImageView ivPoint;

        /**
         * Every child view is looked up once by id. The casts require these widget types at these
         * ids in the row layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.head_img);
            apply = (TextView) itemView.findViewById(R.id.apply);
            comName = (TextView) itemView.findViewById(R.id.name);
            comManager = (TextView) itemView.findViewById(R.id.com_manager);
            postNum = (TextView) itemView.findViewById(R.id.post_num);
            memberNum = (TextView) itemView.findViewById(R.id.member_num);
            ivPoint = (ImageView) itemView.findViewById(R.id.iv_red_point);
        }
    }
}
