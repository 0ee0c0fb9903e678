/*
 * Lists collected news items with image, title, time and counts, and supports an edit mode for
 * choosing entries. The adapter holds whether the marks show, and each NewsCollectionInfo item
 * holds whether it is selected, so a selection stays with its item as rows are recycled.
 * showDelete and hideDelete change the mode and redraw every row, and hideDelete also clears all
 * selections. Code that toggles an item's flag must refresh that row to see the new mark.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.NewsCollectionInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * 收藏的资讯列表：图片、标题、时间、阅读和点赞数
 * 编辑模式（showDelete）下每行显示选择标记，选中状态来自 isDelete()
 */
public class CollectInformationAdapter extends BaseRecyclerAdapter<CollectInformationAdapter.ViewHolder, NewsCollectionInfo> {

    /**
     * Edit-mode flag used in onBindViewHolder; changed only by showDelete and hideDelete, each of
     * which refreshes the list.
     */
    private boolean showDelete = false;

    public CollectInformationAdapter(Context context, List<NewsCollectionInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collect_information;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The counts line joins reads and likes with two spaces between them, so numbers 120 and likes
     * 8 show "阅读 120  点赞 8". The mark's visibility and icon are both reapplied here because
     * holders are reused.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewsCollectionInfo info = getItem(position);
        holder.logoIv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect);
        holder.nameTv.setText(info.getTitle());
        holder.timeTv.setText(info.getCreateTime());
        holder.numberTv.setText("阅读 " + info.getNumbers() + "  点赞 " + info.getLikes());
        holder.selectIv.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        holder.selectIv.setImageResource(info.isDelete() ? R.drawable.select_true : R.drawable.select_flase);
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /** 进入编辑模式 */
    public void showDelete() {
        showDelete = true;
        notifyDataSetChanged();
    }

    /** 退出编辑模式，清除选中 */
    public void hideDelete() {
        showDelete = false;
        // Each item's flag is cleared before the refresh, so every row redraws unselected.
        for (NewsCollectionInfo info : getArrayList()) {
            info.setDelete(false);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectIv;
        private NetImageView logoIv;
        private TextView nameTv, timeTv, numberTv;

        public ViewHolder(View itemView) {
            super(itemView);
            selectIv = (ImageView) itemView.findViewById(R.id.select_iv);
            logoIv = (NetImageView) itemView.findViewById(R.id.logo_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
        }
    }
}
