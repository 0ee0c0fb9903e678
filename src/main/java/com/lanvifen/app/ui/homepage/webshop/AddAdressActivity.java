/*
 * Provides a form to add, edit or view a delivery address. An "info" intent extra pre-fills the
 * fields and causes the save to carry that address's id. An "isLook" extra makes the screen
 * read-only with no save button. submint checks the fields in order and stops at the first problem
 * with a toast, otherwise it fills SaveAddressRequest and posts it. The request callbacks show a
 * loading dialog when the request starts, dismiss it on either outcome, and close the screen on
 * success.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.http.request.personalcenter.SaveAddressRequest;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.VerifyUtils;
import com.lorvatia.library.widget.SwitchButton;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 添加地址
 */
public class AddAdressActivity extends BaseActivity implements OnResponseListener {
    @BindView(R.id.receiver_name_et)
    EditText edtName;
    @BindView(R.id.receiver_phone_et)
    EditText edtPhone;
    @BindView(R.id.address_select_tv)
    TextView tvSelectAddress;
    @BindView(R.id.detail_address_et)
    EditText edtDetailsAddress;
    @BindView(R.id.switch_default)
    SwitchButton switchButton;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    /**
     * The chosen region, taken from the picker or copied from info; null means none has been
     * chosen, which submint rejects.
     */
    private PlaceSelectedInfo placeInfo;
    /**
     * The request is reused for each save tap; its id is set only when an existing address is
     * being edited.
     */
    private SaveAddressRequest request = new SaveAddressRequest();
    /**
     * The address being edited or viewed; null means a new address is being added.
     */
    private ReceiptAddressInfo info;
    private boolean isLook = false;
    private InputMethodManager manager;
    private DelayLoadDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adress);
        // Defaults to false when the extra is absent, which gives the editable form.
        isLook = getIntent().getBooleanExtra("isLook", isLook);
        info = (ReceiptAddressInfo) getIntent().getSerializableExtra("info");
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //设置关闭默认地址
        switchButton.closeSwitch();

        if (info != null) {
            edtName.setText(info.getName());
            edtPhone.setText(info.getPhone());
            // The region is rebuilt from the address's province, city and district, so an edit
            // passes validation without reopening the picker.
            if (placeInfo == null) {
                placeInfo = new PlaceSelectedInfo();
            }
            placeInfo.setProvince(info.getProvince());
            placeInfo.setCity(info.getCity());
            placeInfo.setArea(info.getDistrict());
            StringBuffer sb = new StringBuffer();
            sb.append(placeInfo.getProvince()).append(placeInfo.getCity()).append(info.getDistrict());
            tvSelectAddress.setText(sb.toString());
            edtDetailsAddress.setText(info.getAddress());
            // Only the value 1 turns the switch on; any other value leaves it off.
            if (info.getIsDefault() == 1) {
                switchButton.openSwitch();
            } else {
                switchButton.closeSwitch();
            }
        }

        if (isLook) {
            navigationView.setTitle("收货地址信息");
            //输入框不可输入
            edtName.setKeyListener(null);
            edtPhone.setKeyListener(null);
            edtDetailsAddress.setKeyListener(null);
            //设置不可编辑
            edtName.setEnabled(false);
            edtPhone.setEnabled(false);
            edtDetailsAddress.setEnabled(false);


        } else {
            navigationView.setTitle("填写收货地址信息");
            navigationView.setBtnRightColor(R.color.color_theme);
            // The button label reads save for a new address and modify for an edit. Either way,
            // the keyboard is hidden before validation runs.
            navigationView.setTxtBtn(info == null ? "保存" : "修改", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtils.hideInputSoft(AddAdressActivity.this, navigationView);
                    submint();
                }
            });
        }

        request.setOnResponseListener(this);

        dialog = new DelayLoadDialog(this);
    }

    @OnClick({R.id.address_select_tv, R.id.click_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_select_tv:
                // In read-only mode a tap on the address does nothing, so the region loaded from
                // info cannot change.
                if (!isLook) {
                    KeyboardUtils.hideInputSoft(this, view);
                    PopupPlaceSelectedView popupPlaceSelectedView = new PopupPlaceSelectedView(this);
                    if (placeInfo != null) {
                        popupPlaceSelectedView.setSelectedPlace(placeInfo);
                    }
                    popupPlaceSelectedView.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                        @Override
                        public void placeSelected(PlaceSelectedInfo businessCircleInfo) {
                            placeInfo = businessCircleInfo;
                            StringBuffer sb = new StringBuffer();
                            sb.append(placeInfo.getProvince()).append(placeInfo.getCity()).append(businessCircleInfo.getArea());
                            tvSelectAddress.setText(sb.toString());
                        }
                    });
                    // The popup is anchored to the activity_add_adress root view.
                    popupPlaceSelectedView.showPopup(R.id.activity_add_adress);
                }
                break;
            case R.id.click_default:
                // Read-only mode ignores taps here too, so the default flag shown from info stays
                // as loaded.
                if (!isLook) {
                    //设置默认地址
                    if (switchButton.isSwitchOpen()) {
                        switchButton.closeSwitch();
                    } else {
                        switchButton.openSwitch();
                    }
                }

                break;
        }
    }

    private void submint() {
        // Checks run in this order: name, phone present, phone format, region, detail address. The
        // first failure toasts and returns without sending anything.
        String name = getViewStr(edtName);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请添加收货人姓名");
            return;
        }
        String phone = getViewStr(edtPhone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请添加收货人电话号码");
            return;
        }

        // VerifyUtils.isMobileNO decides whether the phone number has a valid mobile format.
        if (!VerifyUtils.isMobileNO(phone)) {
            ToastUtils.showToast("请输入正确的手机号！！");
            return;
        }

        if (placeInfo == null) {
            ToastUtils.showToast("请添加地址");
            return;
        }

        String detailsAddress = getViewStr(edtDetailsAddress);
        if (TextUtils.isEmpty(detailsAddress)) {
            ToastUtils.showToast("请添加详细地址");
            return;
        }

        // The id is set only when editing; when adding, it stays unset on the request.
        if (info != null) {
            request.setId(info.getId());
        }
        // The switch state is sent as the string "1" or "0".
        request.setIsDefault(switchButton.isSwitchOpen() ? "1" : "0");
        request.setName(name);
        request.setPhone(phone);
        request.setProvince(placeInfo.getProvince());
        request.setCity(placeInfo.getCity());
        request.setDistrict(placeInfo.getArea());
        request.setAddress(detailsAddress);
        // Posts the request, whose progress and outcome arrive in onStart, onFailure and
        // onSuccess.
        request.executePost();

    }

    @Override
    public void onStart(BaseResponse response) {
        // The dialog opened here is dismissed in both onFailure and onSuccess.
        dialog.setMessage("正在保存...");
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        dialog.dismiss();
        // The screen stays open after a failure, so the user can correct the data and save again.
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        // The toast wording depends on whether info was passed in, and finish then returns to the
        // previous screen.
        ToastUtils.showToast(info == null ? "新增地址成功" : "修改地址成功");
        finish();
    }
}
