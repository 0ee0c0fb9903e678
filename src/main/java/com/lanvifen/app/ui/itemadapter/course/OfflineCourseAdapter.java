/*
 * Binds offline course entries into a RecyclerView, one row per entry. Each row shows the cover
 * image, teacher, title, registration time and place, a price label, a course-type icon and a
 * phone button that dials the course's number. The ViewHolder caches the child views once per row.
 * onBindViewHolder overwrites each of them for the current position, which matters because
 * RecyclerView reuses holders across positions.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class OfflineCourseAdapter extends BaseRecyclerAdapter<OfflineCourseAdapter.ViewHolder, OfflineInfo> {

    public OfflineCourseAdapter(Context context, List<OfflineInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        // Must contain every id the ViewHolder looks up, from image through courseType.
        return R.layout.item_adapter_course_offline_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final OfflineInfo offlineInfo = getItem(position);

        // Uses getLogoPath2, as the online and system adapters do, resolved into a URL through
        // getImageHostPath.
        holder.image.loadImage(HttpUrlManager.getImageHostPath(offlineInfo.getLogoPath2()),R.mipmap.img_default_rect_v);
        holder.name.setText(offlineInfo.getTeacherName());
        holder.title.setText(offlineInfo.getItemName());
        holder.time.setText("报到时间：" + offlineInfo.getRegisterDate());
        // The parts are joined with hyphens, so a province A, city B and district C read
        // 报到地点：A-B-C.
        holder.addr.setText("报到地点：" + offlineInfo.getProvince() + "-" + offlineInfo.getCity() + "-" + offlineInfo.getDistrict());
        // isOff is tested first, so an entry with isOff 1 shows the 线下支付 label even when isPublic
        // is also 1. Each branch sets both text and color; leaving the color out of a branch would
        // let a recycled row keep the color from its previous item.
        if (offlineInfo.getIsOff() == 1) {
            holder.courseType.setTextColor(getColor(R.color.font_red));
            holder.courseType.setText("线下支付");
        } else {
            if (offlineInfo.getIsPublic() == 1) {
                holder.courseType.setText("公益课");
                holder.courseType.setTextColor(getColor(R.color.color_6EA9FA));
            } else {
                holder.courseType.setText("￥" + DoubleUtils.format(offlineInfo.getAmount()));
                holder.courseType.setTextColor(getColor(R.color.font_red));
            }
        }
        // The literal-first equals lets a null type name fall through. An unmatched name shows
        // the layout's child-course icon.
        if ("父母课程".equals(offlineInfo.getTypeName())) {
            holder.identity.setImageResource(R.mipmap.mm_main_fumu);
        } else if ("孩子课程".equals(offlineInfo.getTypeName())) {
            holder.identity.setImageResource(R.mipmap.mm_main_haizi);
        } else if ("精英课程".equals(offlineInfo.getTypeName())) {
            holder.identity.setImageResource(R.mipmap.mm_main_jingying);
        } else {
            holder.identity.setImageResource(R.mipmap.mm_main_haizi);
        }
        // A new listener replaces the previous one on every bind. It captures the final
        // offlineInfo, so a recycled row dials the number of the item it now shows.
        holder.phoneLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startCallDIAL(getContext(), offlineInfo.getPhone());
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private NetImageView image;
        private ImageView phoneLogo;

        private TextView title;
        private TextView name;

        private ImageView identity;

        private TextView addr;
        private TextView time;
        private TextView courseType;


        public ViewHolder(View itemView) {
            super(itemView);

            image = (NetImageView) itemView.findViewById(R.id.image);
            phoneLogo = (ImageView) itemView.findViewById(R.id.phoneLogo);

            title = (TextView) itemView.findViewById(R.id.title);
            name = (TextView) itemView.findViewById(R.id.name);

            identity = (ImageView) itemView.findViewById(R.id.identity);

            addr = (TextView) itemView.findViewById(R.id.addr);

            time = (TextView) itemView.findViewById(R.id.time);
            courseType = (TextView) itemView.findViewById(R.id.courseType);
        }
    }


}
