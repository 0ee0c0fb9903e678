/*
 * Shows a paged, pull-to-refresh list of past live sessions, fetched with one reusable request
 * whose page number this activity keeps in step with the results. A refresh asks for page 1 and
 * replaces the list, and a load-more asks for the next page and appends to it. On a failed
 * load-more the page is moved back, so the missed page is asked for again.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.SeedHistoryInfo;
import com.lanvifen.app.api.http.request.personalcenter.DirectSeedHistoryRequest;
import com.lanvifen.app.ui.itemadapter.direct.ListSeedHistoryAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * Description :直播历史
 */

public class DirectSeedHistoryActivity extends BaseSwipeMoreTableActivity<SeedHistoryInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private DirectSeedHistoryRequest request = new DirectSeedHistoryRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_seed_list);

        navigationView.setTitle("直播历史");

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view,new ListSeedHistoryAdapter(this,arrayList));

        // Registered before startRefresh so that the very first response already reaches the
        // callbacks below.
        request.setOnResponseListener(this);

        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void loadMore() {
        // The page is advanced before sending, and onFailure undoes this step. For example, if
        // page 3 fails the page drops back to 2, so the next load-more retries 3.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        stopRefresh();
        if (baseResponse.isLoadMore() && request.getPage() > 1)
            request.setPage(request.getPage() - 1);
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        stopRefresh();
        // The load-more flag comes back on the response itself. Clearing only when it is false is
        // what lets later pages pile up below earlier ones.
        if(!baseResponse.isLoadMore())
            arrayList.clear();
        // The response data is cast unchecked to a list of history entries.
        arrayList.addAll((List<SeedHistoryInfo>) baseResponse.getData());
        notifyDataSetChanged();
    }
}
