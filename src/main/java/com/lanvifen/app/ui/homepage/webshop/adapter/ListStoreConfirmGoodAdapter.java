/*
 * Lists, read-only, the cart items being ordered on the confirm-order screen. Each row shows the
 * item image, title, colour and size, price and quantity, and has no listeners. It is built on the
 * same ShopCardInfo objects as the cart list.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class ListStoreConfirmGoodAdapter extends BaseRecyclerAdapter<ListStoreConfirmGoodAdapter.ViewHolder, ShopCardInfo> {


    public ListStoreConfirmGoodAdapter(Context context, List<ShopCardInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_store_confirm_good_view;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ShopCardInfo info = getItem(position);
        // Loads the logo through the image host path with the default square placeholder, at a
        // requested 300 by 300.
        holder.niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_square, 300, 300);
        holder.tvTitle.setText(info.getItemRemark());
        holder.tvPrice.setText("￥" + info.getPrice());
        // Colour and size are joined with no separator, as in the cart rows.
        holder.tvAttr.setText(info.getColor() + info.getSize());
        // The quantity gets an "x" prefix, so a quantity of 2 shows as "x2".
        holder.tvNum.setText("x" + info.getQty());
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * ListStoreConfirmGoodAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.niv)
        NetImageView niv;

        @BindView(R.id.title_tv)
        TextView tvTitle;

        @BindView(R.id.attr_tv)
        TextView tvAttr;

        @BindView(R.id.price_tv)
        TextView tvPrice;

        @BindView(R.id.num_tv)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
