/*
 * Runs a two-step application for booking a teacher. A pager holds the first-step fragment
 * (contact and address) and the second-step fragment (theme, dates, session count). Each fragment
 * reports through a callback interface that this activity implements: the first callback stores
 * the contact fields and moves to page 1, and the second stores the lecture fields and posts
 * everything in one TeacherOrderRequest. That request's listener calls show and hide a blocking
 * progress dialog and close the screen on success. Calendar results are forwarded to both
 * fragments, and Back on page 1 returns to page 0.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.famousteacher.TeacherOrderRequest;
import com.lanvifen.app.ui.itemadapter.community.SimpleViewPagerAdapter;
import com.lanvifen.app.widget.NoScrollViewPager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class ApplyTeachActivity extends BaseActivity implements FirstStepFragment.CallBack, SecondStepFragment.Callback, OnResponseListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private FirstStepFragment firstStepFragment;
    private SecondStepFragment secondStepFragment;
    private TeacherOrderRequest request;
    private DelayLoadDialog progressDialog;
    private String teacherId;//名师id
    private String id;//名师预约id
    private String nickName;
    private String phone;
    private String address;
    private String companyName;
    private String companyRemark;

    private String teachTheme;
    private String teachStart;
    private String teachEnd;
    private int teachTimes;
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_teach);
        // Either extra may be absent, in which case getStringExtra yields null and the request
        // carries a null id.
        teacherId = getIntent().getStringExtra("teacherId");
        id = getIntent().getStringExtra("id");
        navigationView.setTitle("讲学申请");

        setUpViewPager();
        // One request object is built here and reused, and applyTeach sets every field before each
        // post, so a repeated submission sends the latest values.
        request = new TeacherOrderRequest();
        request.setOnResponseListener(this);

        progressDialog = new DelayLoadDialog(this);
        progressDialog.setMessage("申请中...");
        // It is not cancelable, so the user cannot dismiss it while the post runs; only onFailure
        // or onSuccess closes it.
        progressDialog.setCancelable(false);
    }

    private void setUpViewPager() {
        // Pages keep insertion order, so index 0 is the first step and index 1 the second, which
        // the callback and onKeyDown rely on.
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());
        firstStepFragment = new FirstStepFragment();
        adapter.addFragment(firstStepFragment, "");
        secondStepFragment = new SecondStepFragment();
        adapter.addFragment(secondStepFragment, "");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void callback(String nickName, String phone, String address, String companyName, String companyRemark) {
        viewPager.setCurrentItem(1);
        this.nickName = nickName;
        this.phone = phone;
        this.address = address;
        this.companyName = companyName;
        this.companyRemark = companyRemark;
    }

    @Override
    public void callback(String teachTheme, String teachStart, String teachEnd, String teachTimes, String companyName, String companyRemark) {
        this.teachTheme = teachTheme;
        this.teachStart = teachStart;
        this.teachEnd = teachEnd;
        this.teachTimes = Integer.parseInt(teachTimes);
        this.remark = companyName;

        applyTeach();
    }

    /**
     * Merges fields from both steps; the contact fields are whatever the first callback last
     * stored.
     */
    private void applyTeach() {
        request.setId(id);
        request.setTeacherId(teacherId);
        request.setNickName(nickName);
        request.setAddress(address);
        request.setCompanyName(companyName);
        request.setCompanyRemark(companyRemark);
        request.setPhone(phone);
        request.setTeachTheme(teachTheme);
        request.setTeachStart(teachStart);
        request.setTeachEnd(teachEnd);
        request.setRemark(remark);
        request.setTeachTimes(teachTimes);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        progressDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast("您的申请已提交审核");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragments start the calendar through getActivity().startActivityForResult, so
        // results arrive here; each fragment acts only on its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
        firstStepFragment.onActivityResult(requestCode, resultCode, data);
        secondStepFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the second page Back returns to the first page and consumes the key by returning
        // true; any other key or page gets default handling, which closes the screen on Back.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
