/*
 * Shows one companion's detail screen from the parcelable "info" extra and closes at once if that
 * extra is missing. onCreate builds three tab fragments that share an "id" argument, fills the
 * header from info and asks GetSettingPhoneUtils for the service phone, which arrives later in
 * getSuccess. Taps go through onClick, which can share, toggle the collection state, dial the
 * stored phone or start a booking. A collection request reports back through onStart, onSuccess
 * and onFailure, which drive the dialog and flip info's isCollect. serverType (from the server
 * fragment) and onActivityResult (from a date picker) supply the day count and date that booking
 * sends on.
 */
package com.lanvifen.app.ui.accompany.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.data.accom.CalendarDateInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.CollectionAndLikesRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.ui.accompany.details.fragment.AccomEvaluateFragment;
import com.lanvifen.app.ui.accompany.details.fragment.AccomExperienceFragment;
import com.lanvifen.app.ui.accompany.details.fragment.AccomServerFragment;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.utils.GetSettingPhoneUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.RatingStarBar;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is the server fragment's day-choice listener, the title-bar click listener, the
 * collection request's response listener and the phone lookup listener, so all of these land in
 * the fields below.
 */
public class AccomDetailsActivity extends BaseActivity
        implements AccomServerFragment.OnServerClickListener, View.OnClickListener, OnResponseListener, GetSettingPhoneUtils.OnGetPhoneListener {
    private NavigationView navigationView;
    /**
     * 标签栏
     */
    private TabLayout tabs;
    /**
     * 服务介绍   服务经历   用户评价
     */
    private ViewPager viewPager;
    /**
     * 三个页面
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * 页面的标题
     */
    private String[] titles;
    /**
     * 服务介绍
     */
    private AccomServerFragment serverFragment;
    /**
     * 服务经历
     */
    private AccomExperienceFragment experienceFragment;
    /**
     * 用户评价
     */
    private AccomEvaluateFragment evaluateFragment;
    /**
     * 用户信息对象
     */
    private AccomUserIteminfo info;
    /**
     * 请求对话框
     */
    private DelayLoadDialog dialog;
    /**
     * 服务天数
     */
    private int serverNum = 7;
    /**
     * 预约时间
     */
    private CalendarDateInfo dateInfo;
    /**
     * 选择服务天数展示标签
     */
    private TextView tvServerDay;
    /**
     * 客服电话号码
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_accom_details);
        // Every later step reads info, so the return after finish() keeps the rest of onCreate
        // from running with a null object.
        info = getIntent().getParcelableExtra("info");
        if (info == null) {
            ToastUtils.showToast("不存在此培训师！！");
            finish();
            return;
        }
        logger.test_i("id  :  ", info.getId());
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvServerDay = (TextView) findViewById(R.id.accom_choose_tv);

        // Must run before the adapter is built, because it is what fills fragmentList and titles.
        initFragments();
        tabs.setTabMode(TabLayout.MODE_FIXED);            //设置tablayout模式
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titles));   //viewpager添加适配器
        tabs.setupWithViewPager(viewPager);              //将viewpager和tablayout绑定到一起
        viewPager.setCurrentItem(0);                     //设置显示在前端的fragment
        // With only three pages, a limit of 3 keeps every tab's fragment alive while swiping
        // instead of letting them be rebuilt.
        viewPager.setOffscreenPageLimit(3);  //设置预先加载的数量
        // Created before any click can fire a request, since onStart shows this dialog.
        dialog = new DelayLoadDialog(this);
        setUserInfo(info);
        // phone stays null until getSuccess stores the result, and the consult button dials
        // whatever is stored at that moment.
        GetSettingPhoneUtils.getInstance().getPhone("陪伴服务",this);     //获取平台的客服电话
    }

    /**
     * 设置页面的数据
     */
    private void initFragments() {
        // One Bundle is shared by all three fragments, so each one receives the same companion id.
        Bundle bundle = new Bundle();
        bundle.putString("id", info.getId());

        serverFragment = new AccomServerFragment();
        serverFragment.setOnServerClickListener(this);
        serverFragment.setArguments(bundle);
        fragmentList.add(serverFragment);              //添加陪护师服务介绍

        experienceFragment = new AccomExperienceFragment();
        experienceFragment.setArguments(bundle);
        fragmentList.add(experienceFragment);          //添加陪护师服务经历

        evaluateFragment = new AccomEvaluateFragment();
        evaluateFragment.setArguments(bundle);
        fragmentList.add(evaluateFragment);            //添加陪护师的用户评价

        titles = new String[]{"服务介绍", "陪伴经历", "用户评价"};
    }

    /**
     * 设置用户数据
     */
    private void setUserInfo(AccomUserIteminfo info) {
        // The collection icon reflects isCollect == 1; onSuccess swaps it after each toggle so
        // that it stays in step with info.
        navigationView.setImageTwoBtn(info.getIsCollect() == 1 ? R.mipmap.icon_collection_green_success : R.mipmap.icon_collection_green, this);
        navigationView.setImageBtn(R.mipmap.icon_share, this);

        CircleImageView circleImageView = (CircleImageView) findViewById(R.id.avatar_civ);
        circleImageView.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);

        TextView tvName = (TextView) findViewById(R.id.name_tv);
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, info.getSex() == 2 ? R.mipmap.icon_female : R.mipmap.icon_male, 0);
        tvName.setText(info.getItemName());
        navigationView.setTitle(info.getItemName());

        RatingStarBar starBar = (RatingStarBar) findViewById(R.id.rating_bar);
        // Levels below 1, for example 0, hide the star bar entirely instead of drawing an empty
        // rating.
        starBar.setVisibility(info.getTeacherLevel() < 1 ? View.GONE : View.VISIBLE);
        starBar.setRating(info.getTeacherLevel());

        TextView tvContent = (TextView) findViewById(R.id.content_tv);
        StringBuffer sb = new StringBuffer();
        sb.append("陪伴数：").append(info.getCounts()).append("    ");
        sb.append("擅长：").append(info.getTagvalue());
        tvContent.setText(sb.toString());

        TextView tvDistance = (TextView) findViewById(R.id.distance_tv);
        // Distances above 50 show the city name instead; for example, 12 is shown as "12km" and 80
        // shows info.getCity().
        if (info.getDistance() > 50) {
            tvDistance.setText(info.getCity());
        } else {
            tvDistance.setText(info.getDistance() + "km");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_ibtn:
                if (info != null) {
                    StringBuffer sb = new StringBuffer();
                    // Gives a link of the form accomShareUrl + "?id=" + the companion id, shared
                    // together with the name and avatar.
                    sb.append(HttpUrlManager.accomShareUrl);
                    sb.append("?id=").append(info.getId());
                    ShareManager.getInstances().openShareUrlAsImage(this, v, info.getItemName(), sb.toString(), HttpUrlManager.getImageHostPath(info.getLogoPath()));
                } else {
                    ToastUtils.showToast("陪伴师数据有误，请刷新数据！");
                }
                break;
            case R.id.right2_ibtn:
                if (LoadStore.getInstances().isLogin()) {
                    CollectionAndLikesRequest request = new CollectionAndLikesRequest();
                    request.setTeacherId(info.getId());
                    // requestType 1 is the tag that onStart and onSuccess check before they touch
                    // the dialog or the collection state.
                    request.setRequestType(1);
                    request.setDataType(1);
                    request.setCollectionType(2);
                    // The type is chosen from the current state, so a collected companion
                    // (isCollect 1) sends 2 to cancel and any other value sends 1 to add.
                    request.setType(info.getIsCollect() == 1 ? 2 : 1);   //1添加，2取消
                    request.setOnResponseListener(this);
                    request.executePost();
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            case R.id.distance_tv:
                // The booking date field dateInfo stays null until onActivityResult receives a
                // chosen date.
                UISkipUtils.startImmediateCalendarActivity(this, null);
                break;
            case R.id.consult_btn:       //咨询
                UISkipUtils.startCallDIAL(this, phone);
                break;
            case R.id.bespoke_btn:      //预约
                if (LoadStore.getInstances().isLogin()) {
                    // Integer division turns the day count into weeks: the default 7 gives 1, 30
                    // gives 4, and any value below 7 gives 0.
                    UISkipUtils.startMakeImmediatelyActivity(this, info.getId(), serverNum/7, dateInfo);
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
        }
    }

    @Override
    public void serverType(int position) {     //选择服务
        // The chosen value from the server fragment becomes the day count used by booking, for
        // example 14 shows "已选择14天陪伴" and books 14/7 = 2.
        serverNum = position;
        tvServerDay.setText(String.format(Locale.getDefault(), "已选择%d天陪伴", position));
    }

    @Override
    public void onStart(BaseResponse response) {
        if (response.getRequestType() == 1) {
            // The message is picked from the state before the toggle, because isCollect changes
            // only in onSuccess.
            dialog.setMessage(info.getIsCollect() == 1 ? "取消收藏中..." : "正在收藏中...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure only closes the dialog, so isCollect and the icon keep their old state.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        if (response.getRequestType() == 1) {
            // isShow true means the companion was collected, so this request cancelled the
            // collection and the state flips to 0.
            boolean isShow = info.getIsCollect() == 1;
            ToastUtils.showToast(isShow ? "取消收藏成功！！" : "收藏成功！！");
            info.setIsCollect(isShow ? 0 : 1);
            navigationView.setImageTwoBtn(isShow ? R.mipmap.icon_collection_green : R.mipmap.icon_collection_green_success, this);
            // Broadcasts code 9 with no payload so that other registered receivers can react to
            // the changed collection.
            BroadNotifyUtils.sendReceiver(9, null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with a non-null "chooseDate" replaces dateInfo, and any other result
        // keeps the earlier choice.
        if (data != null && resultCode == 2) {
            CalendarDateInfo dateInfo = data.getParcelableExtra("chooseDate");
            if (dateInfo != null) {
                this.dateInfo = dateInfo;
            }
        }
    }

    @Override
    public void getSuccess(String phone) {
        this.phone=phone;
    }

    @Override
    public void getFailure(String message) {
        ToastUtils.showToast(message);
    }
}
