/*
 * Shows offline course search results in a pull-to-refresh list with paging. It queries through
 * one CourseListRequest whose record type is fixed to "1", and it reads the offline list from a
 * CourseModuleInfo. searchKeyword stores the name, and a refresh or load-more posts the request.
 * onSuccess replaces or appends rows and advances the page. No query is posted when the view is
 * created, so the list stays empty until a refresh or load-more is triggered.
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
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.request.course.CourseListRequest;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.ui.itemadapter.course.OfflineCourseAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

/**
 * @Description:搜索--线下课程
 */

public class SearchUnlineCourseFragment extends BaseSwipeMoreTableFragment<OfflineInfo> implements OnResponseListener {

    //获取课程列表请求类
    private CourseListRequest request;

    public SearchUnlineCourseFragment() {
        // Built at construction, so a keyword can be stored before the view exists.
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
        bindSwipeMoreRecycler(R.id.recycler_view, new OfflineCourseAdapter(getContext(), arrayList));
        request.setOnResponseListener(this);
        // Set once; all queries from this fragment carry record type "1". No refresh is started
        // here, unlike the other search lists.
        request.setRecordType(String.valueOf(1));
    }

    @Override
    public void loadMore() {
        // Paging without a keyword only prompts the user; no request is posted.
        if (TextUtils.isEmpty(request.getName())) {
            ToastUtils.showToast("请输入搜索内容！");
        } else {
            request.setLoadMore(true);
            request.executePost();
        }
    }

    @Override
    public void onRefresh() {
        // With no keyword the list is emptied and the indicator stopped. The page number is left
        // unchanged on this path, because it is reset only when a query is actually posted.
        if (TextUtils.isEmpty(request.getName())) {
            ToastUtils.showToast("请输入搜索内容！");
            stopRefresh();
            arrayList.clear();
            notifyDataSetChanged();
        } else {
            // Restart at page 1 and mark a fresh query, so onSuccess replaces the rows when the
            // response does not report load-more.
            request.setPage(1);
            request.setLoadMore(false);
            request.executePost();
        }
    }

    public void searchKeyword(String searchValue) {
        // Stores the name only; the search runs on the next refresh or load-more.
        request.setName(searchValue);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        Intent intent;
        // The row comes from arrayList, which backs the adapter. Its id, type name and off flag go
        // to the detail screen as "courseId", "courseType" and "isOff".
        OfflineInfo infoBean = arrayList.get(position);
        intent = new Intent(getContext(), OfflineCourseDetailActivity.class);
        intent.putExtra("courseId", infoBean.getId());
        intent.putExtra("courseType", infoBean.getTypeName());
        intent.putExtra("isOff", infoBean.getIsOff());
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
        // Stopped first so the indicator ends even when the method returns early.
        stopRefresh();
        // Unchecked cast; null data or a null offline list returns without changing the rows.
        CourseModuleInfo info = (CourseModuleInfo) response.getData();
        if (info == null || info.getOfflineInfo() == null) {
            return;
        }
        if (!response.isLoadMore()) {//重新刷新添加内容
            arrayList.clear();
        }
        arrayList.addAll(info.getOfflineInfo());
        notifyDataSetChanged();
        // A 10-row page is appended and moves the page from 1 to 2. An empty page keeps the number
        // and shows "no more data" when paging or "nothing found, search again" after a refresh.
        if (info.getOfflineInfo().size() == 0) {
            ToastUtils.showToast(response.isLoadMore() ? "没有更多数据了" : "没有找到相关内容,请重新搜索");
        } else {
            request.setPage(request.getPage() + 1);
        }
    }

}
