/*
 * Supplies colour tags for a flow layout of product options and styles each tag from how much
 * stock that colour has. A colour's stock is the sum of its per-size entries. It counts all sizes
 * when no size is selected, or only entries whose size equals the value given to setSelectSize.
 * setCheck writes the checked flag onto the shared data objects, and getView reads the flag back,
 * so both changes show on the next getView.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.webshop.ColorListInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ColorItemAdapter extends TagAdapter<ColorListInfo> {

    private Context context;
    //尺码
    private String selectSize;

    public ColorItemAdapter(Context context, List<ColorListInfo> arrayList) {
        super(arrayList);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ColorListInfo s) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        // Example: entries S=2, M=0, L=3. With no size selected the number is 5. With selectSize
        // "M" it is 0, so the tag is drawn greyed out.
        int number = 0;
        for (int i = 0; i < s.getValue().size(); i++) {
            if (TextUtils.isEmpty(selectSize)) {
                number = number + s.getValue().get(i).getNumber();
            } else if (s.getValue().get(i).getSize().equals(selectSize)) {
                number = number + s.getValue().get(i).getNumber();
            }
        }
        // In-stock tags show checked (blue, white text) or unchecked (deep grey). A tag with no
        // stock is light grey whether or not it is checked.
        if (number > 0) {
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
     * Checks exactly the item at checkItem and clears every other item. An index outside
     * 0..getCount()-1, such as -1, leaves no item checked.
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
