/*
 * Community home screen with a header showing the logo, name, owner and counts. Below it are three
 * tabs (announcements, posts, courses) in a pager with red-point indicators. onCreate uses the
 * "id" extra to send two requests, community info (handled as response type 0) and unread markers
 * (type 1), and builds the tabs. The info response fills the header and, for the owner only, adds
 * a manage button whose popup leads to editing or the member list. Changing pages clears that
 * tab's red point and toggles the hot-posts entry and the publish button. Edit results and like
 * broadcasts reload the info or the tab-1 fragment.
 */
package com.lanvifen.app.ui.community.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommPointInfo;
import com.lanvifen.app.api.data.community.CommunityInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.CommPointRequest;
import com.lanvifen.app.api.http.request.community.CommunityInfoRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.community.my.fragment.ComMyFragment;
import com.lanvifen.app.ui.community.my.fragment.MyComCourseFragment;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.CommunityManagerPop;
import com.lanvifen.app.widget.indicator.PagerPointInfo;
import com.lanvifen.app.widget.indicator.PagerWithPointIndicator;
import com.lanvifen.app.widget.indicator.SimpleViewPointPagerAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.UIUtils;
import com.lorvatia.library.widget.CircleImageView;

import java.util.List;

public class MyComActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CommunityManagerPop.PopItemClickListener, OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.pager_point_indicator)
    PagerWithPointIndicator pagerWithIndicator;
    @BindView(R.id.dynamic_hot)
    RelativeLayout hotDynamic;
    @BindView(R.id.fab_operate)
    ImageView actionButton;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.com_manager)
    TextView comManager;
    @BindView(R.id.post_num)
    TextView postNum;
    @BindView(R.id.member_num)
    TextView memberNum;
    @BindView(R.id.community_introduce)
    RelativeLayout communityIntroduce;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.text_hot)
    TextView textHot;
    private ComMyFragment dynamicFragment;
    private ComMyFragment noticeFragment;
    private MyComCourseFragment courseFragment;

    private PagerPointInfo pointDynamicInfo;
    private PagerPointInfo pointNoticeInfo;
    private PagerPointInfo pointCourseInfo;

    private SimpleViewPointPagerAdapter adapter;

    private String id;
    private CommunityManagerPop pop;
    /**
     * Loaded community; it stays null until the type 0 response arrives, and the click handlers
     * that need it do nothing until then.
     */
    private CommunityInfo info;
    private CommunityInfoRequest request;
    /**
     * Request for the red-point markers; it is set up and sent only when an id is present.
     */
    private CommPointRequest pointRequest = new CommPointRequest();
    /**
     * Time from the intent, sent with the marker request.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_com);
        BroadNotifyUtils.addReceiver(this);
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        logger.i("time : " + time);
        pop = new CommunityManagerPop(this, UIUtils.dip2px(this, 110),
                UIUtils.dip2px(this, 90));
        pop.setListener(this);
        navigationView.setTitle("我的社区");
        hotDynamic.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        communityIntroduce.setOnClickListener(this);
        request = new CommunityInfoRequest();
        request.setOnResponseListener(this);
        // With no id, neither request is sent and no fragments or tabs are created, so the
        // fragment and indicator fields stay null.
        if (!TextUtils.isEmpty(id)) {
            request.setId(id);
            request.executePost();

            // 获取是否有新的通知或动态
            pointRequest.setPosition(2);
            pointRequest.setOnResponseListener(this);
            // Type 1 separates this response from the info response in onSuccess.
            pointRequest.setRequestType(1);
            pointRequest.setCommunityId(id);
            pointRequest.setTime(time);
            pointRequest.executePost();

            noticeFragment = ComMyFragment.newInstance("Notice", id);
            dynamicFragment = ComMyFragment.newInstance("Dynamic", id);
            courseFragment = new MyComCourseFragment();
            // pointDynamicInfo labels tab 0 and pointNoticeInfo labels tab 1; each starts with
            // count 0, meaning no red point.
            pointDynamicInfo = new PagerPointInfo("公告", 0);
            pointNoticeInfo = new PagerPointInfo("动态", 0);
            pointCourseInfo = new PagerPointInfo("课程", 0);
            setUpViewPager();

            // The red-point broadcast is sent once, without data, after the tabs are set up.
            BroadNotifyUtils.sendReceiver(NotifyContaces.UPDATE_COMM_RED_POINT, null);
        }
    }

    private void setUpViewPager() {
        adapter = new SimpleViewPointPagerAdapter(getSupportFragmentManager());
        // Tab order is fixed here: 0 holds noticeFragment, 1 dynamicFragment and 2 the course
        // fragment. onPageSelected, onSuccess and the publish check all rely on these indexes.
        adapter.addFragment(noticeFragment, pointDynamicInfo);
        adapter.addFragment(dynamicFragment, pointNoticeInfo);
        adapter.addFragment(courseFragment, pointCourseInfo);
        pagerWithIndicator.setDividerWidth(250);
        pagerWithIndicator.setAdapter(adapter);
        ViewPager viewPager = pagerWithIndicator.getViewPager();
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The hot-posts entry shows only on tab 1, and the publish button is hidden only on tab 2.
        hotDynamic.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(position != 2 ? View.VISIBLE : View.GONE);

        // A red point is cleared once its tab is viewed: count 1 goes back to 0, the title is
        // written back into the adapter and the indicator is redrawn.
        if (position == 0) {
            if (pointDynamicInfo.getCounts() == 1) {
                pointDynamicInfo.setCounts(0);
                adapter.getTitles().set(0, pointDynamicInfo);
                pagerWithIndicator.notifyDataSetChanged();
            }
        }

        if (position == 1) {
            if (pointNoticeInfo.getCounts() == 1) {
                pointNoticeInfo.setCounts(0);
                adapter.getTitles().set(1, pointNoticeInfo);
                pagerWithIndicator.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_hot:
                UISkipUtils.startHotDynamicActivity(this, id);
                break;
            case R.id.fab_operate:
                if (info == null) {
                    break;
                }
                // On tab 0 only the owner, whose uid matches the logged-in uid, may publish; the
                // other tabs let anyone publish. The current tab index is passed to the publish
                // screen.
                if (pagerWithIndicator.getViewPager().getCurrentItem() == 0 && !info.getUid().equals(LoadStore.getInstances().getUid())) {
                    ToastUtils.showToast("只有区长才能发布公告");
                } else {
                    UISkipUtils.startPublishDynamicActivity(this, info.getId(), info.getUid(), pagerWithIndicator.getViewPager().getCurrentItem());
                }
                break;
            case R.id.community_introduce:
                if (info == null) {
                    break;
                }
                UISkipUtils.startMyComIntroduceActivity(this, info.getId(), true);
                break;
            // This button exists only for the owner, because initData adds it.
            case R.id.right_btn:
                View view = navigationView.findViewById(R.id.right_btn);
                // The menu opens below the button. With left 300, bottom 120 and height 96, it is
                // offset by x 300 and y 120 + 32 = 152.
                int xOffset = view.getLeft();
                int yOffset = view.getBottom() + view.getHeight() / 3;
                pop.showPopup(navigationView.findViewById(R.id.right_btn), 0, xOffset, yOffset);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        pop.dismissPopup();
        switch (position) {
            case 0:
                UISkipUtils.startEditComInfoActivity(this, info);
                break;
            case 1:
                UISkipUtils.startComMembersActivity(this, id);
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch(response.getRequestType()) {
            // Type 0 is taken as the community info response.
            case 0:
                info = (CommunityInfo) response.getData();
                initData();
                break;
            case 1:
                // 获取动态和公示更新提醒
                List<CommPointInfo> pointInfoList = (List<CommPointInfo>) response.getData();
                if (pointInfoList != null && pointInfoList.size() > 0) {
                    for (CommPointInfo pointInfo : pointInfoList) {
                        // Record type 1 puts a red point on tab 0 and type 2 on tab 1; other types
                        // are ignored. The count is set to 1, the value onPageSelected looks for
                        // when clearing.
                        switch (pointInfo.getRecordType()) {
                            case 1:
                                // 表示公告有更新
                                pointDynamicInfo.setCounts(1);
                                adapter.getTitles().set(0, pointDynamicInfo);
                                pagerWithIndicator.notifyDataSetChanged();
                                break;
                            case 2:
                                pointNoticeInfo.setCounts(1);
                                adapter.getTitles().set(1, pointNoticeInfo);
                                pagerWithIndicator.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
    }

    private void initData() {

        if (info == null) {
            return;
        }

        headImg.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
        name.setText(info.getItemName());
        comManager.setText("区长：" + info.getNickName());
        postNum.setText("帖子数：" + info.getCounts());
        memberNum.setText("成员：" + info.getMembers());
        // The manage button is added only when the community's uid matches the logged-in uid.
        if (info.getUid().equals(LoadStore.getInstances().getUid())) {
            navigationView.setTxtBtn("管理", this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, such as after a successful save in EditComInfoActivity, the info is
        // requested again and the result is passed to both post fragments.
        if (resultCode == Activity.RESULT_OK) {
            request.executePost();
            dynamicFragment.onActivityResult(requestCode, resultCode, data);
            noticeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base class's onDestroy runs.
        BroadNotifyUtils.removeReceiver(this);
        super.onDestroy();
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // A like broadcast of the type HotDynamicActivity also handles reloads the tab-1 fragment.
        // It is ignored while that fragment does not exist.
        if (NotifyContaces.NOTIFY_HOT_DYNAMIC_APPRECIATE == receiverType && dynamicFragment != null) {
            dynamicFragment.onRefresh();
        }
    }
}
