/*
 * Shows a paged, pull-to-refresh list of news records of record type "2". The activity is both the
 * listener of its single NewsListRequest and a broadcast receiver. A refresh restarts at page 1
 * and replaces the list, load-more appends the next page, and each success advances the page
 * counter. A broadcast whose bundle carries recordType 2 reloads the list. Tapping an item opens
 * its detail screen with type 2.
 */
package com.lanvifen.app.ui.homepage.obachannel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.request.homepage.obachannel.NewsListRequest;
import com.lanvifen.app.ui.itemadapter.obachannel.ObaInfoAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class AcademicColumnActivity extends BaseSwipeMoreTableActivity<NewsInfo> implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.empty_line_view)
    View emptyLineView;

    /**
     * One request object is reused for every page, so its page counter is the paging state shared
     * by onRefresh, loadMore and onSuccess.
     */
    private NewsListRequest request = new NewsListRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_swipe);
        // Paired with removeReceiver in onDestroy, so onMessage is only delivered while this
        // activity exists.
        BroadNotifyUtils.addReceiver(this);
        emptyLineView.setVisibility(View.VISIBLE);
        navigationView.setTitle("学术专栏");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ObaInfoAdapter(this, arrayList));
        // The same record type "2" is checked in onMessage and passed to the detail screen in
        // onItemClick.
        request.setRecordType("2");
        request.setOnResponseListener(this);
        // The list loads on opening, as on the other list screens.
        startRefresh();
    }

    @Override
    public void loadMore() {
        // Keeps the current page number, which onSuccess has already moved past the last loaded
        // page; after a first refresh succeeds the page is 2, so this fetches page 2.
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        if (request != null) {
            // Page 1 with loadMore false makes onSuccess clear the old rows before adding the new
            // ones.
            request.setPage(1);
            request.setLoadMore(false);
            request.executePost();
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The page advances after every success, for refresh and load-more alike: a refresh sends
        // page 1 and leaves 2 for the next loadMore.
        request.setPage(request.getPage() + 1);
        // A response not flagged as load-more replaces the list; a flagged one is appended.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        List<NewsInfo> list = (List<NewsInfo>) response.getData();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
        super.onItemClick(vh, view, position);
        // position indexes arrayList, the list the adapter was built on; 2 matches the record type
        // of the request.
        UISkipUtils.startInfoDetailActivity(this, arrayList.get(position), 2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }


    @Override
    public void onMessage(int what, Bundle bundle) {
        // The null check guards getInt; a bundle without the key yields 0, which matches no record
        // type here, so only recordType 2 triggers a reload.
        if(bundle!=null&&2==bundle.getInt("recordType")){
            onRefresh();
        }
    }
}
