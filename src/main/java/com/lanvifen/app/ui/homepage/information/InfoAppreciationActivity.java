/*
 * Hosts two appreciation tabs for one news item, a cash tab and a coin tab, in a
 * PagerWithIndicator. initData reads "newsId" and "recordType" from the launching intent and packs
 * them into arguments for both fragments. It then registers the fragments with a
 * SimpleViewPagerAdapter and attaches that adapter to the pager.
 */
package com.lanvifen.app.ui.homepage.information;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.information.fragment.InfoCashAppreciationFragment;
import com.lanvifen.app.ui.homepage.information.fragment.InfoEuroAppreciationFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * 赞赏（现金、欧币）
 */
public class InfoAppreciationActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.appreciation_pwi)
    PagerWithIndicator appreciationPwi;
    private InfoCashAppreciationFragment infoCashAppreciationFragment;
    private InfoEuroAppreciationFragment infoEuroAppreciationFragment;
    /**
     * Set to -1 when the intent has no "recordType" extra, and passed on to both tabs unchanged.
     */
    private int recordType;
    private String newsId = "";

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_appreciation);
        navigationView.setTitle("赞赏");
        // The NavigationView is used before initData, so the views must already be bound when
        // setContentView returns.
        initData();
    }
    private void initData() {
        newsId = getIntent().getStringExtra("newsId");
        recordType = getIntent().getIntExtra("recordType",-1);
        appreciationPwi.setDividerWidth(133);
        // A single Bundle instance is given to both fragments, so both read the same "newsId" and
        // "recordType" values.
        Bundle bundle = new Bundle();
        bundle.putString("newsId",newsId);
        bundle.putInt("recordType",recordType);
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        infoCashAppreciationFragment = new InfoCashAppreciationFragment();
        infoCashAppreciationFragment.setArguments(bundle);
        // Tabs appear in the order they are added, so the cash tab comes first and the coin tab
        // second.
        adapter.addFragment(infoCashAppreciationFragment,"现金赞赏");
        infoEuroAppreciationFragment = new InfoEuroAppreciationFragment();
        infoEuroAppreciationFragment.setArguments(bundle);
        adapter.addFragment(infoEuroAppreciationFragment,"欧币赞赏");
        appreciationPwi.setAdapter(adapter);
    }
}
