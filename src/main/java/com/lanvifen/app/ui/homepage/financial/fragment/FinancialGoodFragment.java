/*
 * Shows a pull-to-refresh, paged list of offline course entries loaded by a FinancialListRequest
 * of the goods type, and opens the offline course detail screen when an entry is tapped.
 * onActivityCreated binds the layout, the adapter and the request, then starts a refresh.
 * onRefresh and loadMore set the page and the load-more flag on the one shared request and post
 * it. The result comes back to this fragment through onSuccess or onFailure. The payload is a
 * CourseModuleInfo, and its offline list is merged into the base class's arrayList, which the
 * adapter also reads.
 */
package com.lanvifen.app.ui.homepage.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseModuleInfo;
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.request.homepage.financial.FinancialListRequest;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.ui.itemadapter.course.OfflineCourseAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 理财 精品课程
 */
public class FinancialGoodFragment extends BaseSwipeMoreTableFragment<OfflineInfo> implements OnResponseListener {

    /**
     * One request object is reused for every post, so its page number is the only record of how
     * far the list has been loaded.
     */
    private FinancialListRequest request = new FinancialListRequest();

    /**
     * Holds the payload of the latest successful response and is overwritten each time; it is null
     * when that response carried no data.
     */
    private CourseModuleInfo courseModuleInfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new OfflineCourseAdapter(getContext(), arrayList));
        // The type must be set before startRefresh so that the very first post already asks for
        // this list.
        request.setType(FinancialListRequest.FQ_TYPE_GOODS);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recycler_view;
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // A failed load-more steps the page back, so the next loadMore asks for the same page
        // again: if page 3 fails, the page returns to 2 and the next scroll posts page 3.
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        courseModuleInfo = (CourseModuleInfo) response.getData();
        // A refresh replaces the list, so the old rows are cleared and the adapter is notified
        // before the new page is added.
        if (!response.isLoadMore()) {
            arrayList.clear();
            notifyDataSetChanged();
        }

        if (courseModuleInfo != null) {
            List<OfflineInfo> list = courseModuleInfo.getOfflineInfo();
            // On a refresh the list is always re-shown, even if empty, so an empty result shows an
            // empty list; a load-more that returns null or no items leaves both the rows and the
            // adapter untouched.
            if (!response.isLoadMore() || (list != null && list.size() > 0)) {
                if (list != null) {
                    arrayList.addAll(list);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        super.onItemClick(holder, v, position);
        // position indexes arrayList directly, because that is the same list the adapter was built
        // on.
        OfflineInfo infoBean = arrayList.get(position);
        Intent intent = new Intent(getActivity(), OfflineCourseDetailActivity.class);
        intent.putExtra("courseId",infoBean.getId());
        intent.putExtra("courseType",infoBean.getTypeName());
        startActivity(intent);
    }
}
