/*
 * Hosts the online-course order tabs: a ViewPager fed by BaseFragmentStateAdapter, with a
 * TabLayout built from it. initFragments must run before the adapter is created, because it fills
 * fragmentList and titles, which the adapter takes in the same index order. The live-order tab is
 * added only when LoadStore's seed flag is set.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvifen.app.R;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lorvatia.library.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 个人中心线上课程  线上和直播课程
 */
public class CourseNetworkFragment extends BaseFragment {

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
        tabs.setTabMode(TabLayout.MODE_FIXED);
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(),
                fragmentList, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it comes after
        // setAdapter.
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initFragments() {
        // Clearing first keeps a repeated onActivityCreated from adding the same tabs twice.
        fragmentList.clear();
        CourseNetworkVideoFragment fragment = new CourseNetworkVideoFragment();
        fragmentList.add(fragment);
        // titles is built in the same branch as fragmentList, so both hold the same count: two
        // entries with the flag, one without.
        if (LoadStore.getInstances().getSeedFlag()) {
            CourseNetworkDirectFragment fragment1 = new CourseNetworkDirectFragment();
            fragmentList.add(fragment1);
            titles = new String[]{"视频订单", "直播订单"};
        } else {
            titles = new String[]{"视频订单"};
        }
    }
}
