/*
 * Lists blue-coin records, each row showing the item name, the creation time and the coin change.
 * The values are copied from the record at that position, and the only formatting is a unit suffix
 * on the change.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserCurrencyListInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 蓝币明细列表：事项、时间、蓝币变动
 */
public class BlueCionRecordAdapter extends BaseRecyclerAdapter<BlueCionRecordAdapter.ViewHolder, UserCurrencyListInfo> {

    public BlueCionRecordAdapter(Context context, List<UserCurrencyListInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blue_coin_record;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The change is joined to the suffix by string concatenation, so a currency of 5 shows "5蓝币"
     * and -5 shows "-5蓝币". No sign is added here, and a getter returning null would print as
     * "null蓝币".
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        UserCurrencyListInfo info = getItem(position);
        holder.nameTv.setText(info.getItemName());
        holder.timeTv.setText(info.getCreateTime());
        holder.currencyTv.setText(info.getCurrency() + "蓝币");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv, timeTv, currencyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            currencyTv = (TextView) itemView.findViewById(R.id.currency_tv);
        }
    }
}
