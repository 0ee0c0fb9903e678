/*
 * Binds NoticeOrDynamicInfo posts to rows with the poster's avatar, nickname, identity label,
 * time, text, up to three photos, and like and comment counts. Two static helpers do the shared
 * work: bindPhotos shows one image view per path and hides the rest, and getIdentity maps a fixed
 * set of iconValue codes to family-role labels. Both helpers are static, so other screens can call
 * them without an adapter.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * 社区公告、动态列表：发布人头像、昵称、身份、时间、内容、图片，点赞数和评论数
 */
public class ComMyAdapter extends BaseRecyclerAdapter<ComMyAdapter.ViewHolder, NoticeOrDynamicInfo> {

    public ComMyAdapter(Context context, List<NoticeOrDynamicInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_com_my;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NoticeOrDynamicInfo info = getItem(position);
        // The avatar comes from the sender's logo path, while getLogoPath on the same entry holds
        // the post's photo paths.
        holder.avatar.loadImage(HttpUrlManager.getImageHostPath(info.getSendLogoPath()), R.mipmap.img_default_avatar);
        holder.name.setText(info.getNickName());
        // A code outside the table gives an empty label, so the identity view shows nothing.
        holder.identity.setText(getIdentity(info.getIconValue()));
        holder.time.setText(info.getCreateTime());
        holder.content.setText(info.getContent());
        bindPhotos(holder.photos, info.getLogoPath());
        holder.likeNumber.setText("赞 " + info.getLikes());
        // 已点赞的数字标红
        holder.likeNumber.setTextColor(getColor(info.getIsPoint() == 1 ? R.color.color_FB3D3D : R.color.color_999999));
        // A null comment count is shown as "评论 0"; any other value is shown as returned.
        holder.commentNumber.setText("评论 " + (info.getCommentCounts() == null ? "0" : info.getCommentCounts()));
    }

    /**
     * 最多3张图片，没有的隐藏
     */
    public static void bindPhotos(NetImageView[] views, List<String> paths) {
        // The loop is bounded by the number of views, so extra paths are ignored. Example: 5 paths
        // fill all three views, while 1 path shows photo1 and hides photo2 and photo3.
        for (int i = 0; i < views.length; i++) {
            // A null path list hides every view.
            if (paths != null && i < paths.size()) {
                views[i].setVisibility(View.VISIBLE);
                views[i].loadImage(HttpUrlManager.getImageHostPath(paths.get(i)), R.mipmap.img_default_square);
            } else {
                // Hiding matters on reused rows, which may still show images from an earlier post.
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发帖身份（PublishDynamicFragment 的 iconValue）
     */
    public static String getIdentity(String iconValue) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (iconValue == null) return "";
        switch (iconValue) {
            case "old_male":
                return "爷爷";
            case "old_female":
                return "奶奶";
            case "adult_male":
                return "爸爸";
            case "adult_female":
                return "妈妈";
            case "kid_male":
                return "男孩";
            case "kid_female":
                return "女孩";
            default:
                return "";
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView name, identity, time, content, likeNumber, commentNumber;
        /**
         * The array size of 3 sets how many photos a row can show.
         */
        private NetImageView[] photos = new NetImageView[3];

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.name);
            identity = (TextView) itemView.findViewById(R.id.identity);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            likeNumber = (TextView) itemView.findViewById(R.id.like_number);
            commentNumber = (TextView) itemView.findViewById(R.id.comment_number);
            photos[0] = (NetImageView) itemView.findViewById(R.id.photo1);
            photos[1] = (NetImageView) itemView.findViewById(R.id.photo2);
            photos[2] = (NetImageView) itemView.findViewById(R.id.photo3);
        }
    }
}
