/*
 * Shows one client's header and paged course orders. onCreate reads the realName, logoPath,
 * userName and id extras sent by ConsumerManagerActivity, fills in the name and avatar, and starts
 * the first refresh with the client id as the request's uid. Paging runs through a single
 * CourseOrderListRequest: onRefresh resets its page number, loadMore advances it, and onFailure
 * steps it back. onSuccess replaces or appends to the shared arrayList. The phone icon dials
 * userName, and a row opens ConsumerOrderDetailActivity.
 */
package com.lanvifen.app.ui.personalcenter.consumermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.CourseOrderListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.CourseOrderListRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.ConsumerOrderRecordAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class ConsumerOrderRecordActivity extends BaseSwipeMoreTableActivity<CourseOrderListInfo> implements BaseRecyclerAdapter.OnItemClickListener, OnResponseListener {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.avatar_civ)
    CircleImageView avatarCiv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    private int id;
    private String realName;
    private String logoPath;
    private String userName;

    private CourseOrderListRequest request = new CourseOrderListRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_record);
        navigationView.setTitle("订单记录");

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ConsumerOrderRecordAdapter(this, arrayList));

        realName = getIntent().getStringExtra("realName");
        logoPath = getIntent().getStringExtra("logoPath");
        userName = getIntent().getStringExtra("userName");
        // Defaults to 0 when the extra is missing, and the value is sent as text through
        // request.setUid below.
        id = getIntent().getIntExtra("id", 0);
        nameTv.setText(realName);

        // The stored logo path goes through HttpUrlManager.getImageHostPath to form the load
        // address, and img_default_avatar is the fallback image.
        avatarCiv.loadImage(HttpUrlManager.getImageHostPath(logoPath), R.mipmap.img_default_avatar);

        request.setUid(String.valueOf(id));
        request.setOnResponseListener(this);
        startRefresh(true);
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Moves for example from page 1 to page 2; if the post fails, onFailure brings it back to
        // 1.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Restarting at page 1 with load-more off makes onSuccess clear the list before adding the
        // fresh page.
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @OnClick(R.id.phone_iv)
    public void onClick() {
        // userName is the value handed to the dialer as the number.
        UISkipUtils.startCallDIAL(this, userName);
    }

    /**
     * item 点击
     *
     * @param parent
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder parent, View view, int position) {
        Intent intent = new Intent(this, ConsumerOrderDetailActivity.class);
        intent.putExtra("uid", id);
        // ConsumerOrderDetailActivity reads this value back as a String extra under the key id.
        intent.putExtra("id", arrayList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Rolls back the page that loadMore advanced, so the next load more asks for the same page
        // again.
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        List<CourseOrderListInfo> clientList = (List<CourseOrderListInfo>) response.getData();
        // Null data keeps the list as it is; otherwise a refresh clears the list before the new
        // rows are added.
        if (clientList != null) {
            if (!response.isLoadMore()) {
                arrayList.clear();
            }
            arrayList.addAll(clientList);
            notifyDataSetChanged();
        }
    }

}
