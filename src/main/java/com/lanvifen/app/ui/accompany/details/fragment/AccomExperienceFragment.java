/*
 * Lists companion-experience entries page by page for the id passed in the arguments, and opens
 * the detail screen for a tapped entry. onRefresh posts page 1 and replaces the list on success.
 * loadMore posts the next page and appends on success. A failed load-more steps the page counter
 * back, so the next attempt asks for the same page.
 */
package com.lanvifen.app.ui.accompany.details.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomExperInfo;
import com.lanvifen.app.api.http.request.accom.AccomExperienceRequest;
import com.lanvifen.app.ui.itemadapter.accompany.AccomExperiListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class AccomExperienceFragment extends BaseSwipeMoreTableFragment<AccomExperInfo> implements OnResponseListener {
    private AccomExperienceRequest request = new AccomExperienceRequest();
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accom_experience;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "id" falls back to an empty string; the arguments bundle must be present.
        id = getArguments().getString("id", "");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new AccomExperiListAdapter(getContext(),arrayList));

        request.setId(id);
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // The adapter is built over this same arrayList, so the position indexes the tapped entry,
        // which is passed whole to the detail activity.
        UISkipUtils.startAccomExperDetailsActivity(getActivity(),arrayList.get(position));
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        request.setPage(1);
        request.executePost();
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        // The page is incremented before the post and reverted in onFailure when the load fails.
        request.setPage(request.getPage()+1);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
        // Only a failed load-more rolls the page back; a failed refresh leaves it as it is.
        if(response.isLoadMore())
            request.setPage(request.getPage()-1);
        stopRefresh();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // A refresh clears the old entries before the new page is added.
        if(!response.isLoadMore())
            arrayList.clear();
        arrayList.addAll((List<AccomExperInfo>) response.getData());
        notifyDataSetChanged();
    }
}
