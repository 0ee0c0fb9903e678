/*
 * Shows one companion-experience entry passed as the "info" extra: a photo grid, remark, time and
 * like count, with a one-time like action. initData binds the views from info and can run again. A
 * like tap posts ClickLikesRequest with this activity as listener. Every callback here belongs to
 * that request. On success, the activity marks info as liked, bumps the count locally and reruns
 * initData, so the icon, count and click handler all reflect the new state.
 */
package com.lanvifen.app.ui.accompany.details.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomExperInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.accom.ClickLikesRequest;
import com.lanvifen.app.ui.itemadapter.community.GridViewAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

public class AccomExperDetailsActivity extends BaseActivity implements OnResponseListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_tv)
    TextView tvContent;
    @BindView(R.id.time_tv)
    TextView tvTime;//时间
    @BindView(R.id.msg)
    TextView tvSupport;//点赞
    private DelayLoadDialog dialog;

    private AccomExperInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accom_exper_details);
        navigationView.setTitle("陪伴师经历详情");
        // A missing extra shows a toast and finishes; the return keeps initData from running with
        // null.
        info = getIntent().getParcelableExtra("info");
        if(info == null){
            ToastUtils.showToast("不存在此详情");
            finish();
            return;
        }
        dialog = new DelayLoadDialog(this);

        initData(info);
    }

    /**
     * Called again after a like; each call builds a new layout manager and adapter, so the grid is
     * rebound from info.
     */
    public void initData(final AccomExperInfo info){
        // Three columns, so photos fill the grid three per row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);//用GridLayout的效果
        recyclerView.setLayoutManager(manager);
        //每行三个图片，由gridlayout控制
        GridViewAdapter adapter = new GridViewAdapter(this, info.getPhotos());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Opens the photo pager at the tapped index, with the image host prefix and the
                // full photo list.
                PicturePagerInfo pagerInfo = new PicturePagerInfo();
                pagerInfo.setCurrentItem(position);
                pagerInfo.setHostUrl(HttpUrlManager.HOST_IMAGE_URL);
                pagerInfo.setImagesList(info.getPhotos());
                UISkipUtils.startPicturePagerActivity(AccomExperDetailsActivity.this,pagerInfo);
            }
        });

        tvContent.setText(info.getRemark());
        tvTime.setText(info.getCreateTime());
        tvSupport.setText(String.valueOf(info.getPoints()));
        // isPoint 1 means already liked, which shows the selected icon; any other value shows the
        // normal icon and keeps the tap active.
        tvSupport.setCompoundDrawablesWithIntrinsicBounds(info.getIsPoint()==1 ? R.mipmap.support_sel_24 : R.mipmap.support_nor_24,
                0, 0, 0);
        if(info.getIsPoint() != 1){
            tvSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickLikesRequest request = new ClickLikesRequest();
                    request.setAccompanyId(info.getId());
                    request.setOnResponseListener(AccomExperDetailsActivity.this);
                    request.executePost();

                }
            });
        } else {
            // Removing the listener stops an already-liked entry from being liked again on this
            // screen.
            tvSupport.setOnClickListener(null);
        }

    }


    @Override
    public void onStart(BaseResponse response) {
        dialog.setMessage("正在操作...");
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        // Updates the entry locally instead of reloading it; for example, 5 likes become 6 and the
        // icon switches to selected.
        info.setIsPoint(1);
        info.setPoints(info.getPoints()+1);
        initData(info);
        ToastUtils.showToast("点赞成功！！");
    }
}
