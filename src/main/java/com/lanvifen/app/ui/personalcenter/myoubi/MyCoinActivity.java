/*
 * Hosts a ViewPager of coin-record fragments in which a RadioGroup and the pager stay in step.
 * onCreate reads the count and a position string from the intent. For either of two specific
 * position values it shows two tabs, blue coins on page 0 and red coins on page 1, kept in step
 * through onCheckedChanged and onPageSelected. For any other value it hides the radio group, shows
 * style2 and has only the blue-coin page. Activity results are forwarded to every fragment in the
 * pager.
 */
package com.lanvifen.app.ui.personalcenter.myoubi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.activity.BaseActivity;

public class MyCoinActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.back_ibtn)
    ImageButton backIbtn;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.activity_my_coin)
    LinearLayout activityMyCoin;
    private String blueCoinCount;
    private String position;
    private SimpleViewPagerAdapter adapter;
    @BindView(R.id.style_2)
    TextView style2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a count, no layout is set and nothing else in onCreate runs.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("count"))) {
            setContentView(R.layout.activity_my_coin);
            blueCoinCount = getIntent().getStringExtra("count");
            position = getIntent().getStringExtra("position");
            // The position extra must be present here, because calling equals on a null position
            // would throw.
            if (position.equals("动能集团合作伙伴") || position.equals("动能集团员工")) {
                // The first button is checked before the listener is attached, so this initial
                // check does not trigger onCheckedChanged.
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
                radioButton.setChecked(true);
                radioGroup.setOnCheckedChangeListener(this);
                setUpViewPager(1);
            } else {
                radioGroup.setVisibility(View.GONE);
                style2.setVisibility(View.VISIBLE);
                setUpViewPager(2);
            }
        }
    }

    /**
     * Type 1 adds the red-coin fragment as page 1 after the blue one at page 0; any other type
     * gives only the blue page. This page order matches the indices used by the radio and page
     * handlers.
     */
    private void setUpViewPager(int type) {

        adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(BlueCoinFragment.newInstance(blueCoinCount),"");
        if (type ==1)
        adapter.addFragment(new RedCoinFragment(),"");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.back_ibtn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_btn:
                UISkipUtils.startCommissionDetailActivity(this);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page is changed only when it differs from the current one. A tab switch thus moves
        // the pager once, and the right button is shown only on the red tab.
        switch (checkedId){
            case R.id.rbtn_blue:
                if (viewPager.getCurrentItem()!=0)
                viewPager.setCurrentItem(0);
                rightBtn.setVisibility(View.GONE);
                break;
            case R.id.rbtn_red:
                if (viewPager.getCurrentItem()!=1)
                viewPager.setCurrentItem(1);
                rightBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 checks the first radio button and any other page checks the second. Checking a
        // button runs onCheckedChanged, which updates the right button; since the pager is already
        // on that page, it does not move the pager again.
        if (position == 0) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(1);
            radioButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment in the adapter receives the result so it can handle responses to
        // activities it started.
        for (int i = 0; i <adapter.getFragments().size() ; i++) {
            adapter.getFragments().get(i).onActivityResult(requestCode,resultCode,data);
        }
    }
}
