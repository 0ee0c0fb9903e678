/*
 * Shows store goods in a RecyclerView. The base adapter inflates item_store_goods for each row and
 * createNewHolder wraps it. onBindViewHolder then fills the product image, name and price from the
 * ProductInfo at that position.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ProductInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class StoreAdapter extends BaseRecyclerAdapter<StoreAdapter.ViewHolder, ProductInfo> {
    public StoreAdapter(Context context, List<ProductInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_goods;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProductInfo info = getItem(position);
        // The logo path is expanded to a full image URL, with a rectangular default image as the
        // fallback.
        holder.commodityIv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()),
                R.mipmap.img_default_rect_v);
        holder.describeTv.setText(info.getItemName());
        // The price is joined to a yuan sign by plain string concatenation, so a price of 99 reads
        // ￥99 with no number formatting.
        holder.priceTv.setText("￥"+info.getPrice());

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetImageView commodityIv;
        private TextView describeTv;
        private TextView priceTv;

        public ViewHolder(View itemView) {
            // The three views are looked up once, when the holder is created.
            super(itemView);
            commodityIv = (NetImageView) itemView.findViewById(R.id.commodity_iv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }
}
