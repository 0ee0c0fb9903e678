/*
 * Hosts a `CourseFragment` in the `frame` container. While this screen exists, the shared
 * `LoadStore` hide flag is set to false, and `onDestroy` sets it back to true.
 */
package com.lanvifen.app.ui.community.course;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

public class ComCourseActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.frame)
    FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_course);
        //设置数据显示，不要隐藏
        LoadStore.getInstances().setIsNeedHide(false);
        navigationView.setTitle("动能社区课程");
        CourseFragment courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedHide", true);
        courseFragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids stacking a second copy. The new instance built above is then simply
        // dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame, courseFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the shared flag back so other screens that read `LoadStore` see their usual value.
        LoadStore.getInstances().setIsNeedHide(true);
    }
}
