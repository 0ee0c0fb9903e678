/*
 * Runs one keyword search against four result lists, each in its own fragment in one container,
 * with only one fragment visible at a time. Fragments are created on first selection and cached in
 * fragmentMap by index 0 to 3; each is also kept in its own field. Typing or pressing Enter sends
 * the keyword to every fragment created so far, but reloads only the one selected by searchType.
 * Choosing a type in the filter popup shows that fragment, updates the label and reloads it with
 * the current keyword. Fragment 0 is created in onCreate.
 */
package com.lanvifen.app.ui.homepage.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.search.fragment.SearchDNTeacherFragment;
import com.lanvifen.app.ui.homepage.search.fragment.SearchNetworkCourseFragment;
import com.lanvifen.app.ui.homepage.search.fragment.SearchServerCourseFragment;
import com.lanvifen.app.ui.homepage.search.fragment.SearchUnlineCourseFragment;
import com.lanvifen.app.widget.SearchFilterPop;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchFilterPop.OnMyClickListener, View.OnKeyListener {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.courseType_tv)
    TextView courseTypeTv;


    /**
     * Index of the visible fragment, the same key as fragmentMap; it starts at 0 to match the
     * fragment initMainFragment shows.
     */
    private int searchType = 0;//查询的类型
    /**
     * Last keyword, read by filter so a newly chosen type searches with the text already entered.
     */
    private String keyword = "";
    private SearchFilterPop searchFilterPop;

    //碎片管理者
    private FragmentManager fragmentManager;
    //碎片缓存集合(防止重复创建)
    private HashMap<Integer, Fragment> fragmentMap;

    //定义一个碎片对象
    private SearchUnlineCourseFragment unlineCourseFragment;//线下课程
    private SearchNetworkCourseFragment networkCourseFragment;//网络课程
    private SearchServerCourseFragment serverCourseFragment;//系统课程
    private SearchDNTeacherFragment teacherFragment;//动能名师


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Creates and shows fragment 0, so searchFragment finds a fragment for the default
        // searchType 0.
        initMainFragment();

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fragments not created yet are skipped; they receive the keyword from filter when
                // first shown.
                String keyword = s.toString().trim();
                SearchActivity.this.keyword = keyword;
                if (null != unlineCourseFragment) {
                    unlineCourseFragment.searchKeyword(SearchActivity.this.keyword);
                }
                if (null != networkCourseFragment) {
                    networkCourseFragment.searchKeyword(SearchActivity.this.keyword);
                }
                if (null != serverCourseFragment) {
                    serverCourseFragment.searchKeyword(SearchActivity.this.keyword);
                }
                if (null != teacherFragment) {
                    teacherFragment.searchKeyword(SearchActivity.this.keyword);
                }
                // Only the visible list reloads; the others hold the new keyword until they are
                // selected.
                searchFragment();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEt.setOnKeyListener(this);
    }


    //启动键盘搜索
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handling only the key release means one Enter press searches once instead of on both
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            KeyboardUtils.hideInputSoft(this, v);
            keyword = getViewStr(searchEt);
            if (null != unlineCourseFragment) {
                unlineCourseFragment.searchKeyword(SearchActivity.this.keyword);
            }
            if (null != networkCourseFragment) {
                networkCourseFragment.searchKeyword(SearchActivity.this.keyword);
            }
            if (null != serverCourseFragment) {
                serverCourseFragment.searchKeyword(SearchActivity.this.keyword);
            }
            if (null != teacherFragment) {
                teacherFragment.searchKeyword(SearchActivity.this.keyword );
            }
            searchFragment();
        }
        // Returning false leaves the key event to the EditText's own handling.
        return false;
    }

    //搜索对应类型的列表
    private void searchFragment() {
        // Each case calls the fragment field without a null check, so it relies on the selected
        // fragment having been created by setCurrentFragment.
        switch (searchType) {
            case 0:
                unlineCourseFragment.startRefresh();
                break;
            case 1:
                networkCourseFragment.startRefresh();
                break;
            case 2:
                serverCourseFragment.startRefresh();
                break;
            case 3:
                teacherFragment.startRefresh();
                break;
            default:
                break;
        }
    }


    /**
     * 初始化碎片管理，默认显示线下课程
     */
    private void initMainFragment() {
        fragmentManager = getSupportFragmentManager();
        //实例化碎片缓存集合
        fragmentMap = new HashMap<>();
        //设置当前页面的碎片
        setCurrentFragment(0);
    }

    /**
     * 方法：隐藏所有碎片，只显示当前类型的碎片
     */
    private void setCurrentFragment(int type) {
        // Adding, hiding and showing share one transaction, so they take effect together.
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        //确保当前类型的碎片已创建并添加
        getFragmentManager(type, mTransaction);
        //遍历map，隐藏所有碎片
        for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
            mTransaction.hide(entry.getValue());
        }
        // Example: switching from 0 to 2 creates and adds fragment 2, hides 0 and 2, then shows 2.
        mTransaction.show(fragmentMap.get(type));
        //提交事务
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * 方法：判断缓存集合中是否存在对应的碎片，不存在时实例化并添加到事务中
     */
    private void getFragmentManager(int type, FragmentTransaction mTransaction) {
        //如果缓存中没有时，根据类型创建实例
        if (!fragmentMap.containsKey(type)) {
            // Each case also fills the fragment's field, which the search methods use instead of
            // the map.
            switch (type) {
                case 0:
                    unlineCourseFragment = new SearchUnlineCourseFragment();
                    //添加到缓存中
                    fragmentMap.put(type, unlineCourseFragment);
                    break;
                case 1:
                    networkCourseFragment = new SearchNetworkCourseFragment();
                    fragmentMap.put(type, networkCourseFragment);
                    break;
                case 2:
                    serverCourseFragment = new SearchServerCourseFragment();
                    fragmentMap.put(type, serverCourseFragment);
                    break;
                case 3:
                    teacherFragment = new SearchDNTeacherFragment();
                    fragmentMap.put(type, teacherFragment);
                    break;
                default:
                    break;
            }
            //添加fragment,根据type对应的值填充
            mTransaction.add(R.id.search_fragment, fragmentMap.get(type));
        }
    }

    @OnClick({R.id.cancel_tv, R.id.courseType_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                KeyboardUtils.hideInputSoft(this, view);
                finish();
                break;
            case R.id.courseType_tv:
                // The popup is built once and reused, with this activity as its listener.
                if (null == searchFilterPop) {
                    searchFilterPop = new SearchFilterPop(this);
                    searchFilterPop.setOnMyClickListener(this);
                }
                // The offsets are given in dp and converted to pixels for the current screen.
                searchFilterPop.showPopup(searchRl, Gravity.TOP, UIUtils.dip2px(this, -76), UIUtils.dip2px(this, 62));
                break;
        }
    }

    @Override
    public void filter(int type) {
        // The reported type is shifted down by one to the fragment index: type 3 gives searchType
        // 2.
        searchType = type-1 ;
        // Runs before the switch so the fragment field used below has been created.
        setCurrentFragment(searchType);
        switch (searchType) {
            case 0:
                courseTypeTv.setText("线下课程");
                // The keyword is pushed before refreshing, because typing only reached fragments
                // that already existed.
                unlineCourseFragment.searchKeyword(keyword);
                unlineCourseFragment.startRefresh();
                break;
            case 1:
                courseTypeTv.setText("网络课程");
                networkCourseFragment.searchKeyword(keyword);
                networkCourseFragment.startRefresh();
                break;
            case 2:
                courseTypeTv.setText("系统课程");
                serverCourseFragment.searchKeyword(keyword);
                serverCourseFragment.startRefresh();
                break;
            case 3:
                courseTypeTv.setText("动能名师");
                teacherFragment.searchKeyword(keyword);
                teacherFragment.startRefresh();
                break;
            default:
                break;
        }
    }
}
