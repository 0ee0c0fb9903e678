/*
 * Shows a pull-to-refresh, load-more list of news items from one reused `TaggedNewsListRequest`
 * with record type "6". A refresh asks for page 1 and replaces the list; a load-more asks for the
 * next page and appends to it. The response's load-more flag tells `onSuccess` and `onFailure`
 * which case they are finishing. Tapping an item opens its detail page in a web comment screen.
 */
package com.lanvifen.app.ui.community.dynamic;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.TaggedNewsListRequest;
import com.lanvifen.app.ui.itemadapter.community.CommunityDynamicAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class CommunityDynamicActivity extends BaseSwipeMoreTableActivity<NewsInfo> implements OnResponseListener {
    private NavigationView navigationView;
    /**
     * This one request object carries the current page number across refresh and load-more calls.
     */
    private TaggedNewsListRequest request=new TaggedNewsListRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_dynamic);
        navigationView= (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("社区动态");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new CommunityDynamicAdapter(this, arrayList));
        request.setOnResponseListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh runs on every resume, so the list reloads when the user comes back from a
        // detail screen.
        startRefresh(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // The detail URL is built by formatting the item's id into the `getNewsDetail` pattern.
        UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.getNewsDetail,
                arrayList.get(position).getId()), "详情");
    }
    @Override
    public void loadMore() {
        request.setLoadMore(true);
        request.setRecordType("6");
        // The page number goes up before the call. For example, page 2 becomes 3, and if that call
        // fails, `onFailure` sets it back to 2.
        request.setPage(request.getPage()+1);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        request.setRecordType("6");
        // A refresh always restarts at page 1, whatever page load-more had reached.
        request.setPage(1);
        request.executePost();
   }

    @Override
    public void onStart(BaseResponse request) {

    }

    @Override
    public void onFailure(BaseResponse request) {
        stopRefresh();
        // The parameter shadows the field, so `this.request` is the reused request. Only a failed
        // load-more rolls back its page, because a refresh is always page 1.
        if (request.isLoadMore()) this.request.setPage(this.request.getPage()-1);
        ToastUtils.showToast(request.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse request) {
        stopRefresh();
        // A refresh replaces the list, while a load-more keeps the existing items and appends the
        // new page.
        if (!request.isLoadMore()) arrayList.clear();
        arrayList.addAll((Collection<? extends NewsInfo>) request.getData());
        notifyDataSetChanged();
    }
}
