/*
 * Adapts up to three recommended courses into item views for the home fragment's course block.
 * Each getView call inflates a fresh row and fills in a cover image, a price label, a dial button
 * and the course name. It also fills the teacher with a course-type icon and the registration
 * place and time.
 */
package com.lanvifen.app.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.HPCourseInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class HPCourseRecomListAdapter extends BaseCustomPageAdapter<HPCourseInfo> {


    public HPCourseRecomListAdapter(Context context, List<HPCourseInfo> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Caps the count at three, so only the first three courses of the response are drawn.
        return count <= 3 ? super.getItemCount() : 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_adapter_course_recom_view, null);
        final NetImageView iv = (NetImageView) v.findViewById(R.id.iv);
        TextView tvPrice = (TextView) v.findViewById(R.id.price_tv);
        ImageView ivPhone = (ImageView) v.findViewById(R.id.phone_iv);
        TextView tvName = (TextView) v.findViewById(R.id.name_tv);
        TextView tvTeacher = (TextView) v.findViewById(R.id.teacher_tv);
        TextView tvPlace = (TextView) v.findViewById(R.id.place_tv);
        TextView tvTime = (TextView) v.findViewById(R.id.time_tv);

        final HPCourseInfo item = getItem(position);
        // The cover URL is logoPath2 appended straight onto HOST_IMAGE_URL.
        iv.loadImage(HttpUrlManager.HOST_IMAGE_URL + item.getLogoPath2(), R.mipmap.img_default_rect_v);
        // The offline-payment check comes first, so a course with both isOff and isPublic set to 1
        // shows the offline label in red. Only the remaining paid courses show the amount, for
        // example ￥99.
        if (item.getIsOff()==1) {
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red));
            tvPrice.setText("线下支付");
        }else if(item.getIsPublic() == 1){
            tvPrice.setText("公益课");
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BED8FB));
        }
        else {
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red));
            tvPrice.setText(String.format("￥%s", item.getAmount()));
        }
        // Because item is final, the listener dials the phone number of the row it was bound to.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startCallDIAL(getContext(), item.getPhone());
            }
        });

        tvName.setText(item.getItemName());
        tvTeacher.setText(item.getTeacherName());

        int imageId = 0;
        // A null type name is switched on as an empty string. Unknown names fall back to the
        // child course icon.
        switch (item.getTypeName() == null ? "" : item.getTypeName()) {
            case "精英课程":
                imageId = R.mipmap.mm_main_jingying;
                break;
            case "孩子课程":
                imageId = R.mipmap.mm_main_haizi;
                break;
            case "父母课程":
                imageId = R.mipmap.mm_main_fumu;
                break;
            default:
                imageId = R.mipmap.mm_main_haizi;
                break;
        }
        tvTeacher.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);

        // Joins province, city and district with dashes, giving province-city-district. A null
        // part is appended as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append(item.getProvince()).append("-");
        sb.append(item.getCity()).append("-");
        sb.append(item.getDistrict());
        tvPlace.setText(String.format("报到地点：%s", sb.toString()));
        // The registration date string is shown exactly as the response supplies it.
        tvTime.setText(String.format("报到时间：%s", item.getRegisterDate()));

        return v;
    }
}
