/*
 * Shows a paged, pull-to-refresh list of online courses for the id passed in the fragment
 * arguments, using one CourseListRequest for both refresh and load-more. onRefresh resets to page
 * 1 and onSuccess then replaces the list, while loadMore advances the page and onSuccess appends.
 * onFailure rolls the page back so a failed page is asked for again. Tapping a row opens the
 * course detail for its courseId when logged in, otherwise the login screen.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher.teacherdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OnlineInfo;
import com.lanvifen.app.api.http.request.famousteacher.CourseListRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.itemadapter.course.OnlineCourseAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class TopTeacherCourseListFragment extends BaseSwipeMoreTableFragment<OnlineInfo> implements OnResponseListener {

    /**
     * Single request reused for every fetch; its page counter is the only record of how far the
     * list has been loaded, so it must exist before refresh or loadMore runs.
     */
    private CourseListRequest request ;
    private String id ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_teacher_course_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        id = getArguments().getString("id");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new OnlineCourseAdapter(getContext(),arrayList));
        request = new CourseListRequest();
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        // The page advances before sending, for example from 1 to 2; onFailure undoes this step if
        // that fetch fails.
        request.setPage(request.getPage() + 1);
        request.setId(id);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        // A refresh always starts again from page 1, whatever loadMore reached before.
        request.setPage(1);
        request.setId(id);
        request.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        if(LoadStore.getInstances().isLogin()){
            // position indexes arrayList directly, so it relies on the adapter showing this same
            // list in the same order.
            OnlineInfo onlineInfo = arrayList.get(position);
            Intent intent = new Intent(getActivity(), OnlineCourseDetailActivity.class);
            intent.putExtra("courseId", onlineInfo.getCourseId());
            startActivity(intent);
        }else{
            UISkipUtils.startLoginActivity(getActivity());
        }
    }

    @Override
    public void onStart(BaseResponse request) {

    }

    @Override
    public void onFailure(BaseResponse request) {
        stopRefresh();
        // The parameter shadows the field, so this.request reaches the shared request; a failed
        // load-more turns page 3 back into 2, and the next loadMore asks for 3 again.
        if(request.isLoadMore()){
            this.request.setPage(this.request.getPage() - 1);
        }
        ToastUtils.showToast(request.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse request) {
        stopRefresh();
        if(!request.isLoadMore()){
            arrayList.clear();
        }
        // getData is treated as a collection of OnlineInfo; refresh results fill the list just
        // cleared, load-more results go after the existing rows.
        arrayList.addAll((Collection<? extends OnlineInfo>) request.getData());
        notifyDataSetChanged();
    }
}
