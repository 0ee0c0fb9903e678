/*
 * Shows the user's collections as four tabs (course, companion teacher, goods, information) in a
 * ViewPager and runs one edit mode shared by all of them. The title bar's right button flips
 * isEdit. It then calls showDelete or hideDelete on each fragment whose view exists, and its label
 * ("编辑" or "取消") always follows isEdit. Choosing another tab, or any fragment reporting a finished
 * delete through onDeleteComplete, leaves edit mode the same way. The activity implements each
 * fragment's OnDeleteCompleteListener, which those fragments look for in onAttach.
 */
package com.lanvifen.app.ui.personalcenter.collect;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.ui.personalcenter.collect.fragment.CollectAccompanyFragment;
import com.lanvifen.app.ui.personalcenter.collect.fragment.CollectGoodFragment;
import com.lanvifen.app.ui.personalcenter.collect.fragment.CollectInformationFragment;
import com.lanvifen.app.ui.personalcenter.collect.fragment.CourseFragment;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * 收藏
 */
public class CollectActivity extends BaseActivity
  implements View.OnClickListener, CollectInformationFragment.OnDeleteCompleteListener, CollectGoodFragment.OnDeleteCompleteListener,
  CourseFragment.OnDeleteCompleteListener, CollectAccompanyFragment.OnDeleteCompleteListener, ViewPager.OnPageChangeListener {
  /**
   * 主页面Navigation
   */
  @BindView(R.id.navigation_view)
  NavigationView navigationView;
  /**
   * Tab+ViewPager
   */
  @BindView(R.id.pager_indicator)
  PagerWithIndicator pagerIndicator;
  /**
   * 编辑
   */
  @BindView(R.id.right_btn)
  TextView rightButton;
  /**
   * 课程fragment
   */
  private CourseFragment courseFragment;
  /**
   * 陪伴师fragment
   */
  private CollectAccompanyFragment collectAccompanyFragment;
  /**
   * 商品fragment
   */
  private CollectGoodFragment collectGoodFragment;
  /**
   * 资讯fragment
   */
  private CollectInformationFragment collectInformationFragment;
  /**
   * 是否处于编辑状态
   */
  private boolean isEdit = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collect);

    // The right button starts as "编辑" to match isEdit = false, and its clicks come back to onClick
    // below.
    navigationView.setTitle("我的收藏");
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setText("编辑");
    rightButton.setOnClickListener(this);

    pagerIndicator = (PagerWithIndicator) findViewById(R.id.pager_indicator);
    pagerIndicator.setDividerWidth(40);
    // Listening for page changes lets onPageSelected end edit mode when the user moves to another
    // tab.
    pagerIndicator.getViewPager().addOnPageChangeListener(this);
    //设置分割符
    pagerIndicator.setDivider(true);
    setUpViewPager();
  }

  /**
   * Tab order follows the addFragment calls: course, companion, goods, information. The fragments
   * are created once here and kept in fields so that hideDelete and showDelete can reach them
   * directly.
   */
  private void setUpViewPager() {
    SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());

    courseFragment = new CourseFragment();
    adapter.addFragment(courseFragment, "课程");

    collectAccompanyFragment = new CollectAccompanyFragment();
    adapter.addFragment(collectAccompanyFragment, "陪伴师");

    collectGoodFragment = new CollectGoodFragment();
    adapter.addFragment(collectGoodFragment, "商品");

    collectInformationFragment = new CollectInformationFragment();
    adapter.addFragment(collectInformationFragment, "资讯");

    pagerIndicator.setAdapter(adapter);
  }

  /**
   * Each click flips isEdit and the label together. From "编辑" a click shows the delete controls
   * and sets "取消", and the next click undoes both.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.right_btn:
        if (isEdit) {
          rightButton.setText("编辑");
          isEdit = false;
          hideDelete();
        } else {
          rightButton.setText("取消");
          isEdit = true;
          showDelete();
        }
        break;
    }
  }

  /**
   * 隐藏删除
   */
  private void hideDelete() {
    // Only fragments whose view exists are touched, because each hideDelete uses that fragment's
    // adapter and delete button.
    if (courseFragment.getView() != null) courseFragment.hideDelete();
    if (collectAccompanyFragment.getView() != null) collectAccompanyFragment.hideDelete();
    if (collectInformationFragment.getView() != null) collectInformationFragment.hideDelete();
    if (collectGoodFragment.getView() != null) collectGoodFragment.hideDelete();
  }

  /**
   * 显示删除
   */
  private void showDelete() {
    // Same guard as hideDelete: a fragment the pager has not yet built has no adapter or delete
    // button, so it is skipped.
    if (courseFragment.getView() != null) courseFragment.showDelete();
    if (collectAccompanyFragment.getView() != null) collectAccompanyFragment.showDelete();
    if (collectInformationFragment.getView() != null) collectInformationFragment.showDelete();
    if (collectGoodFragment.getView() != null) collectGoodFragment.showDelete();
  }

  /**
   * Called by whichever fragment finished deleting, it resets every tab and not only the caller,
   * because isEdit is shared.
   */
  @Override public void onDeleteComplete() {
    hideDelete();
    rightButton.setText("编辑");
    isEdit = false;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * A tab change while editing ends edit mode on all tabs and resets the label, so the newly
   * selected tab never opens with delete controls showing.
   */
  @Override public void onPageSelected(int position) {
    if (isEdit) {
      rightButton.setText("编辑");
      isEdit = false;
      hideDelete();
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
