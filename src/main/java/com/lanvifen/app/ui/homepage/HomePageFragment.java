/*
 * Drives the home screen: a banner carousel, a sideways news list and course and companion
 * recommendation blocks, all filled from two requests that share this fragment as their response
 * listener. Each refresh fires both requests, and onSuccess tells them apart by request type: 1 is
 * the banner and 2 is the home data. Only a type 2 success or a failure of either request stops
 * the refresh indicator. Broadcast messages registered in onActivityCreated trigger partial or
 * full reloads until onDestroy unregisters them. Clicks either hand a module number to the
 * listener set by the host or open another screen.
 */
package com.lanvifen.app.ui.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.data.homepage.HPAccomTeacherInfo;
import com.lanvifen.app.api.data.homepage.HPBannerInfo;
import com.lanvifen.app.api.data.homepage.HPCourseInfo;
import com.lanvifen.app.api.data.homepage.HomePageInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.homepage.HomePageBannerRequest;
import com.lanvifen.app.api.http.request.homepage.HomePageRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.homepage.adapter.HPAccomRecomListAdapter;
import com.lanvifen.app.ui.homepage.adapter.HPCourseRecomListAdapter;
import com.lanvifen.app.ui.homepage.adapter.HPInfomationListAdapter;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.ui.mainactivity.MainFragmentTable;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.base.fragment.BaseSwipeTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends BaseSwipeTableFragment<NewsInfo> implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.hp_carouse_view) HPCarouseView<HPBannerInfo> hpCarouseView;
    @BindView(R.id.accompany_recommend_layout) LinearLayout accomRecomPage;
    @BindView(R.id.course_recommend_layout) LinearLayout courseRecomPage;
    @BindView(R.id.course_recom_line) View lineCourseRecom;
    @BindView(R.id.place_tv) TextView tvPlace;

    /**
     * Both requests are built once in the constructor and reused for every refresh and for every
     * reload a message triggers.
     */
    private HomePageBannerRequest bannerRequest;
    private HomePageRequest request;
    /**
     * Set by the host through setOnTableItemClickListener; while it is null, callBack does
     * nothing.
     */
    private MainFragmentTable.OnTableItemClickListener listener;

    public HomePageFragment() {
        bannerRequest = new HomePageBannerRequest();
        request = new HomePageRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paired with removeReceiver in onDestroy. Messages 4, 5, 6, 9 and NOTIFY_CITY are handled
        // in onMessage.
        BroadNotifyUtils.addReceiver(this);

        this.bindRefreshLayout(R.id.refresh_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The news list scrolls sideways rather than vertically.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.bindSwipeRecycler(R.id.recycler_view, manager, new HPInfomationListAdapter(getContext(), arrayList));

        // Each request gets its own type so that onSuccess can route the banner list (1) and the
        // home data (2). Both requests must be set up before startRefresh runs.
        bannerRequest.setOnResponseListener(this);
        bannerRequest.setRequestType(1);

        request.setOnResponseListener(this);
        request.setRequestType(2);

        startRefresh();

        // Shows the stored city at startup; a NOTIFY_CITY message later overwrites it.
        tvPlace.setText(LoadStore.getInstances().getCity());
    }

    @Override
    public void onRefresh() {
        // Fires both requests together, and their responses arrive independently of each other.
        bannerRequest.execute();
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Runs for whichever request failed, so a banner failure also ends the refresh even while
        // the home data is still loading.
        this.stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {

        switch (response.getRequestType()) {
            // The banner response leaves the refresh running; only the home data response stops
            // it.
            case 1:
                List<HPBannerInfo> data = (List<HPBannerInfo>) response.getData();
                initBanner(data);
                break;
            case 2:
                this.stopRefresh();
                HomePageInfo homePageInfo = (HomePageInfo) response.getData();
                // A null payload leaves the news list and both recommendation blocks as they were.
                if (null != homePageInfo) {
                    if (homePageInfo.getNews() != null && homePageInfo.getNews().size() > 0) {
                        arrayList.clear();
                        arrayList.addAll(homePageInfo.getNews());
                        notifyDataSetChanged();
                    }else{
                        // An empty or missing news list clears the old entries rather than keeping
                        // stale ones.
                        arrayList.clear();
                        notifyDataSetChanged();
                    }
                    // Each recommendation block is rebuilt with a new adapter and shown only when
                    // its list has entries. Otherwise it is set to GONE so that it takes no space.
                    if (homePageInfo.getCourses() != null && homePageInfo.getCourses().size() > 0) {
                        initCourseRecommend(homePageInfo.getCourses());
                        courseRecomPage.setVisibility(View.VISIBLE);
                    }else{
                        courseRecomPage.setVisibility(View.GONE);
                    }
                    if (homePageInfo.getTeachers() != null && homePageInfo.getTeachers().size() > 0) {
                        initAccompanyRecommend(homePageInfo.getTeachers());
                        accomRecomPage.setVisibility(View.VISIBLE);
                    }else{
                        accomRecomPage.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @OnClick({ R.id.dn_community, R.id.dn_course, R.id.dn_accompany, R.id.dn_Store, R.id.place_tv, R.id.sign_iv, R.id
            .study_abroad, R.id.dn_financial_business, R.id.more_accom_tv, R.id.more_course_tv, R.id.select_tv, R.id
            .dn_group, R.id.famous_teacher, R.id.more_info_tv, R.id.ob_one_iv, R.id
            .ob_two_iv, R.id.ob_three_iv, R.id.ob_four_iv })
    public void onClick(View v) {
        // Module clicks go through callBack with a number: community sends 2, course and
        // more-courses send 1, and companion and more-companions send 3. Every other id opens its
        // own screen.
        switch (v.getId()) {
            case R.id.dn_community:
                callBack(v, 2);
                break;
            case R.id.dn_course:
                callBack(v, 1);
                // Besides switching module, the course button broadcasts COURSE_DEFAULT_MODEL with
                // defalutModel set to 1.
                Bundle bundle = new Bundle();
                bundle.putInt("defalutModel",1);
                // Receivers of this code read the key "defalutModel" spelled exactly as here.
                BroadNotifyUtils.sendReceiver(NotifyContaces.COURSE_DEFAULT_MODEL,bundle);
                break;
            case R.id.dn_accompany:
                callBack(v, 3);
                break;
            case R.id.dn_Store:
                UISkipUtils.startStoreActivity(getActivity(), "");
                break;
            case R.id.place_tv:
                UISkipUtils.startSelectCityActivity(getActivity());
                break;
            case R.id.sign_iv:
                // Sign-in needs a logged-in user; otherwise the login screen opens instead.
                if (LoadStore.getInstances().isLogin()) {
                    UISkipUtils.startSignInActivity(getActivity(), true);
                } else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
                break;
            case R.id.study_abroad://游学
                UISkipUtils.startStudyAbroadActivity(getActivity());
                break;
            case R.id.dn_financial_business://金融业务
                UISkipUtils.startFinancialActivity(getActivity());
                break;
            case R.id.more_accom_tv:
                callBack(v, 3);
                break;
            case R.id.more_course_tv:
                callBack(v, 1);
                break;
            case R.id.select_tv:
                UISkipUtils.startSearchActivity(getActivity());
                break;
            case R.id.dn_group://集团
                UISkipUtils.startDNGroupActivity(getActivity());
                break;
            case R.id.famous_teacher://名师
                UISkipUtils.startFamousTeacherActivity(getActivity());
                break;
            case R.id.more_info_tv://更多资讯
                UISkipUtils.startInformationActivity(getActivity());
                break;
            case R.id.ob_one_iv:
                UISkipUtils.startWebCommentActivity(getActivity(), WebCommentActivity.WEBS_ACTION_OB);
                break;
            case R.id.ob_two_iv:
                UISkipUtils.startObaSpeakActivity(getActivity());
                break;
            case R.id.ob_three_iv:
                UISkipUtils.startWebCommentActivity(getActivity(), WebCommentActivity.WEBS_ACTION_OB2);
                break;
            case R.id.ob_four_iv:
                UISkipUtils.startAcademicColumnActivity(getActivity());
                break;
        }
    }

    /**
     * Forwards the view and the module number to the host's listener, and does nothing if no
     * listener has been set.
     */
    private void callBack(View v, int model) {
        if (null != listener) {
            listener.tableItemClick(v, model);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // The position indexes the fragment's own news list, the same list the adapter was created
        // with, so both stay in step.
        UISkipUtils.startInfoDetailActivity(getActivity(), arrayList.get(position), 3);
    }

    private void initBanner(List<HPBannerInfo> dataList) {
        // A null or empty banner list returns early, leaving the carousel with whatever it showed
        // before.
        if (dataList == null || dataList.size() == 0) return;

        hpCarouseView.setHPCarouseData(dataList);
        hpCarouseView.setOnHpCarouselItemClickListener(new HPCarouseView.OnHpCarouselItemClickListener() {
            @Override
            public void hpCarouselItemClick(int position, Object obj) {
                HPBannerInfo item = (HPBannerInfo) obj;
                // An item link is opened as it is and takes precedence. Otherwise a relative url
                // is prefixed with HOST_URL, so url /a.html becomes HOST_URL followed by /a.html.
                // When both are empty the click does nothing.
                if (!TextUtils.isEmpty(item.getItemLink())) {
                    UISkipUtils.startWebCommentActivity(getActivity(), item.getItemLink(), "详情");
                } else if (!TextUtils.isEmpty(item.getUrl())) {
                    logger.w("getUrl-->" + HttpUrlManager.HOST_URL + item.getUrl());
                    //放入WebView 访问地址
                    UISkipUtils.startWebCommentActivity(getActivity(), HttpUrlManager.HOST_URL + item.getUrl(), "详情");
                }
            }
        });
        // Started only after the data and the click listener are in place.
        hpCarouseView.startHPCarousel();

    }

    /**
     * The parameter shadows the fragment's news list field. The click handler reads the course
     * from this captured list by position, not from the data argument.
     */
    private void initCourseRecommend(final List<HPCourseInfo> arrayList) {

        HPCourseRecomListAdapter courseAdapter = new HPCourseRecomListAdapter(getContext(), arrayList);
        // The adapter draws its items into courseRecomPage, and a new adapter is registered on
        // every successful refresh.
        courseAdapter.registerParentView(courseRecomPage);
        courseAdapter.setOnItemClickListener(new BaseCustomPageAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, View view, Object data) {
                HPCourseInfo courseInfo = arrayList.get(position);

                UISkipUtils.startOfflineCourseDetailActivity(getActivity(), courseInfo.getId(), courseInfo
                        .getTypeName(), courseInfo.getIsOff());
            }
        });

        lineCourseRecom.setVisibility(arrayList.size() > 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Turns the clicked teacher, taken from the data argument, into the AccomUserIteminfo that the
     * detail screen takes, copying the fields one by one.
     */
    private void initAccompanyRecommend(List<HPAccomTeacherInfo> arrayList) {
        HPAccomRecomListAdapter accomAdapter = new HPAccomRecomListAdapter(getContext(), arrayList);
        accomAdapter.registerParentView(accomRecomPage);
        accomAdapter.setOnItemClickListener(new BaseCustomPageAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, View view, Object data) {
                HPAccomTeacherInfo teacherInfo = (HPAccomTeacherInfo) data;
                AccomUserIteminfo accomUserIteminfo = new AccomUserIteminfo();
                accomUserIteminfo.setId(teacherInfo.getAccompanyId());
                accomUserIteminfo.setCounts(teacherInfo.getAmount());//陪伴数量
                accomUserIteminfo.setDistance(teacherInfo.getDistance());
                accomUserIteminfo.setItemName(teacherInfo.getItemName());
                accomUserIteminfo.setLogoPath(teacherInfo.getLogoPath());
                accomUserIteminfo.setSex(teacherInfo.getSex());
                // The star value is carried over as the teacher level.
                accomUserIteminfo.setTeacherLevel(teacherInfo.getStar());
                accomUserIteminfo.setTagvalue(teacherInfo.getTagValue());
                accomUserIteminfo.setIsCollect(teacherInfo.getIsCollect());

                UISkipUtils.startAccomDetailsActivity(getActivity(), accomUserIteminfo);

            }
        });
    }

    /**
     * The host must call this for module clicks to have any effect.
     */
    public void setOnTableItemClickListener(MainFragmentTable.OnTableItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(int resultCode, Bundle data) {
        // Codes 4 to 6 reload home data only when recordType is 3. Code 9 always reloads it. Code
        // NOTIFY_CITY carries a new city and reloads both the banner and the home data.
        switch (resultCode) {
            case 4:
            case 5:
            case 6:
                if (data != null) {
                    // A missing recordType reads as 0 from Bundle.getInt, so no reload happens.
                    int type = data.getInt("recordType");
                    if (3 == type) {
                        if (null != request) {
                            request.executePost();
                        }

                    }
                }
                break;
            case 9:
                request.executePost();
                break;
            case NotifyContaces.NOTIFY_CITY:
                if (data != null && !TextUtils.isEmpty(data.getString("city"))) {
                    tvPlace.setText(data.getString("city"));
                }
                // Calls onRefresh directly, reloading both the banner and the home data without
                // going through startRefresh.
                this.onRefresh();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the receiver ends message delivery once the fragment is destroyed; without it,
        // onMessage could keep firing requests.
        BroadNotifyUtils.removeReceiver(this);
    }
}
