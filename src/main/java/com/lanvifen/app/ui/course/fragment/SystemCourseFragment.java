/*
 * Shows system courses in a pull-to-refresh list that loads more pages on demand, and opens a
 * course's detail screen when a row is tapped. One CourseListRequest is set up once in
 * onActivityCreated and reused for every fetch. onRefresh and loadMore both post that request, and
 * its replies come back to this fragment's onSuccess and onFailure. Refresh resets the page to 1,
 * and each non-empty reply moves the page forward by one. arrayList is the list the adapter
 * displays, so each change to it is followed by notifyDataSetChanged.
 */
package com.lanvifen.app.ui.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseModuleInfo;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.http.request.course.CourseListRequest;
import com.lanvifen.app.ui.itemadapter.course.SystemCourseAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**系统课界面*/
public class SystemCourseFragment extends BaseSwipeMoreTableFragment<SystemInfo>implements OnResponseListener {
    private CourseModuleInfo courseModuleInfo;
    /**
     * Holds the page number and the load-more flag between calls, so it must stay the same
     * instance for the fragment's whole life.
     */
    private CourseListRequest request = new CourseListRequest();
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new SystemCourseAdapter(getContext(), arrayList));
        // The record type "3" and an empty name filter are sent with every page request.
        request.setRecordType("3");
        request.setName("");
        // The listener has to be set before the first post, or the reply would not reach onSuccess
        // or onFailure.
        request.setOnResponseListener(this);
        startRefresh();

    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        request.executePost();
    }


    @Override
    public void onRefresh() {
        // Restarts paging. For example, page 1 returns 10 items and the page becomes 2. A later
        // loadMore then asks for page 2.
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
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        courseModuleInfo = (CourseModuleInfo) response.getData();
        // The load-more flag on the response decides whether the old rows are replaced or kept. A
        // refresh clears them before adding the new ones.
        if(!response.isLoadMore()){
            arrayList.clear();
        }
        if(courseModuleInfo != null){
            List<SystemInfo> list =  courseModuleInfo.getSystemInfo();
            // The page moves forward only when rows came back. An empty or null reply leaves it
            // unchanged, so the next loadMore asks for the same page again.
            if(list != null && list.size() > 0){
                request.setPage(request.getPage() + 1);
                arrayList.addAll(list);
            }
        }
        // This runs even when nothing was added, so a refresh that returns no rows still clears
        // the list on screen.
        notifyDataSetChanged();
    }
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // The position indexes the same arrayList that was given to SystemCourseAdapter.
        SystemInfo info = arrayList.get(position);
        UISkipUtils.startSystemCourseDetailActivity(getActivity(),info.getCourseId(),info.getIsOff());

    }

}
