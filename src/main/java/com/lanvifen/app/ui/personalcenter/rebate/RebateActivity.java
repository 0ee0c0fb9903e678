/*
 * Shows two coupon lists under tabs: onCreate builds one RebateFragment per state, hands the
 * fragments and the titles array to a BaseFragmentStateAdapter, and links the TabLayout to the
 * ViewPager so tab taps and swipes stay in step.
 */
package com.lanvifen.app.ui.personalcenter.rebate;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：未使用 / 已使用 两个页签，各是一个 RebateFragment
 */
public class RebateActivity extends BaseActivity {

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * The order must match fragmentList: index 0 is the NOTUSE fragment and index 1 the HAVEUSE
     * one.
     */
    private String[] titles = new String[]{"未使用", "已使用"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("我的优惠券");
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        fragmentList.add(RebateFragment.newInstance(RebateFragment.NOTUSE));
        fragmentList.add(RebateFragment.newInstance(RebateFragment.HAVEUSE));

        tabs.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titles));
        // Runs after setAdapter so the tabs are created from the adapter's two pages; MODE_FIXED
        // above splits the width evenly instead of scrolling.
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
