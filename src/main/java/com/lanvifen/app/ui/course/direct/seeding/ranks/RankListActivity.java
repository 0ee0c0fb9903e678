/*
 * Shows two admire-ranking lists for one id as tabs over a ViewPager. The id comes from the
 * launching intent. initFragments hands it to a ThisAdmireRankFragment and a
 * TotalAdmireRankFragment in a shared argument bundle. The fragment list and titles must be filled
 * before the pager adapter is built from them.
 */
package com.lanvifen.app.ui.course.direct.seeding.ranks;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity{
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * fragmentList and titles are filled by initFragments and must match in order, page 0 with
     * title 0 and page 1 with title 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String [] titles;

    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);

        // If the extra is absent, id is null and the null is passed on to both fragments
        // unchanged.
        id = getIntent().getStringExtra("id");

        navigationView.setTitle("排行榜");

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);

        initFragments();

        tabs.setTabMode(TabLayout.MODE_FIXED);

        // initFragments has already run at this point, so the adapter receives both fragments and
        // both titles.
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(),fragmentList,titles));

        // This runs after setAdapter so that the tabs are built from an adapter that already holds
        // its pages.
        tabs.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }



    /**
     * Both fragments share one Bundle, and each reads only the "id" key from it.
     */
    private void initFragments(){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);

        ThisAdmireRankFragment thisFragment = new ThisAdmireRankFragment();
        thisFragment.setArguments(bundle);
        fragmentList.add(thisFragment);

        TotalAdmireRankFragment totalFragment = new TotalAdmireRankFragment();
        totalFragment.setArguments(bundle);
        fragmentList.add(totalFragment);

        titles = new String[]{"本次赞赏排行","累计赞赏排行"};
    }
}
