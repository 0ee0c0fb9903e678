/*
 * Collects the applicant's name, phone, address and optional company details, prefilled from the
 * stored user profile. The address can be changed through a place-picker popup, and the last
 * choice is kept in placeInfo so the popup reopens on it. On next step the fields are checked in
 * order: name, phone present, phone format, address. The first failure shows a toast and stops. If
 * all checks pass, the texts go to the host activity through CallBack, which onAttach requires the
 * host to implement.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.VerifyUtils;

public class FirstStepFragment extends BaseFragment {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.text_square)
    TextView textSquare;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_company_intro)
    EditText editCompanyIntro;
    @BindView(R.id.next_step)
    TextView nextStep;

    private CallBack callBack;
    private PlaceSelectedInfo placeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_step;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The phone field is filled from the profile's user name, not from a separate phone value.
        editName.setText(UserUtils.getIntances().getUserInfo().getRealName());
        editPhone.setText(UserUtils.getIntances().getUserInfo().getUserName());
        String province = UserUtils.getIntances().getUserInfo().getProvince();
        String city = UserUtils.getIntances().getUserInfo().getCity();
        String district = UserUtils.getIntances().getUserInfo().getDistrict();
        // The parts are joined with no separator; a null part would be written as the text "null"
        // by string concatenation.
        textSquare.setText(province + city + district);
    }

    @OnClick(R.id.next_step)
    public void onClick() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws as soon as the fragment attaches to a host that lacks CallBack, rather than
        // failing later on a click.
        if (context instanceof CallBack) {
            callBack = (CallBack) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to the activity; next_step checks for
        // null before calling.
        callBack = null;
    }

    @OnClick({R.id.address_click, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_click:
                // The keyboard is hidden before the popup opens so the keyboard does not cover the
                // popup.
                KeyboardUtils.hideInputSoft(getActivity(), view);
                PopupPlaceSelectedView popup = new PopupPlaceSelectedView(getActivity());
                // On the first open placeInfo is null and the popup starts from its own default;
                // after that it reopens on the previous choice.
                if (placeInfo != null) {
                    popup.setSelectedPlace(placeInfo);
                }
                popup.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                    @Override
                    public void placeSelected(PlaceSelectedInfo info) {
                        placeInfo = info;
                        // Only this label text is sent as the address; placeInfo itself is used
                        // only to preselect the popup.
                        textSquare.setText(info.getProvince() + info.getCity() + info.getArea());
                    }
                });
                popup.showPopup(R.id.app_base_id);
                break;
            case R.id.next_step:
                // The company name and intro are not checked, so they may be sent empty.
                if (TextUtils.isEmpty(editName.getText())) {
                    ToastUtils.showToast("姓名不能为空");
                } else if (TextUtils.isEmpty(editPhone.getText())) {
                    ToastUtils.showToast("手机号不能为空");
                } else if (!VerifyUtils.isMobileNO(editPhone.getText().toString())) {
                    ToastUtils.showToast("手机号格式不正确");
                } else if (TextUtils.isEmpty(textSquare.getText())) {
                    ToastUtils.showToast("地址不能为空");
                } else {
                    if (callBack != null) {
                        callBack.callback(editName.getText().toString(),
                                editPhone.getText().toString(),
                                textSquare.getText().toString(),
                                editCompany.getText().toString(),
                                editCompanyIntro.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Implemented by the host activity; it receives the first step's five texts in this order.
     */
    public interface CallBack {
        void callback(String nickName, String phone, String address, String companyName, String companyRemark);
    }
}
