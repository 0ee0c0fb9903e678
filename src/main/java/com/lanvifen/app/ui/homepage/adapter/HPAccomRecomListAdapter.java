/*
 * Adapts up to three recommended companion teachers into item views that the home fragment
 * registers onto its companion block. getItemCount caps the count, and getView builds each row
 * from scratch. It fills the avatar, the name with a gender icon, the specialty tags, the
 * companion count, the star rating and either the distance or the city.
 */
package com.lanvifen.app.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.HPAccomTeacherInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;

import java.util.List;

public class HPAccomRecomListAdapter extends BaseCustomPageAdapter<HPAccomTeacherInfo> {

    public HPAccomRecomListAdapter(Context context, List<HPAccomTeacherInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Caps the count at three: 5 teachers show 3, and 2 teachers show 2.
        return count <= 3 ? super.getItemCount() : 3;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adapter_hp_accom_recom_view, null);
        CircleImageView ivAvatar = (CircleImageView) view.findViewById(R.id.avatar_civ);
        TextView tvName = (TextView) view.findViewById(R.id.name_tv);
        TextView tvClass = (TextView) view.findViewById(R.id.class_tv);
        TextView tvContent = (TextView) view.findViewById(R.id.content_tv);
        TextView tvDistance = (TextView) view.findViewById(R.id.distance_tv);
        RatingStarBar starBar = (RatingStarBar)view.findViewById(R.id.rating_bar);

        HPAccomTeacherInfo item = getItem(position);
        ivAvatar.loadImage(HttpUrlManager.getImageHostPath(item.getLogoPath()), R.mipmap.img_default_avatar);
        tvName.setText(item.getItemName());
        // Only sex 2 gets the female icon; any other value, including 0, gets the male icon.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,item.getSex() != 2 ? R.mipmap.icon_male : R.mipmap.icon_female,0);
        tvClass.setText(SpannableTxtUtils.getTwoColor("擅长：", item.getTagValue(), Color.BLUE));
        tvContent.setText(String.format("陪伴数：%d", item.getAmount()));
        // A rating below 1 hides the bar entirely.
        starBar.setVisibility(item.getStar() < 1 ? View.GONE : View.VISIBLE);
        starBar.setRating(item.getStar());
        // Beyond 50 the city name replaces the distance: 60 shows the city, while 12 shows 12
        // followed by km.
        if(item.getDistance() > 50){
            tvDistance.setText(item.getCity());
        }else {
            tvDistance.setText(item.getDistance() + "km");
        }
        return view;
    }
}
