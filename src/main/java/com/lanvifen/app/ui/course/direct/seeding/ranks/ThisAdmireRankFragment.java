/*
 * Shows the paged admire ranking of type THIS_RANKS_TYPE for the id passed in the fragment
 * arguments. One SeedRanksRequest is set up once in onActivityCreated and then reused. onRefresh
 * resets it to page 1, and loadMore advances the page. The response callbacks replace or extend
 * arrayList and notify the list. The page number is moved back when a load-more fails.
 */
package com.lanvifen.app.ui.course.direct.seeding.ranks;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.SeedRanksInfo;
import com.lanvifen.app.api.http.request.directseed.SeedRanksRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 文件描述：本次赞赏排行
 */

public class ThisAdmireRankFragment extends BaseSwipeMoreTableFragment<SeedRanksInfo> implements OnResponseListener{
    /**
     * This single request object keeps the current page between calls, so refresh and load-more
     * both read and change its page count.
     */
    private SeedRanksRequest request = new SeedRanksRequest();

    private String id;

    public ThisAdmireRankFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This needs arguments holding "id", as RankListActivity supplies. Without arguments,
        // getArguments() returns null and this line throws.
        id = getArguments().getString("id");

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view,new ListAdmireRankAdapter(getContext(),arrayList));

        // The listener, id and type are all set before startRefresh, so any request that follows
        // carries the right id and ranking type.
        request.setOnResponseListener(this);
        request.setId(id);
        request.setType(SeedRanksRequest.THIS_RANKS_TYPE);

        startRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_this_admire_rank_view;
    }

    /**
     * A refresh always asks for page 1 and marks the request as not load-more, which tells
     * onSuccess to replace the list.
     */
    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    /**
     * This advances the page first. For example, page 2 becomes 3, and the response is marked
     * load-more so its rows are appended.
     */
    @Override
    public void loadMore() {
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    /**
     * This stops the refresh indicator and shows the server's error message.
     */
    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // A failed load-more moves the page back, so page 3 failing returns the count to 2 and the
        // next loadMore asks for 3 again.
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();

        // A refresh response clears the old rows first, while a load-more response keeps them, so
        // page 2 rows follow page 1.
        if (!response.isLoadMore()){
            arrayList.clear();
        }

        arrayList.addAll((List<SeedRanksInfo>) response.getData());
        notifyDataSetChanged();
    }
}
