/*
 * Binds AreaTagInfo items to rows of item_personal_identity: the base adapter inflates the layout
 * from getLayoutId and wraps each row through createNewHolder, and onBindViewHolder fills the text
 * and a check icon from the item at that position.
 */
package com.lanvifen.app.ui.registerandlogin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.AreaTagInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 身份选择列表：身份名称和选中标记（可多选）
 */
public class PersonalIdenListAdapter extends BaseRecyclerAdapter<PersonalIdenListAdapter.ViewHolder, AreaTagInfo> {

    public PersonalIdenListAdapter(Context context, List<AreaTagInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_personal_identity;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AreaTagInfo info = getItem(position);
        holder.nameTv.setText(info.getId());
        // The icon follows isChecked on every bind, so after an item's flag is toggled the adapter
        // must be notified before the row redraws.
        holder.checkIv.setImageResource(info.isChecked() ? R.drawable.select_true : R.drawable.select_flase);
    }

    /**
     * Looks up the two row views once per inflated row so that later binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private ImageView checkIv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            checkIv = (ImageView) itemView.findViewById(R.id.check_iv);
        }
    }
}
