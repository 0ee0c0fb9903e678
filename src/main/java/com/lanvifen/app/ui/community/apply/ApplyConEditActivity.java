/*
 * Collects a name, a phone number, content and an optional region, then posts them as an
 * application whose record type comes from the "type" extra. The same type sets the title. Checks
 * run in a fixed order and stop at the first failure. A loading dialog spans the request, and
 * success returns RESULT_OK and closes the form.
 */
package com.lanvifen.app.ui.community.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.community.SaveApplyRequest;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.VerifyUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 申请表：姓名、电话、内容，可选地区；type 为 SaveApplyRequest 的申请类型，提交成功后 RESULT_OK
 */
public class ApplyConEditActivity extends BaseActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.apply_name)
    EditText edtName;
    @BindView(R.id.apply_phone)
    EditText edtPhone;
    @BindView(R.id.apply_region)
    TextView tvRegion;
    @BindView(R.id.apply_content)
    EditText edtContent;

    private int type;
    private PlaceSelectedInfo placeInfo;
    private SaveApplyRequest request = new SaveApplyRequest();
    private DelayLoadDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_con_edit);
        // A missing extra falls back to APPLY_DN_STUDY, so the form still has a valid record type.
        type = getIntent().getIntExtra("type", SaveApplyRequest.APPLY_DN_STUDY);
        // A type outside these five cases leaves the title unset but is still posted as the record
        // type.
        switch (type) {
            case SaveApplyRequest.APPLY_DN_STUDY:
                navigationView.setTitle("动能报名");
                break;
            case SaveApplyRequest.APPLY_FQ_JOIN:
                navigationView.setTitle("加盟申请");
                break;
            case SaveApplyRequest.APPLY_DN_COMM:
                navigationView.setTitle("发起社团");
                break;
            case SaveApplyRequest.APPLY_GROUPS_INTRO:
                navigationView.setTitle("合作加盟");
                break;
            case SaveApplyRequest.APPLY_GROUPS_RECRUIT:
                navigationView.setTitle("招聘报名");
                break;
        }
        request.setOnResponseListener(this);
        // One dialog is made here and reused for every submit.
        dialog = new DelayLoadDialog(this);
        dialog.setMessage("正在提交...");
    }

    @OnClick({R.id.apply_region, R.id.apply_submit})
    public void onClick(View view) {
        // The keyboard is hidden before the popup opens or the form is checked.
        KeyboardUtils.hideInputSoft(this, view);
        switch (view.getId()) {
            case R.id.apply_region:
                PopupPlaceSelectedView placeView = new PopupPlaceSelectedView(this);
                // Reopening the picker starts from the last chosen place.
                if (placeInfo != null) {
                    placeView.setSelectedPlace(placeInfo);
                }
                placeView.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                    @Override
                    public void placeSelected(PlaceSelectedInfo info) {
                        placeInfo = info;
                        // The three parts are joined with no separator.
                        tvRegion.setText(info.getProvince() + info.getCity() + info.getArea());
                    }
                });
                // The popup is anchored on the activity's root layout id.
                placeView.showPopup(R.id.activity_apply_con_edit);
                break;
            case R.id.apply_submit:
                submit();
                break;
        }
    }

    /**
     * Order of checks: name empty, phone empty, phone format, content empty. Each failure shows
     * one toast and returns before any request field changes.
     */
    private void submit() {
        String name = getViewStr(edtName);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        String phone = getViewStr(edtPhone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        // The empty check above runs first, so the format toast appears only when something was
        // typed.
        if (!VerifyUtils.isMobileNO(phone)) {
            ToastUtils.showToast("请输入正确的手机号！！");
            return;
        }
        String content = getViewStr(edtContent);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入申请内容");
            return;
        }
        request.setUserName(name);
        request.setUserTel(phone);
        request.setContent(content);
        // The record type comes from the launch extra, not from the title shown.
        request.setRecordType(type);
        // 地区可不填
        if (placeInfo != null) {
            // Once chosen, the place cannot be cleared, so a resubmit from this screen always
            // sends it.
            request.setProvince(placeInfo.getProvince());
            request.setCity(placeInfo.getCity());
            request.setDistrict(placeInfo.getArea());
        }
        // The same request object is reused, so a second submit overwrites the first one's fields.
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Shown when the request starts and dismissed in both end callbacks.
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        ToastUtils.showToast("提交成功");
        // The result is set before finish, so the launching screen, such as ApplyComActivity,
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
