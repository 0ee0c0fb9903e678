/*
 * Turns each string of the list into a padded TextView with a gray cornered background for the
 * FlowLayout tag view, building a new view on every getView call.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 流式标签适配器：每个字符串显示为一个圆角标签
 */
public class FlowAdapter extends TagAdapter<String> {

    public FlowAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = new TextView(parent.getContext());
        // 8dp converted to pixels: at density 3.0 this gives 24px on the left and right and 12px
        // on the top and bottom.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setBackgroundResource(R.drawable.bac_corner_gray);
        tv.setTextColor(parent.getResources().getColor(R.color.color_3F3F3F));
        tv.setText(s);
        return tv;
    }
}
