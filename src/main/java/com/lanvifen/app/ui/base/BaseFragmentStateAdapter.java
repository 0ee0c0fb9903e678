/*
 * Serves a fixed list of Fragments to a ViewPager through FragmentStatePagerAdapter. Titles are
 * optional, and any position without a title gets an empty string.
 */
package com.lanvifen.app.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：页面来自 fragmentList，标题（可无）来自 titles。
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private String[] titles;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Passes null titles, so every page title comes back as "".
        this(fm, fragmentList, null);
    }

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // No null or range check here. getCount returns 0 for a null list, so the pager never asks
        // for an item in that case.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Only the list's size counts. A longer titles array adds no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with 3 fragments and 2 titles, position 2 returns "" instead of throwing.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
