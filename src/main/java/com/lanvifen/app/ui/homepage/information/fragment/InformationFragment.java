/*
 * Shows a paged, pull-to-refresh list of news items for one tag taken from the fragment's
 * arguments. A single request is set up once with record type 3 and the tag. onRefresh reposts it
 * from page 1, loadMore reposts it from the current page, and onSuccess replaces or extends the
 * list and advances the page. The fragment also listens for broadcast messages and refreshes when
 * one carries record type 3; tapping an item opens its detail screen.
 */
package com.lanvifen.app.ui.homepage.information.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.request.community.TaggedNewsListRequest;
import com.lanvifen.app.ui.itemadapter.information.InformationAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class InformationFragment extends BaseSwipeMoreTableFragment<NewsInfo>
        implements BaseRecyclerAdapter.OnItemClickListener, OnResponseListener, BroadNotifyUtils.MessageReceiver{
    private TaggedNewsListRequest request = new TaggedNewsListRequest();
    private String newTag;

    @Override
    public int getLayoutId() {
        // Registers for broadcasts as the layout is requested; onDestroy removes the registration.
        BroadNotifyUtils.addReceiver(this);
        return R.layout.common_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be non-null; a missing type yields an empty tag.
        newTag = getArguments().getString("type", "");
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new InformationAdapter(getContext(), arrayList));
        // Record type 3 ties this list to the value onMessage filters on and the one passed to the
        // detail screen.
        request.setRecordType("3");
        request.setNewsTag(newTag);
        request.setLoadMore(false);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        // Uses the page left by the previous success, so no page arithmetic happens here.
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        if (request != null) {
            request.setLoadMore(false);
            request.setPage(1);
            request.executePost();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        UISkipUtils.startInfoDetailActivity(getActivity(), arrayList.get(position), 3);
    }

    @Override
    public void onStart(BaseResponse rsp) {

    }

    @Override
    public void onFailure(BaseResponse rsp) {
        stopRefresh();
        ToastUtils.showToast(rsp.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse rsp) {
        stopRefresh();
        if (rsp.getData() != null){
            // The page advances after every non-null result: a refresh posts page 1, success moves
            // it to 2, and the next loadMore asks for page 2. A failure leaves the page unchanged,
            // so a retry repeats it.
            request.setPage(request.getPage() + 1);
            // A result whose load-more flag is off replaces the list; otherwise it is appended.
            if (!rsp.isLoadMore()) {
                arrayList.clear();
            }
            arrayList.addAll((List<NewsInfo>) rsp.getData());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(int msgWhat, Bundle bundle) {
        // msgWhat is ignored; any message whose bundle has recordType 3 triggers a full refresh,
        // and a missing key reads as 0.
        if (bundle != null){
            int recordType = bundle.getInt("recordType");
            if (recordType == 3){
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }
}
