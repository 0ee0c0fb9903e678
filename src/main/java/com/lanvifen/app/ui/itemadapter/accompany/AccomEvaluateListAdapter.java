/*
 * Binds each evaluation entry into a row that shows a masked nickname, a star rating, the comment
 * text and its creation time. createNewHolder wraps a row view in a ViewHolder that caches its
 * child views, and onBindViewHolder fills them for the given position.
 */
package com.lanvifen.app.ui.itemadapter.accompany;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomEvaluateInfo;
import com.lanvifen.app.utils.PingYinUtil;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;

import java.util.List;

public class AccomEvaluateListAdapter extends BaseRecyclerAdapter<AccomEvaluateListAdapter.ViewHolder, AccomEvaluateInfo> {

    public AccomEvaluateListAdapter(Context context, List<AccomEvaluateInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_accom_evaluate_view;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AccomEvaluateInfo item = getItem(position);
        // The nickname is passed through PingYinUtil.hideMiddleText before display rather than
        // shown as stored.
        holder.tvName.setText(PingYinUtil.hideMiddleText(item.getNickName()));
        // A star value below 1 hides the bar, so 0 hides it and 1 or more shows it. The rating is
        // set either way.
        holder.starBar.setVisibility(item.getStar() < 1 ? View.GONE : View.VISIBLE);
        holder.starBar.setRating(item.getStar());
        holder.tvContent.setText(item.getContent());
        // The creation time is shown exactly as the string the item holds; no formatting is done
        // here.
        holder.tvTime.setText(item.getCreateTime());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivAvatar;
        private TextView tvName, tvContent, tvTime;
        private RatingStarBar starBar;

        /**
         * Each view is looked up once by id. The casts require the row layout to hold these widget
         * types under these ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name_tv);
            tvContent = (TextView) itemView.findViewById(R.id.content_tv);
            tvTime = (TextView) itemView.findViewById(R.id.time_tv);
            ivAvatar = (CircleImageView) itemView.findViewById(R.id.avatar_civ);
            starBar = (RatingStarBar) itemView.findViewById(R.id.rating_bar);
        }
    }
}
