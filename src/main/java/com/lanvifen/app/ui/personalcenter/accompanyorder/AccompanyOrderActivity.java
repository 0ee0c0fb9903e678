/*
 * Shows accompany-order records as four tabs, each an OrderTypeFragment filtered by its own order
 * state. onCreate wires the views and calls initFragments to fill the fragment list and the title
 * array. Only then are both handed to the pager adapter, which the TabLayout mirrors. The four
 * fragments are also kept as fields, so a successful result returning to this activity can make
 * every tab reload.
 */
package com.lanvifen.app.ui.personalcenter.accompanyorder;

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

public class AccompanyOrderActivity extends BaseActivity {

    private NavigationView navigationView;

    private TabLayout tabs;
    private ViewPager viewPager;
    /**
     * Pages in tab order; the fragment at index i pairs with titles[i].
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private OrderTypeFragment checkFragment, payFragment, successFragment, overFragment;
    private String[] titles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_order);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("预约记录");
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With four pages, a limit of 4 keeps every page's fragment alive while swiping, instead
        // of rebuilding it.
        viewPager.setOffscreenPageLimit(4);

        // Must run before the adapter is created, because the adapter takes fragmentList and
        // titles as they stand.
        initFragments();

        tabs.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titles));
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Each fragment reads its "type" argument to pick the order state it requests, from 1 for the
     * first tab to 4 for the last.
     */
    private void initFragments() {
        checkFragment = new OrderTypeFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", OrderTypeFragment.ORDER_TYPE_CHECK);
        checkFragment.setArguments(mBundle);
        fragmentList.add(checkFragment);

        payFragment = new OrderTypeFragment();
        Bundle payBundle = new Bundle();
        payBundle.putInt("type", OrderTypeFragment.ORDER_TYPE_PAY);
        payFragment.setArguments(payBundle);
        fragmentList.add(payFragment);

        successFragment = new OrderTypeFragment();
        Bundle successBundle = new Bundle();
        successBundle.putInt("type", OrderTypeFragment.ORDER_TYPE_SUCCESS);
        successFragment.setArguments(successBundle);
        fragmentList.add(successFragment);

        overFragment = new OrderTypeFragment();
        Bundle overBundle = new Bundle();
        overBundle.putInt("type", OrderTypeFragment.ORDER_TYPE_OVER);
        overFragment.setArguments(overBundle);
        fragmentList.add(overFragment);

        // Same order as fragmentList, so tab 0 labels the check fragment and tab 3 the over
        // fragment.
        titles = new String[4];
        titles[0] = "待审核";
        titles[1] = "待付费";
        titles[2] = "预订成功";
        titles[3] = "已完成";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the lists alone; on success all four reload, since an order
        // may have moved between states.
        if (resultCode == RESULT_OK) {
            checkFragment.startRefresh();
            payFragment.startRefresh();
            successFragment.startRefresh();
            overFragment.startRefresh();


        }
    }
}
