/*
 * Shows the user's posted messages in a pull-to-refresh list and reloads them on a swipe or when a
 * broadcast reports a new post. Each load posts MyRecordRequest, and a successful reply replaces
 * the whole list in place before the adapter is told to redraw. The broadcast receiver is added in
 * onActivityCreated and removed in onDestroy, so reloads by broadcast reach this fragment only
 * between those two calls.
 */
package com.lanvifen.app.ui.personalcenter.consumerservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.MyMessage;
import com.lanvifen.app.api.http.request.personalcenter.MyRecordRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.MyMessageAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人中心--我的留言页面
 * ------------------------------------------------------------------
 */

public class MyMessageFragment extends BaseSwipeFragment implements OnResponseListener, BroadNotifyUtils.MessageReceiver {
    private RecyclerView recyclerView;
    private MyMessageAdapter adapter;
    private MyRecordRequest request = new MyRecordRequest();
    /**
     * The adapter is built with this same list object, and onSuccess refills it rather than
     * assigning a new one.
     */
    protected List<MyMessage> arrayList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BroadNotifyUtils.addReceiver(this);

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);

        bindRefreshLayout(R.id.refresh_layout);

        adapter = new MyMessageAdapter(getActivity(), arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The listener is set once here, and onRefresh reuses this one request object for every
        // load.
        request.setOnResponseListener(this);

        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // This is the only place a load is sent; both a swipe and onMessage go through it.
        request.executePost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Both outcomes stop the refresh indicator, so a failed load does not leave it running.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();

        // Clearing first means each success shows only the latest list, with no duplicates from
        // earlier loads, and an empty result empties the list. The cast below assumes getData
        // holds a List of MyMessage.
        arrayList.clear();
        arrayList.addAll(((List<MyMessage>) response.getData()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(int what, Bundle data) {
        // The code PostMessageFragment broadcasts after posting.
        if (what == NotifyContaces.NOTIFY_POST_MESSAGE) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }
}
