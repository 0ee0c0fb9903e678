/*
 * ViewPager adapter over a list of prebuilt Views, one per page; each page's key object is the
 * View itself.
 */
package com.lorvatia.library.base.adapter.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每页一个 View 的 ViewPager 适配器
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {
    private List<T> views;

    public ViewPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity test, since instantiateItem returns the view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = views.get(position);
        // Detached from any earlier parent first, since a View can have only one parent.
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed from the pager only; it stays in the list for reuse.
        container.removeView((View) object);
    }
}
