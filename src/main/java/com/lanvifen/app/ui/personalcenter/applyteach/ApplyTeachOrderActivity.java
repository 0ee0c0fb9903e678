/*
 * Builds a four-tab screen of teach-application orders, where each tab is a TeachOrderTypeFragment
 * told by its "type" argument which order state to list. onCreate inflates the layout and creates
 * the fragments and titles in initFragments. It then hands both to a BaseFragmentStateAdapter on
 * the ViewPager and links the TabLayout to the pager. The four fragment fields are kept so that
 * onActivityResult can refresh every tab.
 */
package com.lanvifen.app.ui.personalcenter.applyteach;

import android.content.Intent;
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
 * 申请讲学订单
 */
public class ApplyTeachOrderActivity extends BaseActivity {
    private NavigationView navigationView;
    private ViewPager viewPager;
    private TabLayout tabs;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    private TeachOrderTypeFragment checkFragment;
    private TeachOrderTypeFragment payFragment;
    private TeachOrderTypeFragment successFragment;
    private TeachOrderTypeFragment overFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_teach_order);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("讲学申请");
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // This must run before the adapter is built, because the adapter receives fragmentList and
        // titles, and titles is still null until this call fills it.
        initFragments();
        tabs.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titles));
        tabs.setupWithViewPager(viewPager);
        // With only four pages, a limit of 4 keeps every page alive once created instead of
        // tearing it down while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
    }

    /**
     * The add order decides tab order and must line up with the titles array by index, e.g. index
     * 1 holds the ORDER_TYPE_PAY fragment under the title at titles[1].
     */
    private void initFragments() {
        checkFragment = new TeachOrderTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TeachOrderTypeFragment.ORDER_TYPE_CHECK);
        checkFragment.setArguments(bundle);
        fragmentList.add(checkFragment);
        payFragment = new TeachOrderTypeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", TeachOrderTypeFragment.ORDER_TYPE_PAY);
        payFragment.setArguments(bundle1);
        fragmentList.add(payFragment);
        successFragment = new TeachOrderTypeFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", TeachOrderTypeFragment.ORDER_TYPE_SUCCESS);
        successFragment.setArguments(bundle3);
        fragmentList.add(successFragment);
        overFragment = new TeachOrderTypeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", TeachOrderTypeFragment.ORDER_TYPE_OVER);
        overFragment.setArguments(bundle2);
        fragmentList.add(overFragment);
        // The array length must match the number of fragments added above, which is four.
        titles = new String[4];
        titles[0] = "待审核";
        titles[1] = "待付费";
        titles[2] = "预订成功";
        titles[3] = "已完成";

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any started screen that returns RESULT_OK reloads all
        // four lists, and any other result leaves them unchanged.
        if (resultCode == RESULT_OK) {
            checkFragment.startRefresh();
            payFragment.startRefresh();
            successFragment.startRefresh();
            overFragment.startRefresh();
        }
    }
}
