/*
 * Lists communities the user can browse when viewing "my community", under a banner of teacher
 * guide entries. A refresh posts only the banner request, type 2. On success it attaches the
 * header, fills the banner, and only then posts page 1 of the community search, type 1. So the
 * community list loads only after the banner request succeeds. Load-more fetches the next search
 * page, and a failed page is rolled back so it can be retried.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityListByProvinceInfo;
import com.lanvifen.app.api.data.famousteacher.TeacherGuideInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.SearchCommunityRequest;
import com.lanvifen.app.api.http.request.famousteacher.TeacherGuideListRequest;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.ui.itemadapter.community.ComListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;
import java.util.List;

public class MyComnNoneActivity extends BaseSwipeMoreTableActivity<CommunityListByProvinceInfo> implements OnResponseListener {

    private NavigationView navigationView;
    private SearchCommunityRequest request;

    private HPCarouseView banner;
    private View headView;
    private TeacherGuideListRequest teacherRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comn_none);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("我的社区");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ComListAdapter(this, arrayList));

        // Inflated once with no parent; it is attached only when banner data arrives.
        headView = LayoutInflater.from(this).inflate(R.layout.head_my_com_none, null);
        banner = (HPCarouseView) headView.findViewById(R.id.banner);

        request = new SearchCommunityRequest();
        request.setRequestType(1);
        request.setOnResponseListener(this);
        teacherRequest = new TeacherGuideListRequest();
        teacherRequest.setOnResponseListener(this);
        teacherRequest.setRequestType(2);
        teacherRequest.setRecordType(4);
        startRefresh(true);
    }

    @Override
    public void loadMore() {
        // The page is bumped before posting; onFailure undoes it, so page 3 failing returns the
        // counter to 2.
        request.setLoadMore(true);
        request.setPage(request.getPage() + 1);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        // Resets paging but posts only the banner request; the community request follows from its
        // success.
        request.setLoadMore(false);
        request.setPage(1);
        teacherRequest.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // Passing false leaves the join button visible on the introduction screen.
        UISkipUtils.startMyComIntroduceActivity(this, arrayList.get(position).getId(), false);
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed community load-more rolls the page back. A failed banner request means the
        // community list is not requested until the next refresh.
        if (response.getRequestType() == 1 && response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()){
            case 1:
                stopRefresh();
                if (!response.isLoadMore()){
                    arrayList.clear();
                }
                arrayList.addAll((Collection<? extends CommunityListByProvinceInfo>) response.getData());
                notifyDataSetChanged();
                break;
            case 2:
                addHeadView(headView);
                initBanner((List<TeacherGuideInfo>) response.getData());
                request.setLoadMore(false);
                request.setPage(1);
                request.executePost();
                break;
        }
    }

    private void initBanner(final List<TeacherGuideInfo> guideList){
        // A null or empty list leaves the banner unfilled and not started, though the header was
        // already added.
        if (guideList == null || guideList.size() == 0){
            return;
        }
        banner.setHPCarouseData(guideList);
        banner.setOnHpCarouselItemClickListener(new HPCarouseView.OnHpCarouselItemClickListener() {
            @Override
            public void hpCarouselItemClick(int position, Object view) {
                TeacherGuideInfo teacherGuideInfo=guideList.get(position);
                // The entry's own link wins; otherwise its content is appended to HOST_URL as a
                // path.
                if (!TextUtils.isEmpty(teacherGuideInfo.getItemLink())){
                    UISkipUtils.startWebCommentActivity(MyComnNoneActivity.this, teacherGuideInfo.getItemLink(), "详情");
                }else {
                    UISkipUtils.startWebCommentActivity(MyComnNoneActivity.this, HttpUrlManager.HOST_URL+teacherGuideInfo.getContent(), "详情");
                }
            }
        });
        banner.startHPCarousel();
    }
}
