/*
 * Builds the personal-center grid from a list of icon resource ids. Each cell shows the icon and a
 * label looked up from that same id, so the order of the list alone decides which entries appear
 * and where.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 个人中心的功能宫格：每项是一个图标资源id，名称按图标决定
 */
public class PersonalCenterListAdapter extends BaseRecyclerAdapter<PersonalCenterListAdapter.ViewHolder, Integer> {

    public PersonalCenterListAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_personal_center_grid;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * getItem returns an Integer that is unboxed into res, so a null element in the list would
     * throw here.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int res = getItem(position);
        holder.iconIv.setImageResource(res);
        holder.nameTv.setText(getName(res));
    }

    /**
     * Compares the id against each known icon in turn and returns the first match, so
     * R.mipmap.icon_my_collect gives "我的收藏". Any id not in this chain gets an empty label, leaving
     * a cell with an icon and no text, so a new grid entry needs both its icon in the list and a
     * line here.
     */
    private String getName(int res) {
        if (res == R.mipmap.icon_family_people) return "动能家族";
        if (res == R.mipmap.icon_my_oubi) return "我的欧币";
        if (res == R.mipmap.icon_discount_coupon) return "优惠券";
        if (res == R.mipmap.icon_my_collect) return "我的收藏";
        if (res == R.mipmap.icon_signin_record) return "签到记录";
        if (res == R.mipmap.icon_system_evaluation) return "系统测评";
        if (res == R.mipmap.icon_service_consumer) return "客户服务";
        if (res == R.mipmap.icon_set_system) return "系统设置";
        if (res == R.mipmap.icon_direct_seed_history) return "直播记录";
        if (res == R.mipmap.icon_notice_company) return "公司公告";
        if (res == R.mipmap.icon_manager_consumer) return "客户管理";
        return "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconIv;
        private TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
