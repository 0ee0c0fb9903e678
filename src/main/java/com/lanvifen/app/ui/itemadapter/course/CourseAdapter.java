/*
 * Builds one row per system course for a custom paging adapter, showing the item name and a value
 * line prefixed with 价值￥.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.SysCourseInfo;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;

import java.util.List;

public class CourseAdapter extends BaseCustomPageAdapter<SysCourseInfo> {

    public CourseAdapter(Context context, List<SysCourseInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so rows never carry over text
        // from another position.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_sys_course_info, null);
        TextView courseNameTv = (TextView) inflate.findViewById(R.id.course_name_tv);
        TextView coursePriceTv = (TextView) inflate.findViewById(R.id.course_price_tv);

        SysCourseInfo sysCourseInfo = getItem(position);
        courseNameTv.setText(sysCourseInfo.getItemName());
        // The amount is concatenated without formatting, e.g. an amount that prints as 199 shows
        // 价值￥199.
        coursePriceTv.setText("价值￥" + sysCourseInfo.getAmount());

        return inflate;
    }
}
