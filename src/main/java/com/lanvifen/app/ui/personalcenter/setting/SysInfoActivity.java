/*
 * Shows a paged, pull-to-refresh list of system messages. Refresh asks for page 1 with load-more
 * off, and load-more asks for the next page with it on. Both reuse one MessagePushListRequest, so
 * its page number is the state linking them. onSuccess replaces the list on a refresh and appends
 * on a load-more, then notifies the adapter built over arrayList. Tapping a row opens its detail
 * screen by the item's id.
 */
package com.lanvifen.app.ui.personalcenter.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.MessagePushInfo;
import com.lanvifen.app.api.http.request.personalcenter.MessagePushListRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.SysInfoAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 功能: 系统消息页面
 */
public class SysInfoActivity extends BaseSwipeMoreTableActivity<MessagePushInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    private MessagePushListRequest request = new MessagePushListRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_informattion);
        navigationView.setTitle("系统通知");
        bindRefreshLayout(R.id.refresh_layout);
        // The adapter is given arrayList itself, so rows changed in onSuccess appear once
        // notifyDataSetChanged runs.
        bindSwipeMoreRecycler(R.id.recycler_view, new SysInfoAdapter(this, arrayList));
        request.setOnResponseListener(this);

        startRefresh(true);
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // The position indexes arrayList directly, so the list and the adapter must hold the same
        // rows in the same order.
        UISkipUtils.startSysInfoDetailActivity(this, arrayList.get(position).getId());
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // A failed load-more steps the page back, so the next load-more asks for the same page
        // again. For example, if page 3 fails, the page returns to 2 and the next loadMore sends
        // 3. A failed refresh leaves the page at 1.
        if (response.isLoadMore()) request.setPage(request.getPage() - 1);
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The cast is unchecked; it assumes this request's data is a list of MessagePushInfo.
        List<MessagePushInfo> clientList = (List<MessagePushInfo>) response.getData();

        // Refresh results replace the old rows; load-more results are added after them.
        if (!response.isLoadMore()) arrayList.clear();

        arrayList.addAll(clientList);

        notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        // Pages start at 1. Each load-more asks for the page after the last one loaded, and the
        // page number is raised before the request is sent.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the next loadMore after a refresh asks for page 2.
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }
}
