/*
 * Shows teacher search results in a pull-to-refresh list that can load further pages. One
 * TeacherListRequest, built with the fragment, is reused for every query. A host stores the
 * keyword through searchKeyword, and a refresh or load-more then posts the request. Responses come
 * back to this fragment's onSuccess or onFailure. The request's page number is the shared state: a
 * refresh with a keyword sets it to 1, and each non-empty result advances it by one.
 */
package com.lanvifen.app.ui.homepage.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.TeacherListInfo;
import com.lanvifen.app.api.http.request.famousteacher.TeacherListRequest;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.TopTeacherAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * @Description:搜索--DN名师
 */

public class SearchDNTeacherFragment extends BaseSwipeMoreTableFragment<TeacherListInfo> implements OnResponseListener {

    //获取toptacher列表请求类
    private TeacherListRequest request;

    public SearchDNTeacherFragment() {
        // Built at construction, so searchKeyword can store a keyword even before
        // onActivityCreated runs.
        request = new TeacherListRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_commend_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new TopTeacherAdapter(getContext(), arrayList));
        // Registered before the first refresh so that responses reach onSuccess and onFailure
        // here.
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        // Without a keyword no page is requested, and the page number is left as it was.
        if (TextUtils.isEmpty(request.getItemName())) {
            ToastUtils.showToast("请输入搜索内容！");
        } else {
            request.setLoadMore(true);
            request.executePost();
        }
    }

    @Override
    public void onRefresh() {
        // With no keyword, no query is posted: the list is emptied and the page reset to 1. The
        // indicator is stopped here because no response will arrive to stop it.
        if (TextUtils.isEmpty(request.getItemName())) {
            ToastUtils.showToast("请输入搜索内容！");
            stopRefresh();
            arrayList.clear();
            request.setPage(1);
            notifyDataSetChanged();
        } else {
            request.setPage(1);
            // Marks this as a fresh query; onSuccess clears the list when the response does not
            // report load-more.
            request.setLoadMore(false);
            request.executePost();
        }
    }

    public void searchKeyword(String searchValue) {
        // Only stores the keyword; nothing is fetched until the next refresh or load-more.
        request.setItemName(searchValue);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // The position indexes arrayList, the same list handed to the adapter, so the clicked
        // row's teacher id opens its detail page.
        TeacherListInfo data = arrayList.get(position);
        UISkipUtils.startTopTeacherDetailActivity(getContext(), data.getId());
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
        // Stopped first so the indicator ends even when the data is null and the method returns
        // early.
        stopRefresh();
        if (response.getData() == null) {
            return;
        }
        if (!response.isLoadMore()) {//重新刷新添加内容
            arrayList.clear();
        }
        // Unchecked cast: the response data is taken to be a list of teachers.
        List<TeacherListInfo> teachers = (List<TeacherListInfo>) response.getData();
        arrayList.addAll(teachers);
        notifyDataSetChanged();
        // After a refresh the page is 1, so a 10-item result is appended and the page becomes 2
        // for the next load-more. An empty result leaves the page unchanged and shows "no more
        // data" when paging, or "nothing found, search again" after a refresh.
        if (teachers.size() == 0) {
            ToastUtils.showToast(response.isLoadMore() ? "没有更多数据了" : "没有找到相关内容,请重新搜索");
        } else {
            request.setPage(request.getPage() + 1);
        }
    }

}
