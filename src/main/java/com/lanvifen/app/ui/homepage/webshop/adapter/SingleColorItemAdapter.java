/*
 * Each SizeInfo entry stands for one colour with its own stock number, so getView styles a tag
 * directly from that number and does no per-size summing as ColorItemAdapter does. setCheck stores
 * the single checked flag on the data objects, and getView reads it back to choose between the
 * three styles. The selection shows on the next getView call.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.SizeInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tag adapter for the colour choices of a product that has colours only, styled from each entry's
 * own stock count.
 */
public class SingleColorItemAdapter extends TagAdapter<SizeInfo> {

    private Context context;
    //尺码
    private String selectSize;

    public SingleColorItemAdapter(Context context, List<SizeInfo> arrayList) {
        super(arrayList);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SizeInfo s) {
        // Inflated without a parent, so the root layout params of the item layout are not applied.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        // A stock above 0 gives checked (blue, white text) or unchecked (deep grey). A stock of 0
        // or less gives light grey whatever the checked flag is.
        if (s.getNumber() > 0) {
            if (s.isChecked()) {
                tv.setBackgroundResource(R.drawable.bac_corner_blue);
                tv.setTextColor(getColor(R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.bac_corner_gray_deep);
                tv.setTextColor(getColor(R.color.color_3F3F3F));
            }
        } else {
            tv.setTextColor(getColor(R.color.color_A7A7A7));
            tv.setBackgroundResource(R.drawable.bac_corner_gray);
        }
        tv.setText(s.getColor());
        return layout;
    }

    /**
     * Resolves the colour resource with the context passed to the constructor.
     */
    public int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        public Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Checks exactly the item at checkItem and clears all others. An index out of range clears
     * every item.
     */
    public void setCheck(int checkItem) {
        for (int i = 0; i < getCount(); i++) {
            if (i == checkItem) {
                getItem(i).setChecked(true);
            } else {
                getItem(i).setChecked(false);
            }
        }
    }

    public String getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(String selectSize) {
        this.selectSize = selectSize;
    }
}
