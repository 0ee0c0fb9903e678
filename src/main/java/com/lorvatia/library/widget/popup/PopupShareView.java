/*
 * A share panel shown at the bottom, built on BasePopup. The constructor finds the item row, makes
 * the cancel button and the empty area close the panel, and fills in all five items.
 * setShareContent can rebuild the row at any time. Each item closes the panel before reporting its
 * number.
 */
package com.lorvatia.library.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvatia.library.R;
import com.lorvatia.library.popup.BasePopup;

/**
 * 分享面板 (底部弹出): setShareContent 给出显示的分享项及顺序, 点击回调项号后关闭
 * 项号: 1 微信好友, 2 微信朋友圈, 3 新浪微博, 4 QQ好友, 5 QQ空间
 */
public class PopupShareView extends BasePopup {
    private static final String[] ITEM_NAMES = {"微信好友", "微信朋友圈", "新浪微博", "QQ好友", "QQ空间"};
    private LinearLayout itemLayout;
    private OnShareItemClickListener listener;

    public PopupShareView(Activity context) {
        super(context);
        itemLayout = (LinearLayout) getView().findViewById(R.id.library_share_item_ll);
        setClosePopupListener(getView().findViewById(R.id.library_share_cancel_btn));
        setClosePopupListener(getView().findViewById(R.id.library_share_empty_view));
        // Defaults to every item, in number order.
        setShareContent(new Integer[]{1, 2, 3, 4, 5});
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.library_popup_share_view, null);
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {
    }

    public void setShareContent(Integer[] types) {
        itemLayout.removeAllViews();
        for (final Integer type : types) {
            // Null entries and numbers below 1 or above 5 are skipped silently; duplicate numbers
            // produce duplicate items.
            if (type == null || type < 1 || type > ITEM_NAMES.length)
                continue;
            TextView item = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.library_item_share, itemLayout, false);
            // Item numbers start at 1 while ITEM_NAMES starts at 0, so item 3 maps to index 2.
            item.setText(ITEM_NAMES[type - 1]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    if (listener != null)
                        listener.shareItemClick(type);
                }
            });
            // Zero width with weight 1 splits the row evenly among however many items are added.
            itemLayout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void showPopup(View anchor) {
        // Fixes the gravity to BOTTOM for the two-argument overload.
        showPopup(anchor, Gravity.BOTTOM);
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnShareItemClickListener {
        void shareItemClick(int item);
    }
}
