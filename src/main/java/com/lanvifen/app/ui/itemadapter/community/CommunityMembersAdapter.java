/*
 * Binds AlterMembersInfo entries to member rows and draws group headings from each entry's status.
 * Statuses 1, 2 and 3 show a heading above the row (区长, or 服务队 and 会员 with the entry's count), and
 * every other status hides it. Headings therefore appear wherever such entries sit in the list
 * order, so the list has to arrive sorted. The name line adds the real name in brackets when one
 * is present.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.AlterMembersInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

/**
 * 社区成员：status 1 区长，2/4 服务队（2 为第一行，带分组标题），3/5 会员（3 为第一行，带分组标题）
 */
public class CommunityMembersAdapter extends BaseRecyclerAdapter<CommunityMembersAdapter.ViewHolder, AlterMembersInfo> {

    public CommunityMembersAdapter(Context context, List<AlterMembersInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_members;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlterMembersInfo info = getItem(position);
        // Every branch sets the heading's visibility, so a reused holder never keeps a heading
        // from an earlier row; for example, status 4 or 5 hides it.
        switch (info.getStatus()) {
            case 1:
                holder.groupTitle.setVisibility(View.VISIBLE);
                holder.groupTitle.setText("区长");
                break;
            case 2:
                holder.groupTitle.setVisibility(View.VISIBLE);
                // The count comes from the heading entry itself. Example: count 5 gives "服务队（5）".
                holder.groupTitle.setText("服务队（" + info.getCount() + "）");
                break;
            case 3:
                holder.groupTitle.setVisibility(View.VISIBLE);
                holder.groupTitle.setText("会员（" + info.getCount() + "）");
                break;
            default:
                holder.groupTitle.setVisibility(View.GONE);
                break;
        }
        holder.avatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        // Example: nickname A with real name B gives "A（B）"; a null or empty real name leaves the
        // nickname alone.
        holder.name.setText(TextUtils.isEmpty(info.getRealName()) ? info.getNickName()
                : info.getNickName() + "（" + info.getRealName() + "）");
        // 服务队的 inviteCode 存的是标签
        holder.inviteCode.setText(info.getInviteCode());
        // The time is shown as returned, with no formatting.
        holder.time.setText(info.getCreateTime());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView groupTitle, name, inviteCode, time;
        private CircleImageView avatar;

        /**
         * Views are looked up once per holder, so binding a reused holder only sets content and
         * visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            groupTitle = (TextView) itemView.findViewById(R.id.group_title);
            avatar = (CircleImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.name);
            inviteCode = (TextView) itemView.findViewById(R.id.invite_code);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
