/*
 * Shows a paged list of live rooms, loaded through one reused request whose responses come back to
 * this fragment. A refresh posts page 1 and a load-more posts the page number stored after the
 * last success. onSuccess then either replaces or extends the list and moves that stored page
 * forward. A tap routes by the room's live state to a details screen or a playback screen. The
 * list is reloaded when the fragment is created, on every resume, and when a started activity
 * returns result code 2.
 */
package com.lanvifen.app.ui.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.http.request.directseed.DirectSeedListReqeust;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.itemadapter.direct.DirectSeedListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 直播间列表
 */
public class DirectSeedListFragmet extends BaseSwipeMoreTableFragment<DirectSeedListInfo> implements OnResponseListener{

    /**
     * One instance serves both refresh and load-more, so its page field carries the paging
     * position from one response to the next call.
     */
    private  DirectSeedListReqeust reqeust = new DirectSeedListReqeust();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_direct_seed_list_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view,new DirectSeedListAdapter(getContext(),arrayList));
        setLimitSizeLoadMore(2);
        // Set before the first startRefresh so the first response already reaches onSuccess or
        // onFailure here.
        reqeust.setOnResponseListener(this);
        startRefresh();

    }

    @Override
    public void onRefresh() {
        // Marking the request as not load-more makes onSuccess clear the list before adding, and
        // page 1 restarts paging.
        reqeust.setLoadMore(false);
        reqeust.setPage(1);
        reqeust.executePost();
    }

    @Override
    public void loadMore() {
        // The page is not set here; it is the value onSuccess stored after the previous page
        // arrived.
        reqeust.setLoadMore(true);
        reqeust.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        // Taps during a refresh are refused, because the list can be cleared and refilled under
        // the tapped position.
        if (refreshLayout.isRefreshing()) {
            ToastUtils.showToast("正在更新数据，请稍后...");
            return;
        }
        DirectSeedListInfo item = arrayList.get(position);
        // State 0 always opens details, state 1 is decided below, and state 2 or any other value
        // does nothing.
        switch (item.getLiveState()) {
            case 0:
                UISkipUtils.startDirectSeedDetailsActivity(getActivity(),item);
                break;
            case 1:
                // In state 1 the room's own user goes to details; others reach playback only when
                // the room is public or bought, and otherwise get details.
                if (LoadStore.getInstances().getUid().equals(item.getUid())) {
                    UISkipUtils.startDirectSeedDetailsActivity(getActivity(),item);
                }else {
                    if (item.getIsPublic() == 1 || item.getBuyState() == 1) {
                        UISkipUtils.startDirectSeedingActivity(getActivity(),item.getId(),item.getPlayUrl(),item.getRoomId(),item.getItemName());
                    }else {
                        UISkipUtils.startDirectSeedDetailsActivity(getActivity(),item);
                    }
                }
                break;
            case 2:break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    public void onStart(BaseResponse mBaseResponse) {}

    @Override
    public void onFailure(BaseResponse mBaseResponse) {
        stopRefresh();
        ToastUtils.showToast(mBaseResponse.getError_msg());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(BaseResponse mBaseResponse) {
        stopRefresh();
        // Null data leaves the current list untouched, even when this answers a refresh.
        if(mBaseResponse.getData() == null)
            return;
        List<DirectSeedListInfo> data = (List<DirectSeedListInfo>) mBaseResponse.getData();
        // An empty page also keeps the items and does not move the page, so the next load-more
        // asks for the same page again.
        if(data!=null && data.size() != 0){
            if(!mBaseResponse.isLoadMore()){
                arrayList.clear();
            }
            // After a refresh the next page is 2; after a load-more it is one more. Example:
            // refresh posts 1 and stores 2, load-more posts 2 and stores 3.
            reqeust.setPage(mBaseResponse.isLoadMore() ? reqeust.getPage() + 1 : 2);
            arrayList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from an activity started by this fragment triggers a full reload.
        if(resultCode == 2){
            startRefresh();
        }
    }
}
