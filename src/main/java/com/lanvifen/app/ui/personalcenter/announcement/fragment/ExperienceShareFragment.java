/*
 * Lists experience-sharing notices with pull-to-refresh and paged loading, using one NoticeRequest
 * whose page field tracks progress. A refresh requests page 1 and replaces the list, and load-more
 * requests the following page and appends it. The response's isLoadMore flag decides whether a
 * result replaces or extends the list, and whether a failure undoes the page step. Tapping a row
 * opens the notice detail screen with that notice's id.
 */
package com.lanvifen.app.ui.personalcenter.announcement.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.Notice;
import com.lanvifen.app.api.http.request.personalcenter.NoticeRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.AnnouncementAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 经验分享
 */

public class ExperienceShareFragment extends BaseSwipeMoreTableFragment<Notice> implements BaseRecyclerAdapter.OnItemClickListener, OnResponseListener {

    /**
     * Adapter over arrayList, held so this fragment can register itself for item clicks after
     * binding the recycler.
     */
    private AnnouncementAdapter announcementAdapter;
    /**
     * A single request reused across calls. Its page value persists between refresh and load-more.
     */
    private NoticeRequest request = new NoticeRequest();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty_line_view from the shared common_swipe_recycler_view layout is made visible.
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        announcementAdapter = new AnnouncementAdapter(getContext(), arrayList);
        bindSwipeMoreRecycler(R.id.recycler_view, announcementAdapter);
        // Row taps reach onItemClick only through this registration.
        announcementAdapter.setOnItemClickListener(this);
        // The tag sent to the server selects the experience-sharing category.
        request.setNewsTag("经验分享");
        request.setLoadMore(false);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        // Example: on page 3, load-more sends page 4, and if that fails onFailure sets it back to
        // 3.
        request.setPage(request.getPage() + 1);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        // A refresh restarts from page 1 so paging begins again from the top.
        request.setPage(1);
        request.executePost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recycler_view;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // The position maps straight into arrayList, the list the adapter was built on.
        UISkipUtils.startNoticeDetailActivity(getContext(), arrayList.get(position).getId());
    }

    @Override
    public void onStart(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        stopRefresh();
        // Only a failed load-more reverts its page increment, and the server's error message is
        // shown in either case.
        if (baseResponse.isLoadMore())
            request.setPage(request.getPage() - 1);
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        stopRefresh();
        // A refresh result replaces the rows, and a load-more result is appended after them.
        if (!baseResponse.isLoadMore())
            arrayList.clear();
        // getData is cast unchecked to a list of Notice and added unchanged.
        arrayList.addAll((List<Notice>) baseResponse.getData());
        notifyDataSetChanged();
    }
}
