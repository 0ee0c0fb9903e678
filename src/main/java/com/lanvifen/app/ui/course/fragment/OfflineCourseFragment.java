/*
 * Lists offline courses in pages, filtered by course group and public flag that arrive as
 * broadcast messages. The fragment registers for these messages when created and unregisters in
 * onDestroy. One request with record type "1" is reused. Both refresh and load-more copy the
 * current filters into it before posting, so a new filter takes effect on the next call. onSuccess
 * clears the list on a refresh, appends on a load-more, and moves the page forward only when items
 * arrive.
 */
package com.lanvifen.app.ui.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseModuleInfo;
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.request.course.CourseListRequest;
import com.lanvifen.app.ui.itemadapter.course.OfflineCourseAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class OfflineCourseFragment extends BaseSwipeMoreTableFragment<OfflineInfo>
        implements OnResponseListener ,BroadNotifyUtils.MessageReceiver{

    /**
     * Reused for every call, so the page number it holds persists between responses.
     */
    private CourseListRequest request = new CourseListRequest();
    private CourseModuleInfo courseModuleInfo;
    /**
     * Empty strings are the unfiltered defaults until a filter message replaces them.
     */
    private  String  courseGroup  = "";
    private  String  isPublic  = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BroadNotifyUtils.addReceiver(this);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new OfflineCourseAdapter(getContext(), arrayList));
        // Record type and name are set once here; afterwards only the filters, page and load-more
        // flag change.
        request.setRecordType("1");
        request.setName("");
        request.setOnResponseListener(this);
        startRefresh();

    }

    @Override
    public void loadMore() {
        // Filters are reapplied so every page uses the same filter; the page is the one stored by
        // the last success.
        request.setCourseGroup(courseGroup);
        request.setIsPublic(isPublic);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setCourseGroup(courseGroup);
        request.setIsPublic(isPublic);
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recycler_view;
    }

    @Override
    public void onStart(BaseResponse mBaseResponse) {
    }

    @Override
    public void onFailure(BaseResponse mBaseResponse) {
        stopRefresh();
        ToastUtils.showToast(mBaseResponse.getError_msg());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(BaseResponse mBaseResponse) {
        stopRefresh();
        courseModuleInfo = (CourseModuleInfo) mBaseResponse.getData();
        // The list is cleared before the null check, so a refresh with null data empties the list,
        // while a load-more with null data keeps it.
        if (!mBaseResponse.isLoadMore())
            arrayList.clear();
        if (courseModuleInfo == null) {
            notifyDataSetChanged();
            return;
        }
        /*线下课程的数据*/
        List<OfflineInfo> offlineInfo = courseModuleInfo.getOfflineInfo();
        if (offlineInfo != null && offlineInfo.size() > 0) {
            // Example: a refresh posts page 1 and, if items come back, stores 2 for the next
            // load-more; an empty page leaves it unchanged.
            request.setPage(request.getPage() + 1);
            arrayList.addAll(offlineInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        OfflineInfo offlineInfo = arrayList.get(position);
        // The detail screen gets the course id, its type name and its off flag.
        UISkipUtils.startOfflineCourseDetailActivity(getActivity(), offlineInfo.getId(), offlineInfo.getTypeName(), offlineInfo.getIsOff());
    }

    @Override
    public void onMessage(int typeAction, Bundle data) {
        // OFFLINE_COURSE_FILTER carries courseGroup and isPublic. A message without a bundle is
        // ignored, and missing keys set the filter to null.
        if (typeAction == NotifyContaces.OFFLINE_COURSE_FILTER) {
            if (data != null) {
                courseGroup = data.getString("courseGroup");
                isPublic = data.getString("isPublic");
                startRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops filter messages from reaching a destroyed fragment.
        BroadNotifyUtils.removeReceiver(this);
    }

}
