/*
 * List adapter for the goods in an order. getView inflates a row and binds its views into a
 * ViewHolder through ButterKnife. It then fills them from the ShopCardInfo at that position with
 * the image, description, price, size and quantity.
 */
package com.lanvifen.app.ui.itemadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

/**
 * 类：ListGoodCommentAdapter
 * 类说明：购物车提交订单的商品列表展示adapter
 */

public class ListGoodCommentAdapter extends BaseCustomPageAdapter<ShopCardInfo> {
    public ListGoodCommentAdapter(Context context, List<ShopCardInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and holder are built on every call; convertView is not reused.
        View itemView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        ViewHolder holder = new ViewHolder(itemView);
        ShopCardInfo info = getItem(position);
        // The image is requested at 300 by 300, with the square placeholder.
        holder.niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_square, 300, 300);
        holder.tvTitle.setText(info.getItemRemark());
        holder.tvPrice.setText("￥" + info.getPrice());
        holder.tvAttr.setText(info.getSize());
        // Quantity shows as a multiplier, so a quantity of 2 reads x2.
        holder.tvNum.setText("x" + info.getQty());

        return itemView;
    }

    private int getLayoutId() {
        return R.layout.item_adapter_store_confirm_good_view;
    }

    public class ViewHolder {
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
            // bind fills the annotated fields from itemView by their ids, so a missing view fails
            // here rather than at display time.
            ButterKnife.bind(this, itemView);
        }
    }
}
