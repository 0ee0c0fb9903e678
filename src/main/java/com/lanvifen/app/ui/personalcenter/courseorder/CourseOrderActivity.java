/*
 * Shows a two-page course-order screen: page 0 holds CourseUnlineFragment and page 1 holds
 * CourseNetworkFragment, with a tab bar above the ViewPager. Tab taps move the pager through
 * titleItemSelected, and page changes mark the matching tab through onPageSelected, so both stay
 * on the same index.
 */
package com.lanvifen.app.ui.personalcenter.courseorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseNetworkFragment;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseUnlineFragment;
import com.lanvifen.app.widget.titlebar.NavigationTabView;
import com.lorvatia.library.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：----个人中心----课程订单----主页面，viewPager、fragment
 * ------------------------------------------------------------------
 */

public class CourseOrderActivity extends BaseActivity implements ViewPager
        .OnPageChangeListener, NavigationTabView.OnTitleItemSelectedListener{

    private NavigationTabView navigationTabView;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_order);

        navigationTabView = (NavigationTabView) findViewById(R.id.navigation_view);
        // The first title labels page 0 and the second labels page 1, matching the order in which
        // initFragments adds the fragments.
        navigationTabView.setTitle("线下课程", "网络课程");
        navigationTabView.setOnTitleItemSelectedListener(this);

        // Fills fragmentList before the adapter below is created from it.
        initFragments();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(),
                fragmentList));
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Pages in pager order; these indices are the ones titleItemSelected and onPageSelected pass
     * around.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private void initFragments(){

        CourseUnlineFragment b1 = new CourseUnlineFragment();
        fragmentList.add(b1);

        CourseNetworkFragment b2  = new CourseNetworkFragment();
        fragmentList.add(b2);

    }


    @Override
    public void titleItemSelected(int index) {
        // The index comes from the tab bar; with two fragments, the valid values are 0 and 1.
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


}
