/*
 * Shows shopping-cart rows and lets the user toggle each item's selection and change its quantity.
 * Every change edits the row's ShopCardInfo in place, redraws the whole list, then calls the
 * listener so the owner can recompute the total of checked items. Quantity changes are also posted
 * to the server through one shared AddShopCardRequest, whose id and qty are overwritten before
 * each post. The adapter is that request's response listener and acts only on failure, by showing
 * the server's error message.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.homepage.webshop.AddShopCardRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class ListShopCardAdapter extends BaseRecyclerAdapter<ListShopCardAdapter.ViewHolder, ShopCardInfo> implements OnResponseListener {

    /**
     * Called after every toggle and quantity change with no null check, so it has to be non-null.
     */
    private OnUpdateCheckItemTotlePriceListener listener;
    /**
     * A single request object serves all rows; its response listener is set once in the
     * constructor.
     */
    private AddShopCardRequest request = new AddShopCardRequest();

    public ListShopCardAdapter(Context context, List<ShopCardInfo> arrayList, OnUpdateCheckItemTotlePriceListener listener) {
        super(context, arrayList);
        this.listener = listener;
        request.setOnResponseListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_shop_card_view;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ShopCardInfo info = getItem(position);
        holder.ivCheck.setImageResource(info.isCheck() ? R.mipmap.icon_shop_card_checked : R.mipmap.icon_shop_card_uncheck);
        holder.niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_square, 300, 300);
        holder.tvTitle.setText(info.getItemRemark());
        // Colour and size are joined with no separator, for example "Red" + "XL" gives "RedXL".
        holder.tvAttr.setText(info.getColor() + info.getSize());
        holder.tvPrice.setText("￥" + info.getPrice());
        holder.tvNum.setText(info.getQty());

        // The listeners are replaced on every bind so that they capture this row's info and
        // position.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items whose state value is 1 can be toggled. For any other value a toast
                // says the product is no longer on sale, and the selection is left unchanged.
                if (info.getStateValue() != 1) {
                    ToastUtils.showToast("此商品已下架！！");
                } else {
                    info.setCheck(!info.isCheck());
                    // The same object is written back. The full redraw happens before the listener
                    // recomputes the total.
                    getArrayList().set(position, info);
                    notifyDataSetChanged();
                    listener.updateCheckItemTotlePrice();
                }
            }
        });

        // Unlike the check toggle, add and cut are not gated on the state value.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.addNum();
                getArrayList().set(position, info);
                notifyDataSetChanged();
                listener.updateCheckItemTotlePrice();
                // id and qty are set right before executePost because the request is shared.
                // Responses carry no link to the row that sent them.
                request.setId(info.getId());
                request.setQty(info.getQtyValue());
                request.executePost();
            }
        });

        holder.ivCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.cutNum();
                getArrayList().set(position, info);
                notifyDataSetChanged();
                listener.updateCheckItemTotlePrice();
                request.setId(info.getId());
                request.setQty(info.getQtyValue());
                request.executePost();
            }
        });
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // The server's error text is shown, and the local quantity that was already changed stays
        // as it is.
        ToastUtils.showToast(response.getError_msg());

    }

    @Override
    public void onSuccess(BaseResponse response) {

    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through
     * ListShopCardAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_iv)
        ImageView ivCheck;

        @BindView(R.id.niv)
        NetImageView niv;

        @BindView(R.id.title_tv)
        TextView tvTitle;

        @BindView(R.id.attr_tv)
        TextView tvAttr;

        @BindView(R.id.price_tv)
        TextView tvPrice;

        @BindView(R.id.add_iv)
        ImageView ivAdd;

        @BindView(R.id.cut_iv)
        ImageView ivCut;

        @BindView(R.id.num_tv)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner of the list to recompute the price of the checked items.
     */
    public interface OnUpdateCheckItemTotlePriceListener {
        void updateCheckItemTotlePrice();
    }
}
