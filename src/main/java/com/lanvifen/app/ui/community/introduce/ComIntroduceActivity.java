/*
 * Builds a three-tab pager, with each tab a `ComIntroduceFragment`. Each fragment gets a "title"
 * argument that it turns into the URL of the page it loads, and the same text is used as the tab
 * label. The tabs appear in the order they are added: 动能社区, 动能系统, 社区管理.
 */
package com.lanvifen.app.ui.community.introduce;

import android.os.Bundle;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.community.introduce.fragment.ComIntroduceFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

public class ComIntroduceActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.pager_indicator)
    PagerWithIndicator pagerWithIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_introduce);
        navigationView.setTitle(getResources().getString(R.string.DNcommunityintroduce));
        SimpleViewPagerAdapter simpleViewPagerAdapter=new SimpleViewPagerAdapter(getSupportFragmentManager());
        ComIntroduceFragment comIntroduceFragment=new ComIntroduceFragment();
        // The title argument must match the page name the fragment requests; an empty title would
        // leave that tab blank.
        Bundle bundle=new Bundle();
        bundle.putString("title","动能社区");
        comIntroduceFragment.setArguments(bundle);
        simpleViewPagerAdapter.addFragment(comIntroduceFragment,"动能社区");
        ComIntroduceFragment comIntroduceFragment1=new ComIntroduceFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("title","动能系统");
        comIntroduceFragment1.setArguments(bundle1);
        simpleViewPagerAdapter.addFragment(comIntroduceFragment1,"动能系统");
        ComIntroduceFragment comIntroduceFragment2=new ComIntroduceFragment();
        Bundle bundle2=new Bundle();
        bundle2.putString("title","社区管理");
        comIntroduceFragment2.setArguments(bundle2);
        simpleViewPagerAdapter.addFragment(comIntroduceFragment2,"社区管理");
        // The adapter is attached only after all three fragments are added, so the indicator is
        // built with every tab present.
        pagerWithIndicator.setAdapter(simpleViewPagerAdapter);
    }
}
