/*
 * Renders chat messages as RecyclerView rows for a live session's barrage. Each row shows the
 * sender's avatar and name, then either the text of a plain message or a gift icon with a count.
 * The base adapter supplies the list, getItem and row inflation from getLayoutId, and each holder
 * binds its views through ButterKnife when it is created. The gift icon is picked from the
 * message's gift type by a fixed table.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.imsdk.ChatMsgInfo;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class ListSeedBarrageAdapter extends BaseRecyclerAdapter<ListSeedBarrageAdapter.ViewHolder,ChatMsgInfo> {

    public ListSeedBarrageAdapter(Context context, List<ChatMsgInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_seed_barrage_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base class's bind runs first, then this method overwrites the row's views with the
        // current message.
        super.onBindViewHolder(holder, position);
        ChatMsgInfo msgInfo = getItem(position);
        // Avatar paths are resolved against the image host and drawn at 100 by 100, with the
        // default avatar as placeholder.
        holder.civ.loadImage(HttpUrlManager.getImageHostPath(msgInfo.getAvatarUrl()), R.mipmap.img_default_avatar, 100, 100);
        holder.tvName.setText(msgInfo.getName());
        holder.tvContent.setText(msgInfo.getMsg());
        // Flag 1 shows the text and hides the gift block, and flag 2 does the reverse. Any other
        // flag sets no visibility at all.
        switch (msgInfo.getFlag()) {
            case 1:
                // 普通消息发送
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.giftPage.setVisibility(View.GONE);
                break;
            case 2:
                // 礼物
                holder.tvContent.setVisibility(View.GONE);
                holder.giftPage.setVisibility(View.VISIBLE);
                holder.nivGift.setImageResource(checkGiftImgResId(msgInfo.getGiftType()));
                holder.tvGiftNum.setText(String.valueOf(msgInfo.getGiftNum()));
                break;
        }
    }

    /**
     * Maps a gift type to its icon. The types 5, 11, 33, 66, 99, 666 and 999 each get their own
     * icon, and every other type, such as 2 or 7, falls back to icon_gift_one. The listed values
     * are the unit prices SeedGiftView offers.
     */
    private int checkGiftImgResId(int type) {
        int giftImgResId = R.mipmap.icon_gift_one;
        switch (type) {
            case 5:
                giftImgResId = R.mipmap.icon_gift_two;
                break;
            case 11:
                giftImgResId = R.mipmap.icon_gift_three;
                break;
            case 33:
                giftImgResId = R.mipmap.icon_gift_four;
                break;
            case 66:
                giftImgResId = R.mipmap.icon_gift_five;
                break;
            case 99:
                giftImgResId = R.mipmap.icon_gift_six;
                break;
            case 666:
                giftImgResId = R.mipmap.icon_gift_seven;
                break;
            case 999:
                giftImgResId = R.mipmap.icon_gift_eight;
                break;
        }
        return giftImgResId;
    }

    /**
     * Fields are filled through the generated binding in the constructor, so the row layout must
     * hold every id listed here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar_civ)
        CircleImageView civ;
        @BindView(R.id.name_tv)
        TextView tvName;
        @BindView(R.id.content_tv)
        TextView tvContent;
        @BindView(R.id.gift_iv)
        NetImageView nivGift;
        @BindView(R.id.gift_layout)
        View giftPage;
        @BindView(R.id.gift_num_layout)
        View llPage;
        @BindView(R.id.gift_num_tv)
        TextView tvGiftNum;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
