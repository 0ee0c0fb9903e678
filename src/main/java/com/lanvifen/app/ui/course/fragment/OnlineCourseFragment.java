/*
 * Lists online courses in pages using a reused request with record type "2", filtered by course
 * type, course group and public flag. Refresh and load-more copy all three filters into the
 * request before posting, and onSuccess replaces or extends the list and advances the page when
 * items arrive. Broadcast messages either replace the filters and reload, or add one to the play
 * count of the course at a given list index and redraw only that row. A tap opens the course
 * detail activity with the course id and the tapped index.
 */
package com.lanvifen.app.ui.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseModuleInfo;
import com.lanvifen.app.api.data.course.OnlineInfo;
import com.lanvifen.app.api.http.request.course.CourseListRequest;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.itemadapter.course.OnlineCourseAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class OnlineCourseFragment extends BaseSwipeMoreTableFragment<OnlineInfo>
        implements OnResponseListener,BroadNotifyUtils.MessageReceiver{

    private CourseModuleInfo courseModuleInfo;
    private CourseListRequest request = new CourseListRequest();
    private String  courseType  = "";
    private String  courseGroup  = "";
    private String  isPublic  = "";
    /**
     * Kept so a play-count change can redraw a single row instead of the whole list.
     */
    private OnlineCourseAdapter onlineCourseAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BroadNotifyUtils.addReceiver(this);
        getView().findViewById(R.id.empty_line_view).setVisibility(View.VISIBLE);
        bindRefreshLayout(R.id.refresh_layout);
        onlineCourseAdapter = new OnlineCourseAdapter(getContext(), arrayList);
        bindSwipeMoreRecycler(R.id.recycler_view,onlineCourseAdapter);
        request.setRecordType("2");
        request.setName("");
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        request.setCourseGroup(courseGroup);
        request.setIsPublic(isPublic);
        // All three filters are reapplied so load-more pages match the first page's filter.
        request.setCourseType(courseType);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setCourseGroup(courseGroup);
        request.setIsPublic(isPublic);
        request.setCourseType(courseType);
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recycler_view;
    }

    @Override
    public void onStart(BaseResponse mBaseResponse) {}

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
        // Cleared before the null check, so a refresh with null data leaves an empty list, while a
        // load-more keeps its items.
        if (!mBaseResponse.isLoadMore())
            arrayList.clear();
        if (courseModuleInfo == null) {
            notifyDataSetChanged();
            return;
        }
        /*线上课程的数据*/
        List<OnlineInfo> onlineInfo = courseModuleInfo.getOnlineInfo();
        if (onlineInfo != null && onlineInfo.size() > 0){
            arrayList.addAll(onlineInfo);
            // Example: after a refresh posts page 1 and items arrive, page becomes 2 for the next
            // load-more; an empty page keeps it.
            request.setPage(request.getPage() + 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        OnlineInfo onlineInfo = arrayList.get(position);
        Intent intent = new Intent(getActivity(),OnlineCourseDetailActivity.class);
        intent.putExtra("courseId",onlineInfo.getId());
        // The index refers to the list as it is at tap time.
        intent.putExtra("position",position);
        startActivity(intent);
    }

    @Override
    public void onMessage(int typeAction, Bundle data) {
        // Messages without a bundle are ignored for both actions.
        if (data != null) {
            // ONLINE_COURSE_FILTER replaces all three filters and reloads from page 1.
            if (typeAction == NotifyContaces.ONLINE_COURSE_FILTER) {
                courseType = data.getString("courseType");
                courseGroup = data.getString("courseGroup");
                isPublic = data.getString("isPublic");
                startRefresh();
            }else if (typeAction == NotifyContaces.UPDATE_VIDEO_PLAY_COUNT){
                // Bundle.getInt gives 0 when the key is absent, so such a message counts against
                // the first item.
                int position = data.getInt("position");
                // Indexes outside the current list are dropped; for example, position 5 on a
                // 3-item list changes nothing.
                if (position >= 0 && arrayList != null && position < arrayList.size()) {
                    OnlineInfo onlineInfo = arrayList.get(position);
                    int counts = onlineInfo.getVedioPalys();
                    // The count is raised only in the local item; no request is sent.
                    onlineInfo.setVedioPalys(counts + 1);
                    onlineCourseAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops filter and play-count messages from reaching a destroyed fragment.
        BroadNotifyUtils.removeReceiver(this);
    }
}
