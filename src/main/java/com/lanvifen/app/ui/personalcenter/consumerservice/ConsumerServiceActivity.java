/*
 * Hosts a two-page message screen. Page 0 lets the user post a message and page 1 lists the user's
 * earlier messages, with a tab bar above the ViewPager kept in step with it both ways. Tapping a
 * tab moves the pager through titleItemSelected, and swiping reports back through onPageSelected.
 * A phone button in the tab bar dials a number that is requested once in onCreate and stored when
 * getSuccess delivers it.
 */
package com.lanvifen.app.ui.personalcenter.consumerservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.ui.personalcenter.consumerservice.fragment.MyMessageFragment;
import com.lanvifen.app.ui.personalcenter.consumerservice.fragment.PostMessageFragment;
import com.lanvifen.app.utils.GetSettingPhoneUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationTabView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户留言的主页
 */

public class ConsumerServiceActivity extends BaseActivity implements ViewPager
        .OnPageChangeListener, NavigationTabView.OnTitleItemSelectedListener, View
        .OnClickListener, GetSettingPhoneUtils.OnGetPhoneListener {
    private NavigationTabView navigationTabView;
    private ViewPager viewPager;
    private String phone = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_service);

        navigationTabView = (NavigationTabView) findViewById(R.id.navigation_view);
        // The activity itself is the click listener for this image button, so a tap lands in
        // onClick.
        navigationTabView.setImageBtn(R.mipmap.consumer_service_phone, this);
        // Title order must match fragmentList order: the first title labels page 0
        // (PostMessageFragment) and the second labels page 1 (MyMessageFragment).
        navigationTabView.setTitle("我要留言", "我的留言");
        navigationTabView.setOnTitleItemSelectedListener(this);

        // Must run before the adapter is built below, because the adapter is handed fragmentList.
        initFragments();
        GetSettingPhoneUtils.getInstance().getPhone("客户服务", this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(),
                fragmentList));
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Pages in pager order; PostMessageFragment relies on index 1 being the message list when it
     * calls titleItemSelected(1).
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initFragments() {

        PostMessageFragment b1 = new PostMessageFragment();
        fragmentList.add(b1);

        MyMessageFragment b2 = new MyMessageFragment();
        fragmentList.add(b2);
    }


    @Override
    public void titleItemSelected(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        navigationTabView.setTitleCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // phone starts as an empty string and changes only in getSuccess, so a tap before the
        // lookup succeeds, or after it fails, passes the empty string.
        UISkipUtils.startCallDIAL(this, phone);
    }

    @Override
    public void getSuccess(String phone) {
        this.phone = phone;
    }

    @Override
    public void getFailure(String msg) {
        ToastUtils.showToast(msg);
    }
}
