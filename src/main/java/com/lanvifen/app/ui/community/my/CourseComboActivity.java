/*
 * Hosts SystemCourseFragment in the frame container under a titled navigation bar. The fragment is
 * added only on a fresh start. After recreation, the fragment manager restores the earlier
 * fragment, and adding again would stack a second copy.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.course.fragment.SystemCourseFragment;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * 课程套餐
 */
public class CourseComboActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.activity_course_combo)
    LinearLayout activityCourseCombo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_combo);
        navigationView.setTitle("动能系统-课程套餐");
        // The fragment is built on every create but used only when savedInstanceState is null.
        SystemCourseFragment fragment= new SystemCourseFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame,fragment).commit();
        }
    }
}
