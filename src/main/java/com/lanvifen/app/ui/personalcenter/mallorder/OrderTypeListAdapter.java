/*
 * Binds each order row for one tab: it shows the action controls that suit the adapter's fixed
 * type, fills the row's product list through a nested ListGoodCommentAdapter, and writes the total
 * item count and amount paid. Both the review link and the enter button open CommentActivity for
 * that order. The type comes from the constructor and applies to every row.
 */
package com.lanvifen.app.ui.personalcenter.mallorder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.data.personcenter.productorder.ProductOrderListInfo;
import com.lanvifen.app.ui.itemadapter.ListGoodCommentAdapter;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.RatingStarBar;

import java.util.List;

public class OrderTypeListAdapter extends BaseRecyclerAdapter<OrderTypeListAdapter.TypeHolder, ProductOrderListInfo> {

    private int type;

    public OrderTypeListAdapter(Context context, List<ProductOrderListInfo> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_order_type_view;
    }

    @Override
    public TypeHolder createNewHolder(View itemView) {
        return new TypeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ProductOrderListInfo info = getItem(position);
        // Holders are recycled, so all three controls are hidden first; otherwise a control made
        // visible for an earlier row would stay visible on this one.
        holder.starBar.setVisibility(View.GONE);
        holder.tvEnter.setVisibility(View.GONE);
        holder.evaluate.setVisibility(View.GONE);
        switch (type) {
            case OrderTypeFragment.ORDER_TYPE_SEND:
                // Orders awaiting shipment show none of the three controls.
                break;
            case OrderTypeFragment.ORDER_TYPE_GET:
                holder.tvEnter.setVisibility(View.VISIBLE);
                break;
            case OrderTypeFragment.ORDER_TYPE_OVER:
                // "0" means the order has not been reviewed, so the review link is shown; any
                // other value shows the stored rating instead. A null flag throws here.
                if (info.getIsComment().equals("0")) {
                    holder.evaluate.setVisibility(View.VISIBLE);
                } else {
                    holder.starBar.setVisibility(View.VISIBLE);
                    // commentStar must be numeric text such as "4.0"; anything else throws
                    // NumberFormatException.
                    holder.starBar.setRating(Float.parseFloat(info.getCommentStar()));
                }
                break;
        }
        // A new product adapter is built on every bind and registered with the row's llPage
        // container.
        ListGoodCommentAdapter adapter = new ListGoodCommentAdapter(getContext(), info.getProductList());
        adapter.registerParentView(holder.llPage);


        // Quantities are summed across the order's products; for example, products with quantities
        // 2 and 1 give "共3件商品".
        int productNum = 0;
        for (ShopCardInfo prod : info.getProductList()) {
            productNum += prod.getQtyValue();
        }
        holder.tvContent.setText(SpannableTxtUtils.getTwoColor(String.format("共%s件商品    共计：", productNum), "￥" + info.getPayAmount(), ContextCompat.getColor(getContext(), R.color.font_red)));
        // Listeners are set again on every bind and capture this position's final info, so a
        // recycled row opens the order it currently shows.
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UISkipUtils.startCommentActivity(getActivity(), info.getId());
            }
        });
        holder.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startCommentActivity(getActivity(), info.getId());
            }
        });
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_page)
        LinearLayout llPage;
        @BindView(R.id.enter_btn)
        TextView tvEnter;
        @BindView(R.id.evaluate)
        TextView evaluate;
        @BindView(R.id.commentStar)
        RatingStarBar starBar;
        @BindView(R.id.content_tv)
        TextView tvContent;

        public TypeHolder(View itemView) {
            super(itemView);
            // This fills the annotated fields through the generated TypeHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
