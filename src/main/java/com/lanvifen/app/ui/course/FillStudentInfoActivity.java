/*
 * Edits a student's name and phone, pre-filled from the launching intent's "name" and "phone"
 * extras. On submit it validates both, returns them to the caller with result code 1 and finishes.
 * On the first failed check it shows a toast and stays open.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.ValidateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;

public class FillStudentInfoActivity extends BaseActivity {

    private String name;
    private String phone;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_student_info);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        navigationView.setTitle("填写学员信息");
        nameEt.setText(name);
        // Puts the cursor after the pre-filled text; a null or missing extra counts as empty and
        // gives position 0, so length() is never called on null.
        nameEt.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());
        phoneEt.setText(phone);
        phoneEt.setSelection(TextUtils.isEmpty(phone) ? 0 : phone.length());
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        KeyboardUtils.hideInputSoft(this, nameEt);
        name = nameEt.getText().toString();
        phone = phoneEt.getText().toString();
        // Checks run name first, then phone, and only the first failure is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写学员姓名");
            return;
        }
        // Length counts Java chars, so a seven-character name is rejected while a six-character
        // one passes.
        if (name.length() > 6) {
            ToastUtils.showToast("姓名长度不能超过6个字");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写学员电话");
            return;
        }
        // The phone format rule lives in ValidateUtils.checkPhoneNum; an empty phone is caught by
        // the check above before reaching it.
        if (!ValidateUtils.checkPhoneNum(phone)) {
            ToastUtils.showToast("请填写正确的手机号");
            return;
        }
        Intent intent = new Intent(this, OfflineCourseRegisterActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        // The caller must test for result code 1 and read the "name" and "phone" extras from the
        // returned intent.
        setResult(1,intent);
        finish();
    }
}
