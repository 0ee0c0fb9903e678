/*
 * Binds each AccomUserIteminfo into a list row that shows an avatar, a name with a gender icon, a
 * two-colour skill line, a companion count, a distance or city, and a star rating. getLayoutId
 * names the row layout. createNewHolder wraps a row view in an AccomHolder, which looks up its
 * child views once. onBindViewHolder then only sets values on those cached views for the given
 * position.
 */
package com.lanvifen.app.ui.itemadapter.accompany;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;

import java.util.List;

public class AcccomListAdapter extends BaseRecyclerAdapter<AcccomListAdapter.AccomHolder, AccomUserIteminfo> {
    public AcccomListAdapter(Context context, List<AccomUserIteminfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_accom_list_view;
    }

    @Override
    public AccomHolder createNewHolder(View convertView) {
        return new AccomHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final AccomHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The item comes from the adapter's own list at this position, so every value below
        // belongs to the same entry.
        AccomUserIteminfo info = getItem(position);
        //加载头像
        holder.ivAvatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),
                R.mipmap.img_default_avatar);
        holder.tvName.setText(info.getItemName());
        // Only sex code 2 picks the female icon; any other value, including an unset one, shows
        // the male icon. The icon sits at the right end of the name.
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                info.getSex() == 2 ? R.mipmap.icon_female : R.mipmap.icon_male, 0);
        holder.tvClass.setText(SpannableTxtUtils.getTwoColor("擅长：", info.getTagvalue(), Color.BLUE));
        holder.tvContent.setText(String.format("陪伴数：%d", info.getCounts()));
        // Distances above 50 show the city name instead of a number, so 51 shows the city. Exactly
        // 50 still shows the number followed by "km".
        if (info.getDistance() > 50) {
            holder.tvDistance.setText(info.getCity());
        } else {
            holder.tvDistance.setText(String.valueOf(info.getDistance() +"km"));
        }
        // A level below 1 hides the bar, and 1 or more shows it. The rating is set in both cases,
        // so a reused holder never keeps the previous row's value.
        holder.starBar.setVisibility(info.getTeacherLevel() < 1 ? View.GONE : View.VISIBLE);
        holder.starBar.setRating(info.getTeacherLevel());
    }

    public class AccomHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivAvatar;
        private TextView tvName, tvClass, tvContent, tvDistance;
        private RatingStarBar starBar;

        /**
         * Each child view is looked up by id once per holder. The casts assume the row layout
         * holds these widget types at these ids.
         */
        public AccomHolder(View itemView) {
            super(itemView);
            ivAvatar = (CircleImageView) itemView.findViewById(R.id.avatar_civ);
            tvName = (TextView) itemView.findViewById(R.id.name_tv);
            tvClass = (TextView) itemView.findViewById(R.id.class_tv);
            tvContent = (TextView) itemView.findViewById(R.id.content_tv);
            tvDistance = (TextView) itemView.findViewById(R.id.distance_tv);
            starBar = (RatingStarBar) itemView.findViewById(R.id.rating_bar);
        }
    }
}
