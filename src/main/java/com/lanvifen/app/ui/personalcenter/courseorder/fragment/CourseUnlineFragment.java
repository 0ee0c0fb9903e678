/*
 * Hosts the two offline-course order tabs, not reported and already reported, in a ViewPager with
 * a TabLayout built from it. initFragments fills fragmentList and titles before
 * BaseFragmentStateAdapter is created, and their indexes must match: position 0 is the
 * not-reported list and position 1 the already-reported list.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lorvatia.library.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 线下课程   待  报到和已报到
 */
public class CourseUnlineFragment extends BaseFragment {

    private ViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    private TabLayout tabs;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_unline;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabs = (TabLayout) getView().findViewById(R.id.tabs);
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        initFragments();
        // MODE_FIXED spreads the two tabs across the bar's width instead of letting them scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(),
                fragmentList, titles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // Opens on the not-reported tab, index 0.
        viewPager.setCurrentItem(0);
    }

    private void initFragments() {
        // Clearing first keeps a repeated onActivityCreated from adding the two tabs again.
        fragmentList.clear();
        //待报到
        CourseUnlineNotReportFragment fragment = new CourseUnlineNotReportFragment();
        fragmentList.add(fragment);
        //已报到
        CourseUnlineAlreadyReportFragment fragment1 = new CourseUnlineAlreadyReportFragment();
        fragmentList.add(fragment1);
        titles = new String[]{"未报到", "已报到"};
    }
}
