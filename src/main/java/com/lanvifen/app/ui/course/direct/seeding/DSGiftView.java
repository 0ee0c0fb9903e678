/*
 * Panel with two tabs, cash appreciation and goods appreciation, each a fragment that gets the
 * same id. Every constructor inflates the layout, but the pager stays empty until setAdapter is
 * called with the hosting FragmentActivity. That call builds the fragments and titles and attaches
 * a BaseFragmentStateAdapter through the activity's support FragmentManager. It then links the
 * TabLayout to the pager and selects the first tab. The cancel button only hides the view.
 */
package com.lanvifen.app.ui.course.direct.seeding;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.base.BaseFragmentStateAdapter;
import com.lanvifen.app.ui.course.direct.seeding.fragment.AdmireGoodsFragment;
import com.lanvifen.app.ui.course.direct.seeding.fragment.AdmireMoneyFragment;

import java.util.ArrayList;
import java.util.List;

public class DSGiftView extends RelativeLayout {

    private TabLayout tabs;
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;


    public DSGiftView(Context context) {
        super(context);
        init();
    }

    public DSGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DSGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.popup_direct_seed_menu_view, this);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager_2);

        findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DSGiftView.this.setVisibility(GONE);
            }
        });
    }

    /**
     * fa supplies the FragmentManager, and id reaches both fragments under the "id" key.
     */
    public void setAdapter(FragmentActivity fa, String id) {
        initFragments(id);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new BaseFragmentStateAdapter(fa.getSupportFragmentManager(),
                fragmentList, titles));
        // The TabLayout builds its tabs from the pager's adapter, so the adapter is set first.
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initFragments(String id) {
        // Both fragments receive this one Bundle as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);

        AdmireMoneyFragment fragment1 = new AdmireMoneyFragment();
        fragment1.setArguments(bundle);
        fragmentList.add(fragment1);

        AdmireGoodsFragment fragment2 = new AdmireGoodsFragment();
        fragment2.setArguments(bundle);
        fragmentList.add(fragment2);

        // titles[i] labels fragmentList[i], so this order must match the order in which the
        // fragments are added above.
        titles = new String[2];
        titles[0] = "现金赞赏";
        titles[1] = "物品赞赏";
    }

}
