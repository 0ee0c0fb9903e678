/*
 * Hosts four course tabs (offline, online, system and live), each a child fragment, in a pager
 * with a shared filter control, plus a header with city, search and scan actions. The order of
 * addFragment calls fixes the tab indexes that filter() and the COURSE_DEFAULT_MODEL message rely
 * on. Only tabs 0 and 1 support filtering. Their popups broadcast the chosen values through
 * BroadNotifyUtils when dismissed, and the course fragments are left to pick them up. A scanned QR
 * code opens CourseInfoActivity with the scanned text as its course code. The fragment registers
 * as a broadcast receiver in onActivityCreated and unregisters in onDestroy, which lets it update
 * the city label and switch tabs on request.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeApi;
import com.lanvifen.app.R;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.course.fragment.DirectSeedListFragmet;
import com.lanvifen.app.ui.course.fragment.OfflineCourseFragment;
import com.lanvifen.app.ui.course.fragment.OnlineCourseFragment;
import com.lanvifen.app.ui.course.fragment.SystemCourseFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.OfflineCourseFilterPop;
import com.lanvifen.app.widget.OnlineCourseFilterPop;
import com.lanvifen.app.widget.PagerIndicatorFilter;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.ToastUtils;

public class CourseFragment extends BaseFragment implements PagerIndicatorFilter.FilterListener, QRCodeApi.QRCodeReaderListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.place_tv)
    TextView placeTv;

    @BindView(R.id.scan_iv)
    ImageView scanIv;

    @BindView(R.id.head_rl)
    RelativeLayout headRl;

    @BindView(R.id.pager_indicator)
    PagerIndicatorFilter pagerIndicator;

    private OfflineCourseFilterPop offlineCourseFilterPop;

    private OnlineCourseFilterPop onlineCourseFilterPop;

    /**
     * Tab index at the time of the last filter() call. It starts at 0 and also sets the pager's
     * first tab in initData.
     */
    private int currentItem;

    /**
     * Last values read from a filter popup, shared by both tabs. courseType is only updated by the
     * online popup, so it keeps its old value when the offline popup is dismissed.
     */
    private String courseType = "", courseGroup = "", isPublic = "";

    /**
     * Taken from the "isNeedHide" argument; when true, initData hides the whole header row.
     */
    private boolean isNeedHide;

    private OfflineCourseFragment offlineCourseFragment;

    private OnlineCourseFragment onlineCourseFragment;

    private SystemCourseFragment systemCourseFragment;

    private DirectSeedListFragmet directSeedListFragmet;

    @Override
    public int getLayoutId() {
        return R.layout.mm_course_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered before initData, so city and tab messages can arrive as soon
        // as the fragment is attached.
        BroadNotifyUtils.addReceiver(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isNeedHide = bundle.getBoolean("isNeedHide");
        }
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (isNeedHide) {
            headRl.setVisibility(View.GONE);
        }
        // The scan icon is shown only to a logged-in user whose permission value is exactly 1.
        if (UserUtils.getIntances().getUserInfo().getIsPermissions() == 1 && LoadStore.getInstances().isLogin()) {
            scanIv.setVisibility(View.VISIBLE);
        } else {
            scanIv.setVisibility(View.GONE);
        }
        placeTv.setText(LoadStore.getInstances().getCity());
        // Tabs are indexed 0 offline, 1 online, 2 system and 3 live, in the order they are added
        // here.
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getChildFragmentManager());
        offlineCourseFragment = new OfflineCourseFragment();
        adapter.addFragment(offlineCourseFragment, "线下课程");
        onlineCourseFragment = new OnlineCourseFragment();
        adapter.addFragment(onlineCourseFragment, "网络课程");
        systemCourseFragment = new SystemCourseFragment();
        adapter.addFragment(systemCourseFragment, "系统课程");
        directSeedListFragmet = new DirectSeedListFragmet();
        adapter.addFragment(directSeedListFragmet,"直播");
        pagerIndicator.setAdapter(adapter);
        pagerIndicator.setFilterListener(this);
        // On first creation currentItem is 0, so the pager opens on the offline tab.
        pagerIndicator.getViewPager().setCurrentItem(currentItem);
    }

    @OnClick({R.id.place_tv, R.id.scan_iv, R.id.select_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.place_tv:
                UISkipUtils.startSelectCityActivity(getActivity());
                break;
            case R.id.scan_iv:
                // Login is checked again at tap time, because the icon's visibility is set only
                // once, in initData.
                if (LoadStore.getInstances().isLogin()) {
                    QRCodeApi.getInstance().startQRCode(getActivity(), this);
                } else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
                break;
            case R.id.select_tv:
                UISkipUtils.startSearchActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void filter() {
        int selectItem = pagerIndicator.getViewPager().getCurrentItem();
        // Switching tabs drops both popups, so the tab being filtered always gets a fresh popup.
        // For example, after filtering on tab 0 and moving to tab 1, selectItem 1 differs from
        // currentItem 0, so a new online popup is built. Staying on the same tab reuses the
        // existing popup object.
        if (selectItem != currentItem) {
            currentItem = selectItem;
            if (onlineCourseFilterPop != null) {
                onlineCourseFilterPop = null;
            }
            if (offlineCourseFilterPop != null) {
                offlineCourseFilterPop = null;
            }
        }
        if (selectItem == 0) {
            if (offlineCourseFilterPop == null) {
                offlineCourseFilterPop = new OfflineCourseFilterPop(getActivity());
            }
            // The filter arrow points up while the popup is open, and the dismiss listener turns
            // it back down.
            setFilterIndicator(R.mipmap.item_search_up);
            offlineCourseFilterPop.showPopup(pagerIndicator.getFilterRl());
            // The listener is set again on every showing. On dismiss it reads the selections and
            // broadcasts them as OFFLINE_COURSE_FILTER for offline courses.
            offlineCourseFilterPop.setOnDismissPopupListener(new BasePopup.onDismissPopupListener() {
                @Override
                public void dismissPopup() {
                    setFilterIndicator(R.mipmap.arrow_down);
                    courseGroup = offlineCourseFilterPop.getCourseGroup();
                    isPublic = offlineCourseFilterPop.getIsPublic();
                    Bundle bundle = new Bundle();
                    bundle.putString("courseGroup", courseGroup);
                    bundle.putString("isPublic", isPublic);
                    BroadNotifyUtils.sendReceiver(NotifyContaces.OFFLINE_COURSE_FILTER, bundle);
                }
            });
        } else if (selectItem == 1) {
            if (onlineCourseFilterPop == null) {
                onlineCourseFilterPop = new OnlineCourseFilterPop(getActivity());
            }
            setFilterIndicator(R.mipmap.item_search_up);
            onlineCourseFilterPop.showPopup(pagerIndicator.getFilterRl());
            // Same as the offline case, but courseType is sent too, as ONLINE_COURSE_FILTER.
            onlineCourseFilterPop.setOnDismissPopupListener(new BasePopup.onDismissPopupListener() {
                @Override
                public void dismissPopup() {
                    setFilterIndicator(R.mipmap.arrow_down);
                    courseGroup = onlineCourseFilterPop.getCourseGroup();
                    isPublic = onlineCourseFilterPop.getIsPublic();
                    courseType = onlineCourseFilterPop.getCourseType();
                    Bundle bundle = new Bundle();
                    bundle.putString("courseGroup", courseGroup);
                    bundle.putString("isPublic", isPublic);
                    bundle.putString("courseType", courseType);
                    BroadNotifyUtils.sendReceiver(NotifyContaces.ONLINE_COURSE_FILTER, bundle);
                }
            });
        } else if (selectItem == 2) {
            // Tabs 2 and 3 only show a toast; no popup is built and no filter is broadcast.
            ToastUtils.showToast("系统课程不支持筛选功能！");
        }else if(selectItem == 3){
            ToastUtils.showToast("直播不支持筛选功能！");
        }
    }

    /**
     * 设置筛选指示图标
     *
     * @param bg 图标资源
     */
    private void setFilterIndicator(int bg) {
        // Sets the drawable on the right of the filter label and clears the left, top and bottom
        // drawables.
        pagerIndicator.getFilterTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, bg, 0);
    }

    @Override
    public void onQRCodeResult(String content) {
        // The scanned text is passed unchanged as the course code, and CourseInfoActivity loads
        // the order from it.
        Intent intent = new Intent(getActivity(), CourseInfoActivity.class);
        intent.putExtra("courseCode", content);
        startActivity(intent);
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        switch (receiverType) {
            // NOTIFY_CITY carries the newly selected city under "city" (the map search sends only "search").
            case NotifyContaces.NOTIFY_CITY:
                // A missing or empty city leaves the label as it is.
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("city"))) {
                    placeTv.setText(bundle.getString("city"));
                }
                break;
            case NotifyContaces.COURSE_DEFAULT_MODEL:
                // This message switches the pager to the tab given by "defalutModel" (online, index 1, if absent).
                if(pagerIndicator != null){
                    pagerIndicator.getViewPager().setCurrentItem(bundle != null ? bundle.getInt("defalutModel", 1) : 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with addReceiver in onActivityCreated, so the fragment stops receiving
        // broadcasts once it is destroyed.
        BroadNotifyUtils.removeReceiver(this);
    }
}
