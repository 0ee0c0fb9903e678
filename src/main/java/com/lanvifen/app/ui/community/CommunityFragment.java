/*
 * Drives the community tab: a guide banner, a red dot on "my community" and buttons to other
 * community screens. Three requests share this fragment as listener, and their request types 0, 1
 * and 2 route each reply in onSuccess and onFailure. isRed is kept apart from the view, so the
 * red-dot state can be computed before the layout exists and applied later by showRed. The
 * fragment registers for BroadNotifyUtils messages in onActivityCreated and unregisters in
 * onDestroy, so each registration is paired with one removal.
 */
package com.lanvifen.app.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.CommPointStoreUtils;
import com.lanvifen.app.api.data.community.CommPointInfo;
import com.lanvifen.app.api.data.community.CommunityCounts;
import com.lanvifen.app.api.data.famousteacher.TeacherGuideInfo;
import com.lanvifen.app.api.http.request.community.CommPointRequest;
import com.lanvifen.app.api.http.request.community.CommunityCountsRequest;
import com.lanvifen.app.api.http.request.famousteacher.TeacherGuideListRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.community.course.ComCourseActivity;
import com.lanvifen.app.ui.community.dynamic.CommunityDynamicActivity;
import com.lanvifen.app.ui.community.introduce.ComIntroduceActivity;
import com.lanvifen.app.ui.community.my.CourseComboActivity;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 社区（主页第三个Tab）：社区指南轮播，我的社区（红点），发起社团，社区介绍、动态、课程、课程套餐
 */
public class CommunityFragment extends BaseFragment implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.banner)
    HPCarouseView<TeacherGuideInfo> banner;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;

    private CommunityCountsRequest countsRequest = new CommunityCountsRequest();
    private CommPointRequest pointRequest = new CommPointRequest();
    private TeacherGuideListRequest guideRequest = new TeacherGuideListRequest();
    /**
     * The last computed red-dot state. It survives until the view exists.
     */
    private boolean isRed;

    public CommunityFragment() {
        // 请求在构造时设置好：MainActivity 在本页加入之前就会调用 formatCommRed()
        countsRequest.setOnResponseListener(this);
        // Type 0 marks the "my community" count reply, the only reply whose failure is shown to
        // the user.
        countsRequest.setRequestType(0);
        pointRequest.setOnResponseListener(this);
        // Type 1 marks the red-dot reply.
        pointRequest.setRequestType(1);
        pointRequest.setPosition(1);
        guideRequest.setOnResponseListener(this);
        // Type 2 marks the banner reply.
        guideRequest.setRequestType(2);
        guideRequest.setRecordType(4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens here, and removal happens in onDestroy, not onDestroyView. Messages
        // can therefore arrive while no view is bound, which showRed tolerates.
        BroadNotifyUtils.addReceiver(this);
        // Applies any red-dot state that formatCommRed set before the views were bound.
        showRed();
        // The banner is requested once each time the activity is created, not on every tab switch.
        guideRequest.executePost();
    }

    @OnClick({R.id.my_community, R.id.apply_community, R.id.community_introduce, R.id.community_dynamic,
            R.id.community_course, R.id.course_combo})
    public void onClick(View view) {
        // Only my_community depends on login. The other buttons open their screens directly.
        switch (view.getId()) {
            case R.id.my_community:
                // 有社区进入我的社区列表，没有则进入推荐社区列表
                if (LoadStore.getInstances().isLogin()) {
                    // The next screen is chosen in onSuccess case 0, from the returned count.
                    countsRequest.executePost();
                } else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
                break;
            case R.id.apply_community:
                UISkipUtils.startApplyComActivity(getActivity());
                break;
            case R.id.community_introduce:
                startActivity(new Intent(getActivity(), ComIntroduceActivity.class));
                break;
            case R.id.community_dynamic:
                startActivity(new Intent(getActivity(), CommunityDynamicActivity.class));
                break;
            case R.id.community_course:
                startActivity(new Intent(getActivity(), ComCourseActivity.class));
                break;
            case R.id.course_combo:
                startActivity(new Intent(getActivity(), CourseComboActivity.class));
                break;
        }
    }

    /**
     * 社区红点：本地记录中有未读社区，或服务器返回上次查看后有新内容
     */
    public void formatCommRed() {
        // The local store alone decides the dot first. The server count can only turn it on later,
        // never off.
        isRed = CommPointStoreUtils.getInstances().isRedPointType();
        showRed();
        if (LoadStore.getInstances().isLogin()) {
            // Logged-out users see only the local state.
            pointRequest.executePost();
        }
    }

    private void showRed() {
        // 视图创建之前只记录状态
        if (ivRedPoint != null) {
            ivRedPoint.setVisibility(isRed ? View.VISIBLE : View.GONE);
        }
    }

    private void initBanner(final List<TeacherGuideInfo> guideList) {
        // A null or empty list hides the banner, and no carousel is started.
        if (guideList == null || guideList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setHPCarouseData(guideList);
        banner.setOnHpCarouselItemClickListener(new HPCarouseView.OnHpCarouselItemClickListener() {
            @Override
            public void hpCarouselItemClick(int position, Object view) {
                // Looks up the id from the list captured by this call, so the index must match the
                // order given to setHPCarouseData.
                UISkipUtils.startGuideDetailActivity(getActivity(), guideList.get(position).getId());
            }
        });
        banner.startHPCarousel();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // 红点和轮播静默失败，只提示进入我的社区的失败
        if (response.getRequestType() == 0) {
            // Types 1 and 2 fail silently.
            ToastUtils.showToast(response.getError_msg());
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                CommunityCounts counts = (CommunityCounts) response.getData();
                // Example: a count of 0 or a null payload opens the empty-community screen. A
                // count of 1 or more opens the list.
                if (counts != null && counts.getCounts() > 0) {
                    UISkipUtils.startMyCommunityListActivity(getActivity());
                } else {
                    UISkipUtils.startMyComnNoneActivity(getActivity());
                }
                break;
            case 1:
                CommPointInfo pointInfo = (CommPointInfo) response.getData();
                // The dot shows if either source says so. The local flag is read again because it
                // may have changed since formatCommRed.
                isRed = CommPointStoreUtils.getInstances().isRedPointType()
                        || (pointInfo != null && pointInfo.getCounts() > 0);
                showRed();
                break;
            case 2:
                // Skips the banner when its view is not bound, which guards replies that arrive
                // without a bound view.
                if (banner != null) {
                    initBanner((List<TeacherGuideInfo>) response.getData());
                }
                break;
        }
    }

    @Override
    public void onMessage(int messageType, Bundle data) {
        // 进入了某个社区，重新计算红点
        if (messageType == NotifyContaces.UPDATE_COMM_RED_POINT) {
            // Reruns the full red-dot calculation, including a server request when logged in.
            formatCommRed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }
}
