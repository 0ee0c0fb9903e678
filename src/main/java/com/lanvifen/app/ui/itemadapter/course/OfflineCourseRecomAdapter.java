/*
 * Builds recommended offline course rows for a custom paging adapter. getView inflates a fresh row
 * for each position and fills the cover, price label, name, teacher with a course-type icon, place
 * and time. It also wires the phone icon to dial the course number. The price choice follows the
 * same isOff-then-isPublic order as the offline list adapter, with a lighter color for public
 * courses.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class OfflineCourseRecomAdapter extends BaseCustomPageAdapter<OfflineInfo> {

    public OfflineCourseRecomAdapter(Context context, List<OfflineInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating anew on each call, with convertView ignored, means no row state needs
        // resetting between positions.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_adapter_course_recom_view, null);
        NetImageView iv = (NetImageView) inflate.findViewById(R.id.iv);
        TextView tvPrice = (TextView) inflate.findViewById(R.id.price_tv);
        ImageView ivPhone = (ImageView) inflate.findViewById(R.id.phone_iv);
        TextView tvName = (TextView) inflate.findViewById(R.id.name_tv);
        TextView tvTeacher = (TextView) inflate.findViewById(R.id.teacher_tv);
        TextView tvPlace = (TextView) inflate.findViewById(R.id.place_tv);
        TextView tvTime = (TextView) inflate.findViewById(R.id.time_tv);

        final OfflineInfo info = getItem(position);
        // The cover URL is built by direct concatenation of HOST_IMAGE_URL and getLogoPath, not
        // through getImageHostPath, and uses getLogoPath rather than getLogoPath2.
        iv.loadImage(HttpUrlManager.HOST_IMAGE_URL + info.getLogoPath(), R.mipmap.img_default_rect_v);
        // isOff 1 wins over isPublic; only when isOff is not 1 does isPublic choose between 公益课
        // and a formatted price.
        if (info.getIsOff() == 1) {
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red));
            tvPrice.setText("线下支付");
        } else {
            if (info.getIsPublic() == 1) {
                tvPrice.setText("公益课");
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BED8FB));
            } else {
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red));
                tvPrice.setText(String.format("￥%s",DoubleUtils.format(info.getAmount())));
            }
        }
        tvName.setText(info.getItemName());
        tvTeacher.setText(info.getTeacherName());
        int courseTypeDrawable;
        // A null type name is switched on as an empty string. Any missing or
        // unrecognised name falls to the default, which uses the child-course icon.
        switch (info.getTypeName() == null ? "" : info.getTypeName()){
            case "父母课程":
                courseTypeDrawable = R.mipmap.mm_main_fumu;
                break;
            case "精英课程":
                courseTypeDrawable = R.mipmap.mm_main_jingying;
                break;
            case "孩子课程":
                courseTypeDrawable = R.mipmap.mm_main_haizi;
                break;
            default:
                courseTypeDrawable = R.mipmap.mm_main_haizi;
        }
        // The chosen icon goes on the right side of the teacher text; the zeros leave the left,
        // top and bottom without a drawable.
        tvTeacher.setCompoundDrawablesWithIntrinsicBounds(0, 0, courseTypeDrawable, 0);
        // The parts are joined with no separator, e.g. A, B and C become 报到地点：ABC.
        tvPlace.setText(String.format("报到地点：%s", info.getProvince()+info.getCity()+info.getDistrict()));
        tvTime.setText(String.format("报到时间：%s", info.getRegisterDate()));

        // info is final, so the click dials the phone of this row's own entry.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UISkipUtils.startCallDIAL(getContext(), info.getPhone());
            }
        });

        return inflate;
    }
}
