/*
 * Shows the commission detail screen: a titled navigation bar over a tabbed pager whose four pages
 * are CommissionDetailFragment instances, each created with a different type key so it fetches its
 * own filtered list. onCreate sets the layout and title, then builds the pager.
 */
package com.lanvifen.app.ui.community.commission.detail;

import android.os.Bundle;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

public class CommissionDetailActivity extends BaseActivity {
    private NavigationView navigationView;
    private PagerWithIndicator pagerWithIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("明细");

        pagerWithIndicator = (PagerWithIndicator) findViewById(R.id.pager_indicator);
        setUpViewPager();
    }

    /**
     * Tab order follows the order of the addFragment calls: all, earnings, withdrawals, other.
     * Each fragment gets its type through newInstance arguments, so the pages are independent and
     * each loads its own data.
     */
    private void setUpViewPager() {
        pagerWithIndicator.setDivider(true);

        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(CommissionDetailFragment.newInstance(CommissionDetailFragment.TOTAL), "全部");
        adapter.addFragment(CommissionDetailFragment.newInstance(CommissionDetailFragment.EARNING), "收益");
        adapter.addFragment(CommissionDetailFragment.newInstance(CommissionDetailFragment.DEPOSIT), "提现");
        adapter.addFragment(CommissionDetailFragment.newInstance(CommissionDetailFragment.OTHER), "其他");
        pagerWithIndicator.setAdapter(adapter);
    }
}
