/*
 * Shows system course search results in a pull-to-refresh list with paging. It queries through one
 * CourseListRequest whose record type is fixed to "3", and it reads the system list from a
 * CourseModuleInfo. searchKeyword stores the name, and onRefresh or loadMore posts the request.
 * onSuccess replaces or appends rows and advances the page. The same request object keeps the
 * keyword, page and load-more flag between calls.
 */
package com.lanvifen.app.ui.homepage.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseModuleInfo;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.http.request.course.CourseListRequest;
import com.lanvifen.app.ui.course.SystemCourseDetailActivity;
import com.lanvifen.app.ui.itemadapter.course.SystemCourseAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

/**
 * @Description:搜索--系统课程
 */

public class SearchServerCourseFragment extends BaseSwipeMoreTableFragment<SystemInfo> implements OnResponseListener {

    //获取课程列表请求类
    private CourseListRequest request;

    public SearchServerCourseFragment() {
        // Built at construction, so searchKeyword works before onActivityCreated.
        request = new CourseListRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new SystemCourseAdapter(getContext(), arrayList));
        request.setOnResponseListener(this);
        // Set once, so every query here uses record type "3"; only the name and page vary.
        request.setRecordType(String.valueOf(3));
        startRefresh();
    }

    @Override
    public void loadMore() {
        // With no keyword, a prompt is shown and no page is requested.
        if (TextUtils.isEmpty(request.getName())) {
            ToastUtils.showToast("请输入搜索内容！");
        } else {
            request.setLoadMore(true);
            request.executePost();
        }
    }

    @Override
    public void onRefresh() {
        // Reset ahead of the keyword check, so an empty search also sends paging back to page 1.
        request.setPage(1);
        if (TextUtils.isEmpty(request.getName())) {
            ToastUtils.showToast("请输入搜索内容！");
            // Stopped here because no request is posted and no response will end the refresh.
            stopRefresh();
            arrayList.clear();
            notifyDataSetChanged();
        } else {
            // A fresh query; onSuccess clears old rows when the response does not report
            // load-more.
            request.setLoadMore(false);
            request.executePost();
        }
    }

    public void searchKeyword(String searchValue) {
        // Stores the name only; nothing runs until the next refresh or load-more.
        request.setName(searchValue);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        Intent intent;
        intent = new Intent(getContext(), SystemCourseDetailActivity.class);
        // This list passes getCourseId under "courseId", read from the arrayList row backing the
        // adapter.
        intent.putExtra("courseId", arrayList.get(position).getCourseId());
        startActivity(intent);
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
        // Stopped before the null checks so the indicator ends even on an early return.
        stopRefresh();
        // Unchecked cast; null data or a null system list leaves the current rows as they are.
        CourseModuleInfo info = (CourseModuleInfo) response.getData();
        if (info == null || info.getSystemInfo() == null) {
            return;
        }
        if (!response.isLoadMore()) {//重新刷新添加内容
            arrayList.clear();
        }
        arrayList.addAll(info.getSystemInfo());
        notifyDataSetChanged();
        // After a refresh, 10 rows move the page from 1 to 2 for the next load-more. Zero rows
        // keep the page and show "no more data" when paging or "nothing found" after a refresh.
        if (info.getSystemInfo().size() == 0) {
            ToastUtils.showToast(response.isLoadMore() ? "没有更多数据了" : "没有找到相关内容,请重新搜索");
        } else {
            request.setPage(request.getPage() + 1);
        }
    }
}
