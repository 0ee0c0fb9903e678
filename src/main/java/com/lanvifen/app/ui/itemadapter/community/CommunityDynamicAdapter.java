/*
 * Binds NewsInfo items to rows of image, title, time and a combined read-and-like line. The image
 * URL comes from HttpUrlManager.getImageHostPath on the logo path, with the rectangular default
 * image resource passed alongside.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * 社区动态（资讯）列表：图片、标题、时间、阅读数和点赞数
 */
public class CommunityDynamicAdapter extends BaseRecyclerAdapter<CommunityDynamicAdapter.ViewHolder, NewsInfo> {

    public CommunityDynamicAdapter(Context context, List<NewsInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_dynamic;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewsInfo info = getItem(position);
        // The logo path is passed through getImageHostPath before loading, since the entry holds a
        // path rather than a full address.
        holder.img.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect);
        holder.title.setText(info.getTitle());
        holder.time.setText(info.getCreateTime());
        // Both counts share one text view. Example: counts 12 and likes 3 give "阅读 12  赞 3", with
        // two spaces between the parts.
        holder.counts.setText("阅读 " + info.getCounts() + "  赞 " + info.getLikes());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetImageView img;
        private TextView title, time, counts;

        /**
         * Views are looked up once per holder, so binding only sets content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img = (NetImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            counts = (TextView) itemView.findViewById(R.id.counts);
        }
    }
}
