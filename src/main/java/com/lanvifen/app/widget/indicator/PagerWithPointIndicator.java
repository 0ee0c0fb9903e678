/*
 * Wraps a ViewPager and a MagicIndicator tab strip, inflated from one layout, into a single
 * FrameLayout. Callers may set a divider width first and then pass a SimpleViewPointPagerAdapter.
 * setAdapter installs that adapter on the ViewPager and rebuilds a CommonNavigator whose tabs come
 * from the adapter's title list, each tab showing a name and a red point. mDataList is the state
 * shared between the navigator adapter and notifyDataSetChanged, which reloads it after the page
 * adapter changes. Tapping a tab moves the ViewPager, and the ViewPager's scrolling drives the tab
 * highlight through a binding made only once.
 */
package com.lanvifen.app.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.app.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 有Pager指示器的页面
 */
public class PagerWithPointIndicator extends FrameLayout {

    private Context context;
    private ViewPager viewPager;
    private MagicIndicator indicator;
    private CommonNavigator commonNavigator;
    private SimpleViewPointPagerAdapter adapter;

    private View divider;
    private List<PagerPointInfo> mDataList;
    /**
     * Gap between tabs in dp; the divider drawable that setAdapter installs reads it whenever it
     * reports its width.
     */
    private int dividerWidth = 50;
    /**
     * Set once ViewPagerHelper.bind has run, so a later setAdapter that rebuilds the navigator
     * does not bind again.
     */
    private boolean indicatorBound;

    public PagerWithPointIndicator(Context context) {
        this(context,null);
    }

    public PagerWithPointIndicator(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init(){
        // Inflated with no parent, so addView below gives the root FrameLayout's default
        // match-parent params instead of any root layout attributes from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.pager_with_indicator,null);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        divider = view.findViewById(R.id.divider);

        // Keeps up to four pages on each side of the current one alive, so a pager of up to five
        // pages keeps every page while swiping.
        viewPager.setOffscreenPageLimit(4);
        this.addView(view);
    }

    /**
     * 设置间隔
     * 默认 50 dp,需要在 setAdapter 之前设置
     * @param dividerWidth dp
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    /**
     * Does nothing while no adapter is set. Otherwise each call builds a new CommonNavigator; the
     * indicator is bound to the ViewPager only on the first call.
     */
    private void initMagicIndicator(){
        if(adapter != null) {
            viewPager.setAdapter(adapter);
            // Titles are captured here, and getCount and getTitleView below read this field rather
            // than the adapter, so a changed title list shows only after notifyDataSetChanged
            // reloads it.
            mDataList = adapter.getTitles();
            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                    titleView.setContentView(R.layout.pager_with_point_indicator_title_view);
                    final TextView tv = (TextView) titleView.findViewById(R.id.tv_name);
                    final ImageView iv = (ImageView) titleView.findViewById(R.id.iv_red_point);

                    //赋值
                    PagerPointInfo info = mDataList.get(index);
                    tv.setText(info.getTitle());
                    // The red point shows only when counts is exactly 1; a count of 0 or of 3 both
                    // hide it.
                    iv.setVisibility(info.getCounts() == 1 ? VISIBLE : GONE);

                    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            // Selected tab text turns opaque green, the same colour as the line
                            // indicator; onDeselected sets it back to grey.
                            tv.setTextColor(Color.argb(255,0,163,62));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            tv.setTextColor(Color.argb(255,183,183,183));
                        }
                    });
                    titleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is the position this title view was built for, so a tap jumps
                            // the pager to the matching page.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setColors(Color.argb(255,0,163,62));
                    // MODE_WRAP_CONTENT sizes the underline to the tab's content rather than to
                    // the full tab width.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    return linePagerIndicator;
                }
            });
            // setNavigator has to run before getTitleContainer, because the navigator creates its
            // title container when it is attached to the indicator.
            indicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The uncoloured ColorDrawable serves only as a spacer: it draws nothing and reports
            // dividerWidth converted to pixels, e.g. 50 dp becomes about 100 px on a density-2
            // screen.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(getContext(), dividerWidth);
                }
            });
            // bind registers a page-change listener on the ViewPager, and repeating it would stack
            // listeners; the first binding keeps driving whichever navigator is set on this same
            // indicator.
            if (!indicatorBound) {
                ViewPagerHelper.bind(indicator, viewPager);
                indicatorBound = true;
            }
        }
    }

    public void setAdapter(SimpleViewPointPagerAdapter adapter) {
        this.adapter = adapter;
        initMagicIndicator();
        // Makes the new navigator build its tabs from mDataList.
        commonNavigator.notifyDataSetChanged();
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

    public void notifyDataSetChanged(){
        // Does nothing until setAdapter has run.
        if(adapter == null || commonNavigator == null) return;

        // The order matters: the page adapter refreshes first, then mDataList is re-read, then the
        // tabs rebuild from it, so pages and tabs stay in step.
        adapter.notifyDataSetChanged();
        mDataList = adapter.getTitles();
        commonNavigator.notifyDataSetChanged();
    }
}
