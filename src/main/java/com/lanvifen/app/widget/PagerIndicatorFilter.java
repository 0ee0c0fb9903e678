/*
 * Wraps a ViewPager, a MagicIndicator tab strip, a divider and a tappable filter area, all
 * inflated from pager_indicator_filter into this FrameLayout. The strip stays empty until
 * setAdapter supplies a SimpleViewPagerAdapter. That call installs the adapter on the pager, reads
 * its titles, builds a fresh CommonNavigator with grey-to-green titles and a green line, and binds
 * the strip to the pager the first time. Taps on the filter area go to an optional FilterListener,
 * and getters hand out the pager, indicator and filter views for callers to adjust.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
public class PagerIndicatorFilter extends FrameLayout implements View.OnClickListener {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    private SimpleViewPagerAdapter adapter;
    private List<String> mDataList;
    private View divider;
    private FilterListener filterListener;
    private RelativeLayout filterRl;
    private TextView filterTv;
    /**
     * Set once the indicator is bound; later setAdapter calls build a new navigator on the same
     * MagicIndicator object the pager was bound to, so they skip the bind.
     */
    private boolean indicatorBound;

    /**
     * Constructor context, kept for init, which runs inside the constructor.
     */
    private Context context;

    public PagerIndicatorFilter(Context context) {
        this(context, null);
    }

    public PagerIndicatorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        // Inflated with no parent and then added, so the root's XML layout params are ignored and
        // addView gives it FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.pager_indicator_filter, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        filterRl = (RelativeLayout) view.findViewById(R.id.rl_filter);
        filterTv = (TextView) view.findViewById(R.id.tv_filter);
        filterRl.setOnClickListener(this);
        divider = view.findViewById(R.id.divider);
        // Four pages on each side stay attached, so with up to five tabs no page is torn down
        // while switching.
        viewPager.setOffscreenPageLimit(4);
        addView(view);
    }

    public RelativeLayout getFilterRl() {
        return filterRl;
    }

    public TextView getFilterTv() {
        return filterTv;
    }

    /**
     * 设置标题
     */
    private void initMagicIndicator() {
        // A null adapter changes nothing, leaving any earlier adapter and titles in place.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
            // getCount and getTitleView read this field, so the titles come from the list fetched
            // on the latest call; title i selects page i, so the list should line up with the
            // adapter's pages.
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
                    // Each title captures its own index, so tapping title 2 sets the pager to page
                    // 2.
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
            // A divider only between titles and none at the ends.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The divider reports a width of minus 5 dp, which LinearLayout uses as the gap before
            // each middle title, so neighbouring titles sit 5 dp closer together; a plain
            // ColorDrawable is transparent, so nothing is drawn.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(getContext(), -5);
                }
            });
            // Binds last, once the pager has its adapter and the indicator its navigator, so
            // scrolls and page changes move the line and the title colors. Only the first call
            // binds.
            if (!indicatorBound) {
                ViewPagerHelper.bind(indicator, viewPager);
                indicatorBound = true;
            }
        }
    }

    /**
     * Can be called again; each call reinstalls the adapter and rebuilds the tab strip from its
     * titles.
     */
    public void setAdapter(SimpleViewPagerAdapter adapter) {
        this.adapter = adapter;
        initMagicIndicator();
    }

    /**
     * GONE takes the divider out of layout rather than only hiding it.
     */
    public void setDivider(boolean status){
        divider.setVisibility(status ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public MagicIndicator getIndicator() {
        return indicator;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Only filterRl is registered with this listener, so every call here is a filter-area tap; it
     * does nothing until setFilterListener has been called.
     */
    @Override
    public void onClick(View v) {
        if (filterListener != null){
            filterListener.filter();
        }
    }

    public interface FilterListener{
        void filter();
    }
}
