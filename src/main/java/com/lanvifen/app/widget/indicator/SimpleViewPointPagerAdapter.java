/*
 * Keeps two parallel lists, the fragments and their PagerPointInfo titles, which addFragment
 * extends together. The pager asks for getItem, getCount and getPageTitle by position, and
 * getPageTitle returns only the title text.
 */
package com.lanvifen.app.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，标题是带红点数的 PagerPointInfo
 */
public class SimpleViewPointPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<PagerPointInfo> titles = new ArrayList<>();

    public SimpleViewPointPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists at the same index; notifyDataSetChanged is not called here, so pages
     * added after the adapter is attached need a call to it.
     */
    public void addFragment(Fragment fragment, PagerPointInfo title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the live list, so editing it directly can put it out of step with titles.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<PagerPointInfo> getTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
