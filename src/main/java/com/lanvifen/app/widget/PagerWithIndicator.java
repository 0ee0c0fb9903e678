/*
 * Same pager-and-tab-strip widget as the filter variant but without a filter area, inflated from
 * pager_with_indicator into this FrameLayout. setAdapter installs the adapter, takes its titles,
 * builds a new CommonNavigator with grey-to-green titles and a green line, and binds the strip to
 * the pager on the first call. The space between titles comes from dividerWidth, read in dp when
 * the navigator is built, so setDividerWidth has to come before setAdapter to take effect.
 */
package com.lanvifen.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;

import java.util.List;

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

/**
 * viewpager的指示器 滑动图
 */
public class PagerWithIndicator extends FrameLayout {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    private SimpleViewPagerAdapter adapter;
    private List<String> mDataList;
    private View divider;
    /**
     * Gap between titles in dp; with the default 50 on a screen of density 3.0, dip2px gives 150
     * px.
     */
    private int dividerWidth = 50;
    /**
     * Set after the first bind, so rebuilt navigators on the same MagicIndicator do not bind the
     * pager again.
     */
    private boolean indicatorBound;

    private Context context;

    public PagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PagerWithIndicator(Context context) {
        this(context, null);
    }

    private void init(){
        // No parent at inflate time, so addView gives the root FrameLayout's default params
        // instead of the XML ones.
        View view = LayoutInflater.from(context).inflate(R.layout.pager_with_indicator, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        divider = view.findViewById(R.id.divider);
        // Keeps four pages on each side alive, so up to five tabs are never recreated on
        // switching.
        viewPager.setOffscreenPageLimit(4);
        addView(view);
    }


    /**
     * LinearLayout reads the divider's intrinsic width once, when the drawable is set in
     * initMagicIndicator, so a new value only applies on the next setAdapter.
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    /**
     * 设置标题
     */
    private void initMagicIndicator() {
        // Nothing happens without an adapter.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
            // Read lazily by getCount and getTitleView; title i selects page i, so the list should
            // line up with the adapter's pages.
            mDataList = adapter.getTitles();
            final CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.argb(255, 183, 183, 183));
                    simplePagerTitleView.setSelectedColor(Color.argb(255, 0, 163, 62));
                    simplePagerTitleView.setText(mDataList.get(index));
                    // Each title captures its own index, so a tap on title 1 shows page 1.
                    simplePagerTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setColors(Color.argb(255, 0, 163, 62));
                    linePagerIndicator.setMode(1);
                    return linePagerIndicator;
                }
            });
            indicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            // Dividers appear only between titles.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Transparent drawable whose only role is its width, the gap LinearLayout inserts
            // before every title but the first.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(getContext(), dividerWidth);
                }
            });
            // Binds last, after both the adapter and the navigator are in place, and only once.
            if (!indicatorBound) {
                ViewPagerHelper.bind(indicator, viewPager);
                indicatorBound = true;
            }
        }
    }

    /**
     * Each call reinstalls the adapter and rebuilds the strip; calling it again after
     * setDividerWidth applies the new width.
     */
    public void setAdapter(SimpleViewPagerAdapter adapter) {
        this.adapter = adapter;
        initMagicIndicator();
    }

    public void setDivider(boolean status){
        divider.setVisibility(status ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public MagicIndicator getIndicator() {
        return indicator;
    }
}
