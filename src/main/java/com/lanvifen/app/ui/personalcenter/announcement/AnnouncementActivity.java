/*
 * Hosts the company announcement screen. It sets the layout and title, then builds a pager adapter
 * holding three list fragments, one per announcement category, and hands it to the
 * pager-with-indicator widget. Each fragment loads its own category, so this activity only wires
 * them together as pages.
 */
package com.lanvifen.app.ui.personalcenter.announcement;

import android.os.Bundle;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.ui.personalcenter.announcement.fragment.CompanyInformationFragment;
import com.lanvifen.app.ui.personalcenter.announcement.fragment.DepartmentPlanFragment;
import com.lanvifen.app.ui.personalcenter.announcement.fragment.ExperienceShareFragment;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * 公告activity
 */

public class AnnouncementActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.pager_indicator)
    PagerWithIndicator pagerIndicator;

    /**
     * References to the three page fragments, assigned in setUpViewPager when the adapter is
     * filled.
     */
    private CompanyInformationFragment companyInformationFragment;
    private DepartmentPlanFragment departmentPlanFragment;
    private ExperienceShareFragment experienceShareFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any view is touched, because navigationView is used on the next
        // line.
        setContentView(R.layout.activity_announcement);
        navigationView.setTitle("公司公告");
        pagerIndicator = (PagerWithIndicator) findViewById(R.id.pager_indicator);
        setUpViewPager();
    }

    /**
     * Page order follows the order of the addFragment calls: index 0 is company news, 1 is
     * department plans and 2 is experience sharing. The second argument is each page's title. The
     * adapter gets the support fragment manager so the pages live inside this activity.
     */
    private void setUpViewPager() {
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        companyInformationFragment = new CompanyInformationFragment();
        adapter.addFragment(companyInformationFragment, "公司资讯");
        departmentPlanFragment = new DepartmentPlanFragment();
        adapter.addFragment(departmentPlanFragment, "部门计划");
        experienceShareFragment = new ExperienceShareFragment();
        adapter.addFragment(experienceShareFragment, "经验分享");
        // The adapter is attached only after all three fragments are added, so the widget sees the
        // full page list at once.
        pagerIndicator.setAdapter(adapter);
    }
}
