/*
 * Shows a pull-to-refresh, load-more list of notices or dynamics for one community, with the kind
 * and the id taken from the fragment arguments. One NoticeOrDynamicRequest tagged with request
 * type 0 does all paging. onRefresh resets to page 1 and onSuccess replaces the list. loadMore
 * advances the page and onSuccess appends, while onFailure rolls back the page advance. A
 * broadcast receiver, registered in getLayoutId and removed in onDestroy, updates an item's like
 * state when a detail screen reports a change by list position.
 */
package com.lanvifen.app.ui.community.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
import com.lanvifen.app.api.http.request.community.NoticeOrDynamicRequest;
import com.lanvifen.app.api.http.request.community.SavePointRequest;
import com.lanvifen.app.ui.itemadapter.community.ComMyAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

/**
 * 社区公告和动态信息Fragment
 */
public class ComMyFragment extends BaseSwipeMoreTableFragment<NoticeOrDynamicInfo> implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    private static final String TYPE = "type";
    public static final String NOTICE = "Notice";
    public static final String DYNAMIC = "Dynamic";

    private String type;
    private String id;
    private NoticeOrDynamicRequest request;
    private SavePointRequest savePointRequest;

    /**
     * type is expected to be NOTICE or DYNAMIC. Any other non-empty value still loads, but neither
     * switch case sets the request's type code.
     */
    public static ComMyFragment newInstance(String type, String id) {
        ComMyFragment fragment = new ComMyFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        // The receiver is registered when the base class asks for the layout, and it is paired
        // with removeReceiver in onDestroy.
        BroadNotifyUtils.addReceiver(this);
        return R.layout.fragment_com_course;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getString(TYPE);
        id = getArguments().getString("id");
        // With an empty type, no list is bound, no request is created and nothing loads.
        if (!TextUtils.isEmpty(type)) {
            bindRefreshLayout(R.id.refresh_layout);
            bindSwipeMoreRecycler(R.id.recycler_view, new ComMyAdapter(getContext(), arrayList));
            request = new NoticeOrDynamicRequest();
            request.setOnResponseListener(this);
            // Tag 0 marks list loads, and onSuccess and onFailure check for it.
            request.setRequestType(0);

            savePointRequest = new SavePointRequest();
            savePointRequest.setRequestType(1);

            startRefresh(true);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);

        // The position and type are passed along so the detail screen's like broadcast can be
        // matched back to this item in onMessage.
        UISkipUtils.startDynamicDetailActivity(getActivity(), arrayList.get(position), position, type);
    }

    @Override
    public void loadMore() {
        request.setId(id);
        request.setLoadMore(true);
        // The page is advanced before sending, for example from 2 to 3. If this load fails,
        // onFailure sets it back to 2 so the next attempt asks for page 3 again.
        request.setPage(request.getPage() + 1);

        switch (type) {
            case NOTICE:
                // The codes "1" for notices and "2" for dynamics match the record types the
                // publish fragments send with setRecordType.
                request.setType("1");
                break;
            case DYNAMIC:
                request.setType("2");
                break;
        }
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setId(id);
        request.setLoadMore(false);
        // Page 1 with loadMore false makes onSuccess clear the old items before adding the
        // response.
        request.setPage(1);

        switch (type) {
            case NOTICE:
                request.setType("1");
                break;
            case DYNAMIC:
                request.setType("2");
                break;
        }
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed load-more rolls back the page. A failed refresh is already on page 1.
        if (response.getRequestType() == 0 && response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                stopRefresh();
                // Refresh responses replace the list and load-more responses append to it. The
                // response data is assumed to be a collection of NoticeOrDynamicInfo.
                if (!response.isLoadMore()) {
                    arrayList.clear();
                }
                arrayList.addAll((Collection<? extends NoticeOrDynamicInfo>) response.getData());
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK coming back to this fragment reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            startRefresh(true);
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Message type 12 carries position, type and isLike. It is ignored when the type is not
        // this list's or the position is beyond the list. For example, likes 4 with isLike true
        // becomes 5 and isPoint 1. Likes 0 with isLike false stays 0, with isPoint 0.
        if (receiverType == 12 && bundle != null) {
            int position = bundle.getInt("position");
            String type = bundle.getString("type");

            if (TextUtils.equals(type, this.type) && arrayList.size() > position) {
                NoticeOrDynamicInfo info = arrayList.get(position);
                boolean isLike = bundle.getBoolean("isLike");
                int likes = info.getLikesNum();
                if (isLike) {
                    info.setIsPoint(1);
                    info.setLikes(String.valueOf(likes + 1));
                } else {
                    info.setIsPoint(0);
                    if (likes > 0) {
                        info.setLikes(String.valueOf(likes - 1));
                    }
                }
                arrayList.set(position, info);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in getLayoutId so no more messages reach this fragment.
        BroadNotifyUtils.removeReceiver(this);
    }

}
