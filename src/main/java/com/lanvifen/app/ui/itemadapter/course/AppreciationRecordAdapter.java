/*
 * Binds appreciation records into a RecyclerView list, one row per record, showing the payer's
 * avatar, nickname and paid amount. The base adapter gets the row layout from getLayoutId and the
 * holder from createNewHolder. The ViewHolder caches the three child views once per row, and
 * onBindViewHolder fills them from the record at the given position.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.AppreciationRecordInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class AppreciationRecordAdapter extends BaseRecyclerAdapter<AppreciationRecordAdapter.ViewHolder, AppreciationRecordInfo> {

    public AppreciationRecordAdapter(Context context, List<AppreciationRecordInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        // The ViewHolder looks up photo_civ, name_tv and money_tv, so this layout must contain all
        // three ids; a missing one leaves its field null and the bind throws.
        return R.layout.item_adapter_appreciation_records_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppreciationRecordInfo appreciationRecordInfo = getItem(position);

        // getImageHostPath turns the logo path into the image URL, and img_default_avatar is
        // passed alongside as the default avatar resource.
        holder.photoCiv.loadImage(
                HttpUrlManager.getImageHostPath(appreciationRecordInfo.getLogoPath()), R.mipmap.img_default_avatar);
        holder.nameTv.setText(appreciationRecordInfo.getNickName());
        // The amount is concatenated as is, without DoubleUtils formatting, so it appears exactly
        // as getPayAmount's value converts to text, e.g. 12.5 becomes ￥12.5.
        holder.moneyTv.setText("￥" + appreciationRecordInfo.getPayAmount());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView photoCiv;
        private TextView nameTv, moneyTv;

        public ViewHolder(View itemView) {
            super(itemView);

            photoCiv = (CircleImageView) itemView.findViewById(R.id.photo_civ);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
        }
    }

    private int getGoodsId(String name) {
        int id = R.mipmap.course_xianhua;
        switch (name) {
            case "鲜花":
                id = R.mipmap.course_xianhua;
                break;
            case "大拇指":
                id = R.mipmap.course_damuzhi;
                break;
            case "鼓掌":
                id = R.mipmap.course_guzhang;
                break;
            case "拥抱":
                id = R.mipmap.course_yongbao;
                break;
            case "爱心":
                id = R.mipmap.course_aixin;
                break;
            case "爱心礼包":
                id = R.mipmap.course_aixinlibao;
                break;
        }
        return id;
    }
}
