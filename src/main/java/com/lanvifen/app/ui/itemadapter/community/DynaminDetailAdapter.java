/*
 * Lays out a post detail page in one RecyclerView. Row 0 shows the post held in the separate info
 * object, and every later row shows a comment taken from the list at that same position. Each row
 * inflates one layout that holds both a post section and a comment section, and binding hides
 * whichever section does not match the position. A like button in the post section reports clicks
 * through an optional listener, which may be set at any time because the holder reads the field
 * only when clicked.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityContentListInfo;
import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * 动态、公告详情：第0行为正文（info），其后为评论
 */
public class DynaminDetailAdapter extends BaseRecyclerAdapter<DynaminDetailAdapter.ViewHolder, CommunityContentListInfo> {

    /**
     * Post shown in row 0; it is set once in the constructor and read on every bind of that row,
     * so it has to be non-null by the time row 0 is bound.
     */
    private NoticeOrDynamicInfo info;
    private OnDynamicDetailListener listener;

    public DynaminDetailAdapter(Context context, List<CommunityContentListInfo> arrayList, NoticeOrDynamicInfo info) {
        super(context, arrayList);
        this.info = info;
    }

    public void setOnDynamicDetailListener(OnDynamicDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_detail;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Both sections' visibility is set on every bind because holders are recycled between row 0
     * and comment rows. Comment rows call getItem(position) with no offset, so the list's first
     * element is never drawn as a comment and comment n sits at list index n. The like label joins
     * state and count: isPoint 1 with likes 12 gives "已赞 12" in the red color, and any other
     * isPoint gives "赞 12" in gray. A null comment count is shown as "评论 0".
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.postLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.commentLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            holder.avatar.loadImage(HttpUrlManager.getImageHostPath(info.getSendLogoPath()), R.mipmap.img_default_avatar);
            holder.name.setText(info.getNickName());
            holder.identity.setText(ComMyAdapter.getIdentity(info.getIconValue()));
            holder.time.setText(info.getCreateTime());
            holder.content.setText(info.getContent());
            ComMyAdapter.bindPhotos(holder.photos, info.getLogoPath());
            holder.likeModel.setText((info.getIsPoint() == 1 ? "已赞 " : "赞 ") + info.getLikes());
            holder.likeModel.setTextColor(getColor(info.getIsPoint() == 1 ? R.color.color_FB3D3D : R.color.color_999999));
            holder.commentNumber.setText("评论 " + (info.getCommentCounts() == null ? "0" : info.getCommentCounts()));
        } else {
            CommunityContentListInfo comment = getItem(position);
            holder.commentAvatar.loadImage(HttpUrlManager.getImageHostPath(comment.getLogoPath()), R.mipmap.img_default_avatar);
            holder.commentName.setText(comment.getNickName());
            holder.commentContent.setText(comment.getContent());
            holder.commentTime.setText(comment.getCreateTime());
        }
    }

    /**
     * Inner rather than static, so the click handler can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View postLayout, commentLayout;
        private CircleImageView avatar, commentAvatar;
        private TextView name, identity, time, content, likeModel, commentNumber;
        private TextView commentName, commentContent, commentTime;
        /**
         * Three image slots for the post's photos, filled in the constructor and handed together
         * to ComMyAdapter.bindPhotos along with the post's logo path.
         */
        private NetImageView[] photos = new NetImageView[3];

        public ViewHolder(View itemView) {
            super(itemView);
            postLayout = itemView.findViewById(R.id.post_layout);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            avatar = (CircleImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.name);
            identity = (TextView) itemView.findViewById(R.id.identity);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            photos[0] = (NetImageView) itemView.findViewById(R.id.photo1);
            photos[1] = (NetImageView) itemView.findViewById(R.id.photo2);
            photos[2] = (NetImageView) itemView.findViewById(R.id.photo3);
            likeModel = (TextView) itemView.findViewById(R.id.like_model);
            commentNumber = (TextView) itemView.findViewById(R.id.comment_number);
            commentAvatar = (CircleImageView) itemView.findViewById(R.id.comment_head_img);
            commentName = (TextView) itemView.findViewById(R.id.comment_name);
            commentContent = (TextView) itemView.findViewById(R.id.comment_content);
            commentTime = (TextView) itemView.findViewById(R.id.comment_time);
            // The listener field is read at click time, so a listener set after the holders were
            // built still receives clicks; while none is set, a click does nothing.
            likeModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickModel(v);
                    }
                }
            });
        }
    }

    /**
     * 正文点赞按钮回调
     */
    public interface OnDynamicDetailListener {
        void onClickModel(View view);
    }
}
