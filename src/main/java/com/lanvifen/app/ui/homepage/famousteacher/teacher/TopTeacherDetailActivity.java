/*
 * Shows one teacher's profile, loaded by the id passed in the intent extra "id". onCreate posts a
 * single detail request that reports to this activity. onSuccess stores the returned
 * TeacherListInfo in info, and initData then fills the header views and builds a two-page pager of
 * intro and course fragments, each given the teacher id in its arguments. The apply button sends
 * logged-in users to the apply page for this teacher and everyone else to login.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.TeacherListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.famousteacher.TeacherDetailRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.teacherdetail.TopTeacherCourseListFragment;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.teacherdetail.TopTeacherIntroFragment;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.PagerWithIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;

/**
 * 老师详情
 */

public class TopTeacherDetailActivity extends BaseActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.activity_top_teacher_detail)
    LinearLayout activityTopTeacherDetail;

    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.level)
    TextView level;

    @BindView(R.id.apply_class)
    TextView applyClass;

    @BindView(R.id.pager_indicator)
    PagerWithIndicator pagerIndicator;

    private TeacherListInfo info;

    private TeacherDetailRequest request = new TeacherDetailRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_teacher_detail);
        // Without an id there is nothing to request, so the activity closes at once instead of
        // posting.
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            ToastUtils.showToast("");
            finish();
        } else {
            request.setOnResponseListener(this);
            request.setId(getIntent().getStringExtra("id"));
            request.executePost();
        }
    }

    private void initData() {
        // A null result leaves the views as laid out and builds no pager.
        if (null != info) {
            navigationView.setTitle(info.getItemName());
            imgAvatar.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
            name.setText(info.getItemName());
            content.setText(info.getItemRemark());
            level.setText(info.getTeacherLevel());
            setUpViewPager();//添加Fragment，简介、课程
        }
    }

    /**
     * This may only run after info is set, since both fragments read the id from it; the intro
     * page also receives the item theme under the key "good".
     */
    private void setUpViewPager() {
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        TopTeacherIntroFragment topTeacherIntroFragment = new TopTeacherIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", info.getId());
        bundle.putString("good", info.getItemTheme());
        topTeacherIntroFragment.setArguments(bundle);
        adapter.addFragment(topTeacherIntroFragment, "简介");
        TopTeacherCourseListFragment topTeacherCourseListFragment = new TopTeacherCourseListFragment();
        Bundle courseBundle = new Bundle();
        courseBundle.putString("id", info.getId());
        topTeacherCourseListFragment.setArguments(courseBundle);
        adapter.addFragment(topTeacherCourseListFragment, "课程");
        pagerIndicator.setAdapter(adapter);
    }


    @OnClick(R.id.apply_class)
    public void onClick() {
        // A logged-in user who taps before the detail has loaded gets no action, because info
        // stays null until onSuccess.
        if (LoadStore.getInstances().isLogin()) {
            if (null == info) {
                return;
            }
            UISkipUtils.startApplyTeachActivity(this, info.getId(), "");
        }else
            UISkipUtils.startLoginActivity(this);

    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // On failure only the error message is shown, and the page stays open with its header
        // views unfilled.
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects the detail response to carry a TeacherListInfo; info is replaced on
        // each success, and initData rebuilds the header and pager from it.
        info = (TeacherListInfo) response.getData();
        initData();
    }
}
