/*
 * Binds system course entries into a RecyclerView, showing a cover, name, remark and either the
 * 线下支付 label or a formatted price. The ViewHolder caches four views, and onBindViewHolder refills
 * them for each position.
 */
package com.lanvifen.app.ui.itemadapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.DoubleUtils;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.widget.NetImageView;

import java.util.List;

public class SystemCourseAdapter extends BaseRecyclerAdapter<SystemCourseAdapter.ViewHolder, SystemInfo> {

    private Context context;

    public SystemCourseAdapter(Context context, List<SystemInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // Must contain good_iv, good_name_tv, content_tv and amount_tv, which the ViewHolder looks
        // up.
        return R.layout.item_adapter_course_system_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SystemInfo systemInfo = getItem(position);

        holder.image.loadImage(HttpUrlManager.getImageHostPath(systemInfo.getLogoPath2()), R.mipmap.img_default_rect_v);
        holder.goodNameTv.setText(systemInfo.getItemName());
        holder.contentTv.setText(systemInfo.getCourseRemark());
        // Only isOff chooses the label: 1 shows 线下支付, and any other value shows ￥ with the amount
        // passed through DoubleUtils.format. Neither branch sets a color, so amountTv keeps the
        // color it has from the layout.
        if (systemInfo.getIsOff() == 1){
            holder.amountTv.setText("线下支付");
        }else {
            holder.amountTv.setText("￥"+ DoubleUtils.format(systemInfo.getAmount()));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetImageView image;
        private TextView goodNameTv, contentTv, amountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The field named image is bound to the good_iv view.
            image = (NetImageView) itemView.findViewById(R.id.good_iv);
            goodNameTv = (TextView) itemView.findViewById(R.id.good_name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            amountTv = (TextView) itemView.findViewById(R.id.amount_tv);
        }
    }
}
