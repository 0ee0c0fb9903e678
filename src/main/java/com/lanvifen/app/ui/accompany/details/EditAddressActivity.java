/*
 * Lets the user pick a province, city and area through a popup and type a detail line, then hands
 * both back to the caller. The starting place and text come from the "info" and "detail" extras.
 * Tapping the address label opens PopupPlaceSelectedView, preselected with the current place, and
 * its callback replaces placeInfo and the label text. The title-bar "保存" button runs
 * onClick(View), which refuses to finish while the label is empty. Otherwise it writes the trimmed
 * detail text and placeInfo into the launching intent and returns it with result code 5.
 */
package com.lanvifen.app.ui.accompany.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.activity_edit_address)
    LinearLayout activityEditAddress;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.detail)
    EditText detail;
    private String details;
    private PlaceSelectedInfo placeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        navigationView.setTitle("陪伴地点");
        navigationView.setTxtBtn("保存", this);
        placeInfo = getIntent().getParcelableExtra("info");
        details = getIntent().getStringExtra("detail");
        if (!TextUtils.isEmpty(details)) {
            detail.setText(details);
        }
        if (placeInfo != null) {
            // The label shows province, city and area joined with no separator, and stays empty
            // when no place was passed in.
            address.setText(placeInfo.getProvince() + placeInfo.getCity() + placeInfo.getArea());
        }
    }

    @Override
    public void onClick(View v) {
        // The check reads the label rather than placeInfo; the label is only filled where
        // placeInfo is set, so a non-empty label implies a chosen place.
        if (TextUtils.isEmpty(address.getText())) {
            ToastUtils.showToast("请选择省市区");
            return;
        }
        // Reuses the incoming intent, so the new "detail" and "info" values overwrite the extras
        // it was launched with.
        Intent intent = getIntent();
        intent.putExtra("detail", detail.getText().toString().trim());
        intent.putExtra("info", placeInfo);
        setResult(5, intent);
        finish();
    }

    @OnClick({R.id.address})
    public void onClick() {
        PopupPlaceSelectedView popupWindow = new PopupPlaceSelectedView(this);
        if (placeInfo != null) {
            popupWindow.setSelectedPlace(placeInfo);
        }
        popupWindow.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
            @Override
            public void placeSelected(PlaceSelectedInfo placeInfo) {
                EditAddressActivity.this.placeInfo = placeInfo;
                address.setText(placeInfo.getProvince() + placeInfo.getCity() + placeInfo.getArea());
            }
        }); //设置地区选择监听
        popupWindow.showPopup(R.id.activity_edit_address);  //显示窗口
    }
}
