/*
 * Hosts three order-list tabs (awaiting shipment, awaiting receipt, completed), each an
 * OrderTypeFragment that differs only in its "type" argument. onCreate first builds the fragments
 * and titles, then hands both to the pager adapter and ties the TabLayout to the ViewPager. The
 * three fragment references are kept as fields so that onActivityResult can make every tab reload
 * after a launched screen returns RESULT_OK.
 */
package com.lanvifen.app.ui.personalcenter.mallorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MallOrderActivity extends BaseActivity {private TabLayout tabs;
    private ViewPager viewPager;
    private String[] titles;
    private List<Fragment> fragmentList = new ArrayList<>();    private OrderTypeFragment sendFragment, getFragment, overFragment;
    private NavigationView navigationView;

    public MallOrderActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("商城订单");
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // This must run before the adapter is created, because it fills fragmentList and assigns
        // titles; without it titles would still be null.
        initFragments();
        tabs.setTabMode(TabLayout.MODE_FIXED); //设置tab模式，当前为系统默认模式
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titles));
        // Tabs are built from the pager's adapter, so the adapter has to be set first.
        tabs.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来
        // With only three pages, a limit of 3 keeps every other page attached, so switching tabs
        // does not destroy a fragment and trigger its reload.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化select fragment
     */
    private void initFragments() {
        //待发货
        sendFragment = new OrderTypeFragment();
        Bundle bound = new Bundle();
        // OrderTypeFragment reads this "type" key and also sends the value as the request state.
        bound.putInt("type", OrderTypeFragment.ORDER_TYPE_SEND);
        sendFragment.setArguments(bound);
        fragmentList.add(sendFragment);
        //待收货
        getFragment = new OrderTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", OrderTypeFragment.ORDER_TYPE_GET);
        getFragment.setArguments(bundle);
        fragmentList.add(getFragment);
        //已完成
        overFragment = new OrderTypeFragment();
        Bundle overBundle = new Bundle();
        overBundle.putInt("type", OrderTypeFragment.ORDER_TYPE_OVER);
        overFragment.setArguments(overBundle);
        fragmentList.add(overFragment);

        // Titles are matched to fragmentList by index, so their order must stay the same as the
        // order the fragments were added.
        titles = new String[]{"待发货", "待收货", "已完成"};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored; any RESULT_OK reloads all three tabs.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            sendFragment.startRefresh();
            getFragment.startRefresh();
            overFragment.startRefresh();
        }
    }
}
