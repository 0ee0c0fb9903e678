/*
 * Hosts three course lists in a ViewPager under a tab strip, with a title-bar button to the intro
 * screen and a home icon leading to the store. initData fills the pager adapter with fragments and
 * titles. initTab then builds the tab strip from those titles, so the two must run in that order.
 * Tab clicks set the pager page, and ViewPagerHelper keeps the strip's selection and underline in
 * step with swipes.
 */
package com.lanvifen.app.ui.homepage.financial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.financial.fragment.FinancialGoodFragment;
import com.lanvifen.app.ui.homepage.financial.fragment.OfflineCourseFragment;
import com.lanvifen.app.ui.homepage.financial.fragment.OnlineCourseFragment;
import com.lanvifen.app.ui.homepage.financial.fragment.SystemCourseFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FinancialActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private OfflineCourseFragment offlineCourseFragment;
    private FinancialGoodFragment financialGoodFragment;
    private OnlineCourseFragment onlineCourseFragment;
    private SystemCourseFragment systemCourseFragment;
    private SimpleViewPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial);
        // Order matters: initTab reads the adapter's titles, which exist only after initData has
        // run.
        initData();
        initTab();
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows the adapter, three here, so adding a fragment with a title
                // adds a tab.
                return adapter.getTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color fades from gray (183,183,183) to green (0,163,62) as the pager
                // scrolls toward that page.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.argb(255,183,183,183));
                simplePagerTitleView.setSelectedColor(Color.argb(255,0,163,62));
                simplePagerTitleView.setText(adapter.getTitles().get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each tab's listener pages to that tab's own position.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses the same green and spans the title text rather than the whole
                // tab.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.argb(255,0,163,62));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, so with three tabs there are two 20dp gaps and none
        // at the edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Invisible divider used as spacing between tab titles
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(FinancialActivity.this, 20);
            }
        });
        // Binding forwards the pager's scroll and selection events to the indicator, so swipes
        // move the underline too.
        ViewPagerHelper.bind(indicator, viewpager);
    }

    private void initData() {
        navigationView.setTitle("动能财商");
        navigationView.setTxtBtn("财商简介", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startFQIntroActivity(FinancialActivity.this);
            }
        });

        // Fragments and titles are added in tab order: offline, online, system.
        adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        offlineCourseFragment = new OfflineCourseFragment();
        adapter.addFragment(offlineCourseFragment, "线下课程");
        onlineCourseFragment = new OnlineCourseFragment();
        adapter.addFragment(onlineCourseFragment, "网络课程");
        systemCourseFragment = new SystemCourseFragment();
        adapter.addFragment(systemCourseFragment, "系统课程");
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild a list.
        viewpager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.home_icon})
    public void onClick() {
        // Opens the store screen and passes the fixed argument "5".
        UISkipUtils.startStoreActivity(this,"5");
    }
}
