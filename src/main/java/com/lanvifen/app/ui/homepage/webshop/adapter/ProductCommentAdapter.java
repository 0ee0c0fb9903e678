/*
 * Binds product comments into a RecyclerView. The base adapter inflates the layout named by
 * getLayoutId and hands each inflated row to createNewHolder. onBindViewHolder then fills that
 * holder's views from the comment at the same position. Each row shows the commenter's avatar,
 * nickname, comment text, comment time and a star rating.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ProductCommentInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;

import java.util.List;

public class ProductCommentAdapter extends BaseRecyclerAdapter<ProductCommentAdapter.ViewHolder, ProductCommentInfo> {

    public ProductCommentAdapter(Context context, List<ProductCommentInfo> arrays) {
        super(context, arrays);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_adapter_product_comment;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProductCommentInfo info = getItem(position);

        // The avatar path is expanded to a full image URL through HttpUrlManager, and the default
        // avatar resource is passed as the fallback image.
        holder.userCiv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        holder.userNameTv.setText(info.getNickName());
        holder.commentContentTv.setText(info.getCommentRemark());
        holder.commentTimeTv.setText(info.getCommentTime());
        // The star count and the rating both come from the same score. A comment scored 4
        // therefore draws four stars, all filled, and the bar never shows empty stars.
        holder.rb.setNumStars(info.getCommentStar());
        holder.rb.setRating(info.getCommentStar());


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView userCiv;
        private TextView userNameTv;
        private TextView commentContentTv;
        private TextView commentTimeTv;
        private RatingStarBar rb;

        public ViewHolder(View itemView) {
            // The five row views are looked up once per holder, so each later bind reuses them.
            super(itemView);
            userCiv = (CircleImageView) itemView.findViewById(R.id.user_civ);
            userNameTv = (TextView) itemView.findViewById(R.id.user_name_tv);
            commentContentTv = (TextView) itemView.findViewById(R.id.comment_content_tv);
            commentTimeTv = (TextView) itemView.findViewById(R.id.comment_time_tv);
            rb = (RatingStarBar) itemView.findViewById(R.id.rating_bar);

        }
    }
}
