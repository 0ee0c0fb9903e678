/*
 * Collects a student's details and up to two contacts, pre-filling every field and the sex choice
 * from the launching intent's extras. Sex is kept as 1 or 2 and shown by swapping the selected and
 * unselected images on the male and female icons. Submit reads all inputs back into the fields and
 * validates them in a fixed order, with one toast for the first failure. On success it returns
 * every value to the caller with result code 1 and finishes. The second contact is optional, but
 * its phone and name are still checked when entered.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.ValidateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;

public class FillStudentParentInfoActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.parent_name_et)
    EditText parentNameEt;
    @BindView(R.id.parent_relation_et)
    EditText parentRelationEt;
    @BindView(R.id.parent_phone_et)
    EditText parentPhoneEt;
    @BindView(R.id.parent_name2_et)
    EditText parentName2Et;
    @BindView(R.id.parent_relation2_et)
    EditText parentRelation2Et;
    @BindView(R.id.parent_phone2_et)
    EditText parentPhone2Et;
    @BindView(R.id.child_name_et)
    EditText childNameEt;
    @BindView(R.id.male_iv)
    ImageView maleIv;
    @BindView(R.id.female_iv)
    ImageView femaleIv;
    @BindView(R.id.body_status_et)
    EditText bodyStatusEt;
    @BindView(R.id.case_history_et)
    EditText caseHistoryEt;
    @BindView(R.id.remark_et)
    EditText remarkEt;

    private String name;
    private String parentName;
    private String parentName2;
    private String parentRelation;
    private String parentRelation2;
    private String parentPhone;
    private String parentPhone2;
    /**
     * Defaults to 1, which shows the male icon as selected; any other value shows female. For
     * example, an extra of 2 or 0 selects the female icon, and that value is returned on submit
     * unless the user picks again.
     */
    private int sex=1;
    private String bodyStatus;
    private String caseHistory;
    private String remark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_student_parent_info);
        navigationView.setTitle("填写学员信息");
        initData();
    }

    /**
     * Any String extra may be null; each setSelection guards with TextUtils.isEmpty, so a missing
     * extra puts the cursor at 0 instead of calling length() on null.
     */
    private void initData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        parentName = intent.getStringExtra("parentName");
        parentName2 = intent.getStringExtra("parentName2");
        parentPhone = intent.getStringExtra("parentPhone");
        parentPhone2 = intent.getStringExtra("parentPhone2");
        parentRelation = intent.getStringExtra("parentRelation");
        parentRelation2 = intent.getStringExtra("parentRelation2");
        bodyStatus = intent.getStringExtra("bodyStatus");
        caseHistory = intent.getStringExtra("caseHistory");
        // A missing "sex" extra falls back to 1, matching the field's default.
        sex = intent.getIntExtra("sex",1);
        remark = intent.getStringExtra("remark");
        childNameEt.setText(name);
        childNameEt.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());
        parentNameEt.setText(parentName);
        parentNameEt.setSelection(TextUtils.isEmpty(parentName) ? 0 : parentName.length());
        parentName2Et.setText(parentName2);
        parentName2Et.setSelection(TextUtils.isEmpty(parentName2) ? 0 : parentName2.length());
        parentPhoneEt.setText(parentPhone);
        parentPhoneEt.setSelection(TextUtils.isEmpty(parentPhone) ? 0 : parentPhone.length());
        parentPhone2Et.setText(parentPhone2);
        parentPhone2Et.setSelection(TextUtils.isEmpty(parentPhone2) ? 0 : parentPhone2.length());
        parentRelationEt.setText(parentRelation);
        parentRelationEt.setSelection(TextUtils.isEmpty(parentRelation) ? 0 : parentRelation.length());
        parentRelation2Et.setText(parentRelation2);
        parentRelation2Et.setSelection(TextUtils.isEmpty(parentRelation2) ? 0 : parentRelation2.length());
        bodyStatusEt.setText(bodyStatus);
        bodyStatusEt.setSelection(TextUtils.isEmpty(bodyStatus) ? 0 : bodyStatus.length());
        caseHistoryEt.setText(caseHistory);
        caseHistoryEt.setSelection(TextUtils.isEmpty(caseHistory) ? 0 : caseHistory.length());
        remarkEt.setText(remark);
        remarkEt.setSelection(TextUtils.isEmpty(remark) ? 0 : remark.length());
        // Uses the same image pairing as the click handler, so a pre-filled choice looks the same
        // as a tapped one.
        if (sex==1){
            maleIv.setImageResource(R.drawable.select_true);
            femaleIv.setImageResource(R.drawable.select_flase);
        }else {
            femaleIv.setImageResource(R.drawable.select_true);
            maleIv.setImageResource(R.drawable.select_flase);
        }
    }

    /**
     * The label and the icon of each option share a case, so tapping either the text or the image
     * selects that sex.
     */
    @OnClick({R.id.male_tv,R.id.female_tv,R.id.male_iv,R.id.female_iv, R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.male_tv:
            case R.id.male_iv:
                sex = 1;
                maleIv.setImageResource(R.drawable.select_true);
                femaleIv.setImageResource(R.drawable.select_flase);
                break;
            case R.id.female_tv:
            case R.id.female_iv:
                sex = 2;
                femaleIv.setImageResource(R.drawable.select_true);
                maleIv.setImageResource(R.drawable.select_flase);
                break;
            case R.id.submit_btn:
                KeyboardUtils.hideInputSoft(this,v);
                Intent intent = new Intent(this, OfflineCourseRegisterActivity.class);
                // All inputs are copied into the fields before any check, so the fields hold the
                // latest text even when validation stops early.
                name = childNameEt.getText().toString();
                parentName = parentNameEt.getText().toString();
                parentRelation = parentRelationEt.getText().toString();
                parentPhone = parentPhoneEt.getText().toString();
                bodyStatus = bodyStatusEt.getText().toString();
                caseHistory = caseHistoryEt.getText().toString();
                remark = remarkEt.getText().toString();
                parentPhone2 = parentPhone2Et.getText().toString();
                parentName2 = parentName2Et.getText().toString();
                parentRelation2 = parentRelation2Et.getText().toString();
                // Checks run first contact, then student, then second contact. Only the first
                // failure is reported, so a blank contact name hides a blank student name.
                if (TextUtils.isEmpty(parentName)) {
                    ToastUtils.showToast("请填写第一联系人-姓名");
                    return;
                }
                // Name limits compare String.length(), so seven characters fail and six pass; the
                // same limit applies to the student and to both contact names.
                if (parentName.length() > 6) {
                    ToastUtils.showToast("姓名长度不能超过6个字");
                    return;
                }
                if (TextUtils.isEmpty(parentRelation)) {
                    ToastUtils.showToast("请填写第一联系人-关系");
                    return;
                }
                if (TextUtils.isEmpty(parentPhone)) {
                    ToastUtils.showToast("请填写第一联系人-电话");
                    return;
                }
                // Only the first contact's phone is mandatory; its format rule lives in
                // ValidateUtils.checkPhoneNum.
                if (!ValidateUtils.checkPhoneNum(parentPhone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请填写学员姓名");
                    return;
                }
                if (name.length() > 6) {
                    ToastUtils.showToast("姓名长度不能超过6个字");
                    return;
                }
                // Body status, case history and remark are all required, so an empty remark blocks
                // submission even when everything else is filled.
                if (TextUtils.isEmpty(bodyStatus)) {
                    ToastUtils.showToast("请填写学员身体状况");
                    return;
                }
                if (TextUtils.isEmpty(caseHistory)) {
                    ToastUtils.showToast("请填写学员以往病史");
                    return;
                }
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showToast("请填写备注");
                    return;
                }
                // The second contact's phone and name are validated only when non-empty. Its
                // relation is never checked, so it can be returned empty.
                if (!TextUtils.isEmpty(parentPhone2)) {
                    if (!ValidateUtils.checkPhoneNum(parentPhone2)) {
                        ToastUtils.showToast("请输入正确的手机号");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(parentName2)) {
                    if (parentName2.length() > 6) {
                        ToastUtils.showToast("姓名长度不能超过6个字");
                        return;
                    }
                }
                intent.putExtra("name", name);
                // The first contact's phone is sent twice, under "phone" and "parentPhone", so a
                // caller reading either key gets the same value.
                intent.putExtra("phone", parentPhone);
                intent.putExtra("parentName", parentName);
                intent.putExtra("parentRelation", parentRelation);
                intent.putExtra("parentPhone", parentPhone);
                intent.putExtra("parentName2", parentName2);
                intent.putExtra("parentRelation2", parentRelation2);
                intent.putExtra("parentPhone2", parentPhone2);
                // Sex goes out as an int extra, 1 or whatever value the screen was opened with or
                // last set to.
                intent.putExtra("sex", sex);
                intent.putExtra("bodyStatus", bodyStatus);
                intent.putExtra("caseHistory", caseHistory);
                intent.putExtra("remark", remark);
                // The caller must test for result code 1 to read these extras.
                setResult(1, intent);
                finish();

                break;
        }
    }
}
