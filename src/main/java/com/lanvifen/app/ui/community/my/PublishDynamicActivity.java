/*
 * Hosts a two-page publish screen, with notices on page 0 and dynamics on page 1, in a ViewPager
 * that a MagicIndicator tab strip drives. onCreate reads the community id, uid and starting tab
 * from the intent. Only when id is present does it build the pager and then the indicator, in that
 * order, because the indicator's titles come from the adapter. The navigation bar's text button
 * and onActivityResult are both forwarded to whichever fragment's page is current, so page indexes
 * decide which form saves and which form receives picked images.
 */
package com.lanvifen.app.ui.community.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.community.my.fragment.PublishDynamicFragment;
import com.lanvifen.app.ui.community.my.fragment.PublishNoticeFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;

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
 * 发布动态或者公告
 */
public class PublishDynamicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    private SimpleViewPagerAdapter adapter;
    private PublishDynamicFragment publishDynamicFragment;
    private PublishNoticeFragment publishNoticeFragment;
    private String id;
    private String uid;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);

        // The id extra gates the whole screen: if it is missing or empty, the title, the button
        // listener, the pager adapter and the indicator are never set up.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {

            id = getIntent().getStringExtra("id");
            uid = getIntent().getStringExtra("uid");
            // Defaults to 1, which initIndicator passes to setCurrentItem, so the dynamic page
            // opens unless the caller sends 0.
            type = getIntent().getIntExtra("type", 1);

            navigationView.setTitle("发布");
            // Registers this activity as the listener; onClick below acts only for a view whose id
            // is right_btn.
            navigationView.setTxtBtn("发布", this);
            setUpViewPager();
            initIndicator();
        }
    }

    private void setUpViewPager() {
        adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        publishNoticeFragment = new PublishNoticeFragment();
        publishDynamicFragment = new PublishDynamicFragment();
        // Adding order fixes the page indexes: notice is 0 and dynamic is 1. The tab-0 permission
        // check, onClick and onActivityResult all rely on these indexes.
        adapter.addFragment(publishNoticeFragment, "公告");
        adapter.addFragment(publishDynamicFragment, "动态");
        viewpager.setAdapter(adapter);
    }

    private void initIndicator() {

        // Titles are read from the adapter, so the tab count and labels follow the order in
        // setUpViewPager, which must already have run.
        final List<String> mDataList = adapter.getTitles();

        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only tab 0, the notice tab, is restricted. If the uid extra is "7" and
                        // the stored uid is "9", the toast is shown and the page does not change.
                        // Any uid allows tab 1.
                        if (index == 0 && !uid.equals(LoadStore.getInstances().getUid())) {
                            ToastUtils.showToast("只有区长才能发布公告");
                        } else {
                            viewpager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.argb(255, 0, 163, 62));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent. Its 50dp intrinsic width, shown only
        // between titles, acts as a 50dp gap between the two tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(PublishDynamicActivity.this, 50);
            }
        });
        // Binding makes the indicator follow pager scrolls. The initial setCurrentItem comes after
        // it so the tab strip shows the starting page.
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.setCurrentItem(type);
        logger.w("type-->" + type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // The visible page decides which form is submitted. Both forms get the same
                // community id.
                if (viewpager.getCurrentItem() == 0) {
                    publishNoticeFragment.save(id);
                } else {
                    publishDynamicFragment.save(id);
                }
                // Closes the soft keyboard after the save request is sent, whichever page was
                // saved.
                KeyboardUtils.hideInputSoft(this, v);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is routed by the current page, not by requestCode. A camera or gallery result
        // reaches the fragment that is visible when it returns.
        if (viewpager.getCurrentItem() == 0) {
            publishNoticeFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            publishDynamicFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
