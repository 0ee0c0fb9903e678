/*
 * Builds the news home screen as a tabbed pager of five InformationFragment pages. Each page gets
 * its tab title as the "type" argument, so title and category always match.
 */
package com.lanvifen.app.ui.homepage.information;

import android.os.Bundle;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.information.fragment.InformationFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * @描述: 资讯首页
 */
public class InformationActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.pager_indicator)
    PagerWithIndicator pagerIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        navigationView.setTitle("动能资讯");
        // Looks up the indicator again by id, replacing the bound field with the same view.
        pagerIndicator = (PagerWithIndicator) findViewById(R.id.pager_indicator);
        setUpViewPager();
    }

    private void setUpViewPager() {
        // A negative divider width makes neighbouring tab dividers overlap by 6.
        pagerIndicator.setDividerWidth(-6);

        SimpleViewPagerAdapter mAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager());

        // Tabs appear in the order they are added, and each label is also the category string
        // handed to its fragment.
        mAdapter.addFragment(formatFragment("活动资讯"), "活动资讯");
        mAdapter.addFragment(formatFragment("动能人说"), "动能人说");
        mAdapter.addFragment(formatFragment("教育热点"), "教育热点");
        mAdapter.addFragment(formatFragment("成长案例"), "成长案例");
        mAdapter.addFragment(formatFragment("学员分享"), "学员分享");
        pagerIndicator.setAdapter(mAdapter);

    }

    private InformationFragment formatFragment(String type) {

        InformationFragment infoFragment = new InformationFragment();

        Bundle bundle = new Bundle();

        // The fragment receives its category under the key "type".
        bundle.putString("type", type);

        infoFragment.setArguments(bundle);

        return infoFragment;
    }
}
