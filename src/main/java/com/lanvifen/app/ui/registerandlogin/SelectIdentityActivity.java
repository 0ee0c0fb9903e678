/*
 * Lets the user pick a sign-up role, then forwards the phone, password, code and type extras it
 * received in its intent to the next form. The partner choice goes to the partner form through
 * choosePartnerType. The student and other choices share chooseType. Each choice passes its role
 * label as position.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

public class SelectIdentityActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_identity);
        navigationView.setTitle("选择身份");
    }

    /**
     * 集团合作
     */
    @OnClick(R.id.coorperation)
    public void coorperation() {
        choosePartnerType("动能集团合作伙伴");
    }

    /**
     * 集团学员
     */
    @OnClick(R.id.students)
    public void students() {
        chooseType("动能集团学员");
    }

    /**
     * 其他人员
     */
    @OnClick(R.id.other)
    public void other() {
        chooseType("其他");
    }

    /**
     * 跳转身份介绍页面
     */
    public void onClick(View view) {
        UISkipUtils.startPublicDetailActivity(this, "身份介绍");
    }

    /**
     * 选择其他/学员身份
     */
    private void chooseType(String position) {
        // Extras are read on every tap rather than cached, and a missing string extra is passed on
        // as null.
        String phone = getIntent().getStringExtra("phone");
        String pwd = getIntent().getStringExtra("pwd");
        String code = getIntent().getStringExtra("code");
        // When the intent has no "type" extra, -1 is passed on.
        int type = getIntent().getIntExtra("type", -1);
        UISkipUtils.startPerfectInfoActivity(this, phone, pwd, code, position, type);
    }

    /**
     * 选择集团合作伙伴
     */
    private void choosePartnerType(String position) {
        String phone = getIntent().getStringExtra("phone");
        String pwd = getIntent().getStringExtra("pwd");
        String code = getIntent().getStringExtra("code");
        int type = getIntent().getIntExtra("type", -1);
        UISkipUtils.startPerfectInfoPartnerActivity(this, phone, pwd, code, position, type);
    }
}
