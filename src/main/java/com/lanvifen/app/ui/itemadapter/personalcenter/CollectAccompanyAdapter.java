/*
 * Lists collected companion teachers and supports an edit mode for choosing entries. The
 * showDelete flag lives in the adapter, while each row's selected state lives on its
 * TeacherCollectionInfo item, so a selection survives scrolling and rebinding. showDelete and
 * hideDelete switch the mode and redraw every row, and hideDelete also clears every item's
 * selection so the next edit session starts empty. No code here flips an item's flag, so code that
 * changes it must refresh that row to show the new mark.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.TeacherCollectionInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * 收藏的陪伴师列表：头像、姓名、陪伴主题、陪伴次数
 * 编辑模式（showDelete）下每行显示选择标记，选中状态来自 isDelete()
 */
public class CollectAccompanyAdapter extends BaseRecyclerAdapter<CollectAccompanyAdapter.ViewHolder, TeacherCollectionInfo> {

    /**
     * Edit-mode flag read in onBindViewHolder; it changes only through showDelete and hideDelete,
     * and both of them follow the change with a full refresh.
     */
    private boolean showDelete = false;

    public CollectAccompanyAdapter(Context context, List<TeacherCollectionInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collect_accompany;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Visibility and icon are both set on every bind because holders are recycled. The icon
     * follows isDelete even while hidden, so entering edit mode shows the correct marks at once. A
     * counts value of 3 shows "陪伴3次".
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TeacherCollectionInfo info = getItem(position);
        holder.logoIv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        holder.nameTv.setText(info.getTeacherName());
        holder.themeTv.setText(info.getItemTheme());
        holder.countsTv.setText("陪伴" + info.getCounts() + "次");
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
        // Clears the flags on the items before notifyDataSetChanged, so the rebind draws every
        // mark unselected.
        for (TeacherCollectionInfo info : getArrayList()) {
            info.setDelete(false);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectIv;
        private NetImageView logoIv;
        private TextView nameTv, themeTv, countsTv;

        public ViewHolder(View itemView) {
            super(itemView);
            selectIv = (ImageView) itemView.findViewById(R.id.select_iv);
            logoIv = (NetImageView) itemView.findViewById(R.id.logo_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            themeTv = (TextView) itemView.findViewById(R.id.theme_tv);
            countsTv = (TextView) itemView.findViewById(R.id.counts_tv);
        }
    }
}
