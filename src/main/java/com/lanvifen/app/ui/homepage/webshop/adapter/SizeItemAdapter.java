/*
 * Feeds product sizes into a flow-layout tag view and styles each size tag by whether it is in
 * stock and whether it is the chosen one. Stock for a size is summed from its per-colour entries.
 * Once setSelectColor has been given a non-empty value, only that colour's entries count. setCheck
 * marks one size as chosen. Because getView computes the styling, changes to the colour or the
 * check only show when the tags are rebuilt through getView.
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
import com.lanvifen.app.api.data.homepage.webshop.SizeListInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SizeItemAdapter extends TagAdapter<SizeListInfo> {
    private Context context;
    /**
     * Colour used to filter stock counts; null or empty means every colour counts.
     */
    private String selectColor;

    public SizeItemAdapter(Context context, List<SizeListInfo> arrayList) {
        super(arrayList);
        this.context = context;
    }

    @Override
    public View getView(final FlowLayout parent, int position, SizeListInfo info) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, null);
        TextView tv = view.findViewById(R.id.tv);

        // Example: entries red 2 and blue 0 give 2 when no colour is selected. With blue selected
        // they give 0, and the tag is greyed out.
        int num = 0;
        for (int i = 0; i < info.getValue().size(); i++) {
            if (TextUtils.isEmpty(selectColor)) {
                num += info.getValue().get(i).getNumber();
            } else {
                if (info.getValue().get(i).getColor().equals(selectColor)) {
                    num += info.getValue().get(i).getNumber();
                }
            }
        }

        // An in-stock size shows blue when checked and dark grey otherwise. A zero total always
        // gets the light grey style with pale text, whatever the checked flag says.
        if (num > 0) {
            if (info.isChecked()) {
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

        tv.setText(info.getSize());

        return view;
    }

    /**
     * Resolves a colour resource id to a colour value using the context given at construction.
     */
    public int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    /**
     * Clears the flag on every other size, so at most one size is checked. A position outside 0 to
     * count minus one leaves none checked.
     */
    public void setCheck(int position) {
        for (int i = 0; i < getCount(); i++) {
            if (i == position) {
                getItem(i).setChecked(true);
            } else {
                getItem(i).setChecked(false);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        public Holder(View itemView) {
            super(itemView);

            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
