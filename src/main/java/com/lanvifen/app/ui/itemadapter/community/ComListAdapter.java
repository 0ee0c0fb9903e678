/*
 * Binds CommunityListByProvinceInfo entries to community rows: name, manager nickname, post and
 * member counts with fixed Chinese prefixes, and a logo loaded through
 * HttpUrlManager.getImageHostPath. The item layout also holds a red-dot image, which this adapter
 * hides on every bind. It also holds an apply button, which it shows on every bind and wires to
 * open the community introduction for that entry's id, with false as the last argument.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityListByProvinceInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

/**
 * 本省社区列表（未加入社区时）：logo、名称、区长、帖子数、成员数，"申请加入"进入社区介绍
 */
public class ComListAdapter extends BaseRecyclerAdapter<ComListAdapter.ViewHolder, CommunityListByProvinceInfo> {

    public ComListAdapter(Context context, List<CommunityListByProvinceInfo> arrayList) {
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The entry is final so the click listener can capture it; each bind sets a fresh
        // listener, replacing the one left by the holder's previous item.
        final CommunityListByProvinceInfo info = getItem(position);
        holder.comName.setText(info.getItemName());
        holder.comManager.setText("区长：" + info.getNickName());
        // Counts are appended to the prefix as returned, e.g. 12 gives "帖子：12".
        holder.postNum.setText("帖子：" + info.getCounts());
        holder.memberNum.setText("成员：" + info.getMembers());
        holder.avatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        // Visibility is set on every bind, so a reused holder ends up in the same state whatever
        // the layout defaults are.
        holder.ivPoint.setVisibility(View.GONE);
        holder.apply.setVisibility(View.VISIBLE);
        holder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the id of the entry captured at bind time, not a position looked
                // up at click time.
                UISkipUtils.startMyComIntroduceActivity(getContext(), info.getId(), false);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView apply;
        private TextView comName, comManager, postNum, memberNum;
        private ImageView ivPoint;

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
