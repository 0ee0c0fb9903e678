/*
 * Renders the same chat message rows as ListSeedBarrageAdapter, but as a ListView-style
 * BaseAdapter using the convertView recycling pattern. A new row is inflated once, and its child
 * views are looked up and cached in a ViewHolder stored as the view's tag. A recycled row takes
 * its holder back from the tag. Both paths then fill in the avatar and name, and either the
 * message text or the gift icon and count. The list is held by reference, so the caller changes it
 * and then notifies the adapter.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.imsdk.ChatMsgInfo;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class ListSeedMsgAdapter extends BaseAdapter {
    /**
     * This is the caller's list object itself, and getCount and getItem read it afresh on every
     * call.
     */
    private List<ChatMsgInfo> arrayList;
    private LayoutInflater inflater;

    public ListSeedMsgAdapter(Context context, List<ChatMsgInfo> arrayList){
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public ChatMsgInfo getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups run only when a row is inflated. A recycled row reuses the holder saved in its
        // tag, which relies on every view this method returns carrying that tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_adapter_seed_barrage_view,null);
            holder = new ViewHolder();
            holder.civ = (CircleImageView) convertView.findViewById(R.id.avatar_civ);
            holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tvContent = (TextView) convertView.findViewById(R.id.content_tv);
            holder.nivGift = (NetImageView) convertView.findViewById(R.id.gift_iv);
            holder.giftPage = convertView.findViewById(R.id.gift_layout);
            holder.llPage = convertView.findViewById(R.id.gift_num_layout);
            holder.tvGiftNum = (TextView) convertView.findViewById(R.id.gift_num_tv);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMsgInfo msgInfo = getItem(position);
        holder.civ.loadImage(HttpUrlManager.getImageHostPath(msgInfo.getAvatarUrl()), R.mipmap.img_default_avatar, 100, 100);
        holder.tvName.setText(msgInfo.getName());
        holder.tvContent.setText(msgInfo.getMsg());
        // Flag 1 shows the message text and hides the gift block. Flag 2 hides the text and shows
        // the gift icon and count. Other flags set no visibility.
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
        return convertView;
    }

    /**
     * This is the same table as in ListSeedBarrageAdapter. For example, type 66 gives
     * icon_gift_five, and any type not listed gives icon_gift_one.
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
     * A plain cache of a row's child views, filled by getView and kept as the row's tag.
     */
    public class ViewHolder{
        private CircleImageView civ;
        private TextView tvName;
        private TextView tvContent;
        private NetImageView nivGift;
        private View giftPage;
        private View llPage;
        private TextView tvGiftNum;
    }
}
