/*
 * Shows member-center announcements, one Notice per row of the item_adapter_announcement_view
 * layout. createNewHolder wraps each inflated row in an AnnouncementHolder that looks its views up
 * once. onBindViewHolder then writes the notice's title, its create time and its logo image into
 * that holder.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.Notice;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * @描述 会员中心——公告 item
 */
public class AnnouncementAdapter extends BaseRecyclerAdapter<AnnouncementAdapter.AnnouncementHolder, Notice> {

    public AnnouncementAdapter(Context context, List<Notice> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_announcement_view;
    }

    @Override
    public AnnouncementHolder createNewHolder(View view) {
        return new AnnouncementHolder(view);
    }

    @Override
    public void onBindViewHolder(AnnouncementHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Notice mNotice=getItem(position);
       holder.contentTv.setText(mNotice.getTitle() );
        // The create time is put on screen exactly as getCreateTime returns it, with no date
        // formatting in between.
        holder.contentTimeTv.setText(mNotice.getCreateTime());
         // The logo path is turned into the image address by HttpUrlManager.getImageHostPath, and
         // img_default_square is passed as the image resource for the load.
         holder.contentIv.loadImage(HttpUrlManager  .getImageHostPath(mNotice.getLogoPath()), R.mipmap.img_default_square );
    }
   public class AnnouncementHolder extends RecyclerView.ViewHolder {
        private NetImageView contentIv;
        private TextView contentTv;
        private TextView contentTimeTv;
        private RelativeLayout topLayout;

        /**
         * Each view is found by id once, when the holder is built, so binding a row never has to
         * search the layout again.
         */
        public AnnouncementHolder(View itemView) {
            super(itemView);
            contentIv = (NetImageView) itemView.findViewById(R.id.iv_content);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            contentTimeTv = (TextView) itemView.findViewById(R.id.tv_content_time);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.topLayout);
        }
    }
}
