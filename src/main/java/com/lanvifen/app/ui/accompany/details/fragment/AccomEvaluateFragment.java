/*
 * Shows a paged list of evaluations for the id passed in the fragment arguments. onActivityCreated
 * binds the refresh layout and an adapter over the base class's arrayList, wires the request, and
 * starts a refresh. onRefresh requests page 1; loadMore requests the next page through the same
 * request object. On success, a refresh replaces the list and a load-more appends to it. On
 * failure after a load-more, the page counter is rolled back so the same page is fetched again.
 */
package com.lanvifen.app.ui.accompany.details.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomEvaluateInfo;
import com.lanvifen.app.api.http.request.accom.AccomEvaluateRequest;
import com.lanvifen.app.ui.itemadapter.accompany.AccomEvaluateListAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class AccomEvaluateFragment extends BaseSwipeMoreTableFragment<AccomEvaluateInfo> implements OnResponseListener {
    private AccomEvaluateRequest request = new AccomEvaluateRequest();
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accom_evaluate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "id" becomes an empty string, but the arguments bundle itself must exist.
        id = getArguments().getString("id", "");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new AccomEvaluateListAdapter(getContext(), arrayList));

        request.setId(id);
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
    }

    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void loadMore() {
        // The page is advanced before posting; onFailure undoes this if the load fails.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore())
            request.setPage(request.getPage() - 1);
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // The response's load-more flag decides between replacing the list and appending to it.
        if (!response.isLoadMore())
            arrayList.clear();
        arrayList.addAll((List<AccomEvaluateInfo>) response.getData());
        notifyDataSetChanged();
    }
}
