/*
 * Builds lecturer rows for a custom paging adapter, each showing the teacher's avatar, user name
 * and remark text.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.TeacherInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class TeacherAdapter extends BaseCustomPageAdapter<TeacherInfo> {

    public TeacherAdapter(Context context, List<TeacherInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        // Returns the base adapter's count unchanged.
        return super.getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new item_rv_lecturer view and ignores convertView, so every row
        // starts from the layout's defaults before its three fields are set.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_lecturer, null);
        CircleImageView teacherCiv = (CircleImageView) inflate.findViewById(R.id.teach_logo_iv);
        TextView teacherNameTv = (TextView) inflate.findViewById(R.id.teach_name_tv);
        TextView contentIntroduceTv = (TextView) inflate.findViewById(R.id.content_introduce_tv);

        TeacherInfo teacher = getItem(position);
        // getImageHostPath builds the avatar URL from the logo path, and img_default_avatar is
        // passed as the default image resource.
        teacherCiv.loadImage(HttpUrlManager.getImageHostPath(teacher.getLogoPath()),R.mipmap.img_default_avatar);
        teacherNameTv.setText(teacher.getUserName());
        contentIntroduceTv.setText(teacher.getRemark());

        return inflate;
    }
}
