/*
 * Shows a screen with a carousel of featured teacher guides above a two-column grid of area tags.
 * onCreate builds two requests that both report to this activity: request type 1 is for the
 * carousel and type 2 is for the area tags. Each refresh posts both requests, and onSuccess uses
 * that type to send each response either to the carousel or into the grid's list. Tapping a
 * carousel item opens either a teacher detail page or a web page, and tapping an area tag opens
 * the teacher list for that tag's id.
 */
package com.lanvifen.app.ui.homepage.famousteacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.AreaTagInfo;
import com.lanvifen.app.api.data.famousteacher.TeacherGuideInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.famousteacher.TagListRequest;
import com.lanvifen.app.api.http.request.famousteacher.TeacherGuideListRequest;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 动能名师
 */
public class FamousTeacherActivity extends BaseSwipeTableActivity<AreaTagInfo>
        implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.banner)
    HPCarouseView<TeacherGuideInfo> banner;

    private TeacherGuideListRequest teacherRequest;
    private TagListRequest tagListRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_teacher);
        navigationView.setTitle("动能名师");
        bindRefreshLayout(R.id.refresh_layout);
        // The adapter is handed the inherited arrayList itself, so onSuccess can change the grid
        // by clearing and refilling that same list and then notifying.
        bindSwipeRecycler(R.id.recycler_view, new GridLayoutManager(this, 2), new FamousTeacherAdapter(this, arrayList));
        teacherRequest = new TeacherGuideListRequest();//轮播图请求
        teacherRequest.setOnResponseListener(this);
        // Types 1 and 2 are what onSuccess switches on to tell the two responses apart, so each
        // request's value must stay distinct and match its case there.
        teacherRequest.setRequestType(1);
        teacherRequest.setRecordType(2);//2名师
        tagListRequest = new TagListRequest();//标签（专区）
        tagListRequest.setRequestType(2);
        tagListRequest.setOnResponseListener(this);

        startRefresh(true);
    }


    private void initBanner(final List<TeacherGuideInfo> teacherGuides) {
        // A null or empty list leaves the carousel untouched, with no data set, no click listener
        // attached and no carousel started.
        if (null != teacherGuides && teacherGuides.size() != 0) {
            banner.setHPCarouseData(teacherGuides);
            banner.setOnHpCarouselItemClickListener(new HPCarouseView.OnHpCarouselItemClickListener() {
                @Override
                public void hpCarouselItemClick(int index, Object obj) {
                    // A teacher id other than the string "0" opens that teacher's detail page.
                    // With id "0", the item's content is appended to the host URL and opened in a
                    // web page titled 详情.
                    if (!teacherGuides.get(index).getTeacherId().equals("0"))//有老师id,说明未链接，直接跳转到老师详情
                        UISkipUtils.startTopTeacherDetailActivity(FamousTeacherActivity.this, teacherGuides.get(index).getTeacherId());
                    else
                        UISkipUtils.startWebCommentActivity(FamousTeacherActivity.this, HttpUrlManager.HOST_URL + teacherGuides.get(index).getContent(), "详情");
                }
            });
            banner.startHPCarousel();
        }
    }

    @Override
    public void onRefresh() {
        tagListRequest.setTagType("区域管理");
        //传tagType(type)=区域管理 获取区域标签
        teacherRequest.executePost();
        tagListRequest.executePost();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View itemView, int position) {
        super.onItemClick(vh, itemView, position);
        UISkipUtils.startTopTeacherListActivity(this, arrayList.get(position).getId());//地区名称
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
        switch (response.getRequestType()) {
            case 1:
                //轮播图
                List<TeacherGuideInfo> data = (List<TeacherGuideInfo>) response.getData();
                initBanner(data);

                break;
            // The list is replaced rather than appended, so repeated refreshes do not duplicate
            // tags, and the grid is notified only after the refill.
            case 2:
                //区域标签
                arrayList.clear();
                arrayList.addAll((List<AreaTagInfo>) response.getData());
                notifyDataSetChanged();
                break;
        }
    }
}
