/*
 * Shows and edits the user's profile. A refresh posts a user-info request, and its success fills
 * the form and keeps the returned bean; later place and sex choices are written into that bean.
 * This activity is the listener for all three requests, which it tells apart by request type: 0
 * for the info load, 1 for save, 2 for avatar upload. Save copies form fields and bean values into
 * the update request and posts it; success closes the screen with RESULT_OK. A cropped avatar is
 * uploaded on its own, and the returned path is kept on the update request so the next save sends
 * it.
 */
package com.lanvifen.app.ui.personalcenter.persiondetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.personalcenter.UpdateUserRequest;
import com.lanvifen.app.api.http.request.personalcenter.UserInfoRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.camera.CameraCutImage;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 *  @describe : 个人详情
 */
public class PersonDetailActivity extends BaseSwipeActivity implements OnResponseListener,RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.identyfy)
    TextView identyfy;
    @BindView(R.id.avatar)
    NetImageView avatar;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.realName)
    EditText realName;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.weixin)
    EditText weixin;
    @BindView(R.id.person_identity)
    TextView personIdentity;
    @BindView(R.id.id_number)
    EditText idNumber;
    @BindView(R.id.group_sex)
    RadioGroup groupSex;

    /**
     * Shown only for save and upload; the info load uses the swipe refresh indicator instead.
     */
    private DelayLoadDialog dialog;
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    private UpdateUserRequest updateUserRequest = new UpdateUserRequest();
    /**
     * Null until the first successful load; initData does nothing and save returns early until
     * then.
     */
    private UserInfoBean userInfoBean;
    /**
     * Comma-joined identity list, sent unchanged on save; it is replaced by the identity screen's
     * result in onActivityResult.
     */
    private String personalPosition = "";
    /**
     * Seeded from the loaded bean and replaced by the popup's choice, so reopening the popup
     * preselects the last place.
     */
    private PlaceSelectedInfo placeInfo;
    private ImageUploadRequest uploadRequest = new ImageUploadRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        navigationView.setTitle("个人资料");
        navigationView.setTxtBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        bindRefreshLayout(R.id.refresh_layout);
        dialog = new DelayLoadDialog(this);
        userInfoRequest.setOnResponseListener(this);
        updateUserRequest.setOnResponseListener(this);

        // Types 1 and 2 let the shared callbacks tell save and upload apart; any other type, such
        // as the info load, is handled as 0 where checked.
        updateUserRequest.setRequestType(1);
        uploadRequest.setOnResponseListener(this);
        uploadRequest.setRequestType(2);
        // Leads to onRefresh, which posts the info request.
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        userInfoRequest.executePost();
    }

    //初始化数据
    private void initData() {
        if (userInfoBean != null) {
            identyfy.setText("您的身份是:" + userInfoBean.getPosition());
            avatar.loadImage(HttpUrlManager.getImageHostPath(userInfoBean.getLogoPath()), R.mipmap.img_default_square);
            name.setText(userInfoBean.getNickName());
            realName.setText(userInfoBean.getRealName());
            phone.setText(userInfoBean.getUserName());

            StringBuilder stringBuilder = new StringBuilder();
            // Joins items with commas but no trailing one, e.g. ["A","B","C"] gives "A,B,C"; an
            // empty list gives "".
            for (int i = 0; i < userInfoBean.getGrPosition().size(); i++) {
                stringBuilder.append(userInfoBean.getGrPosition().get(i));
                if (i < userInfoBean.getGrPosition().size() - 1) {
                    stringBuilder.append(",");
                }
            }

            personalPosition = stringBuilder.toString();
            // Only the displayed text uses 、; personalPosition itself keeps commas for the
            // request.
            personIdentity.setText(personalPosition.replaceAll(",","、"));

            placeInfo = new PlaceSelectedInfo();
            placeInfo.setProvince(userInfoBean.getProvince());
            placeInfo.setCity(userInfoBean.getCity());
            placeInfo.setArea(userInfoBean.getDistrict());
            // The three parts are joined with no separator.
            address.setText(userInfoBean.getProvince() + userInfoBean.getCity() + userInfoBean.getDistrict());
            email.setText(userInfoBean.getMail());
            weixin.setText(userInfoBean.getWechat());
            idNumber.setText(userInfoBean.getIdCard());
            // "1" selects the first button; any other value selects the second.
            if (userInfoBean.getSex().equals("1")) {
                ((RadioButton) groupSex.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) groupSex.getChildAt(1)).setChecked(true);
            }

            // Attached after the initial selection, so filling the form does not call
            // onCheckedChanged.
            groupSex.setOnCheckedChangeListener(this);
        }
    }

    // 保存信息
    private void save() {
        KeyboardUtils.hideInputSoft(this,navigationView);
        // Nothing is sent before data has loaded; the keyboard is still hidden.
        if (userInfoBean == null) {
            return;
        }
        updateUserRequest.setNickName(getViewStr(name));
        updateUserRequest.setRealName(getViewStr(realName));
        // Place and sex come from the bean, not the views, because the place popup and the sex
        // listener write the choices there.
        updateUserRequest.setProvince(userInfoBean.getProvince());
        updateUserRequest.setCity(userInfoBean.getCity());
        updateUserRequest.setDistrict(userInfoBean.getDistrict());
        updateUserRequest.setGrPosition(personalPosition);
        updateUserRequest.setIdCard(getViewStr(idNumber));
        updateUserRequest.setSex(userInfoBean.getSex());
        updateUserRequest.setMail(getViewStr(email));
        updateUserRequest.setWechat(getViewStr(weixin));

        // The logo path is not set here; it is on the request only if an upload succeeded earlier.
        updateUserRequest.executePost();
    }



    @Override
    public void onStart(BaseResponse response) {
        // Type 0 (info load) shows no dialog.
        switch (response.getRequestType()){
            case 1:
                dialog.setMessage("保存信息中...");
                dialog.show();
                break;
            case 2:
                dialog.setMessage("正在上传头像...");
                dialog.show();
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Info-load failure ends the refresh; save or upload failure dismisses the dialog; the
        // server error is shown either way.
        if (response.getRequestType() == 0){
            stopRefresh();
        }else {
            dialog.dismiss();
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                stopRefresh();
                userInfoBean = (UserInfoBean) response.getData();
                initData();
                break;

            case 1 :
                dialog.dismiss();
                ToastUtils.showToast("保存成功");
                // RESULT_OK tells the caller that the profile changed.
                setResult(RESULT_OK);
                finish();
                break;
            case 2:
                dialog.dismiss();
                ToastUtils.showToast("头像上传成功！！");
                // String.valueOf turns a null payload into the text "null" rather than throwing.
                String imagePath = String.valueOf(response.getData());
                // Only stored; the server profile gets this path with the next save.
                updateUserRequest.setLogoPath(imagePath);
                avatar.loadImage(HttpUrlManager.getImageHostPath(imagePath), R.mipmap.img_default_avatar);
                break;
        }
    }

    @OnClick({R.id.avatar_layout, R.id.address_layout, R.id.person_identity_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                PopupPlaceSelectedView popup = new PopupPlaceSelectedView(this);
                // Preselects the current place once data exists; otherwise the popup opens with
                // its own default.
                if (placeInfo != null) {
                    popup.setSelectedPlace(placeInfo);
                }
                popup.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                    @Override
                    public void placeSelected(PlaceSelectedInfo info) {
                        placeInfo = info;
                        if (userInfoBean != null) {
                            userInfoBean.setProvince(info.getProvince());
                            userInfoBean.setCity(info.getCity());
                            userInfoBean.setDistrict(info.getArea());
                        }
                        address.setText(info.getProvince()+info.getCity()+info.getArea());
                    }
                });
                popup.showPopup(R.id.app_base_id);
                break;
            case R.id.avatar_layout:
                // The cropped image's local path is uploaded at once as request type 2.
                CameraCutImage.getInstances().cutAvatar(this, 400, new CameraCutImage.OnCameraCutImageListener() {
                    @Override
                    public void cameraCutImage(String cutImagePath) {
                        logger.i(" Cut Camera Image Url : " + cutImagePath);
                        uploadRequest.setFilePath(cutImagePath);
                        uploadRequest.executePost();
                    }
                });
                break;
            case R.id.person_identity_layout:
                // The identity screen gets the current comma list; its answer returns to
                // onActivityResult with result code 2.
                UISkipUtils.startPersonalIdentityActivity(this, personalPosition, 1);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rbtn_man:
                // Writes into the bean because save reads sex from it.
                userInfoBean.setSex("1");
                break;
            case R.id.rbtn_woman:
                userInfoBean.setSex("2");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the cropper before the null check, so it sees every result, including ones
        // with no data.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Result code 2 carries the new comma-joined identity list under "result".
        switch (resultCode) {
            case 2:
                personalPosition = data.getStringExtra("result");
                personIdentity.setText(personalPosition.replaceAll(",","、"));
                break;
        }
    }

}
