/*
 * Completes registration. The sign-up data (phone, password, code, position, type) arrive as
 * extras and go into a RegisterRequest, and the form adds avatar, names, role, region, invite code
 * and gender. One listener serves three requests, told apart by request type: 3 uploads the
 * cropped avatar and keeps the returned path, 1 registers, and on a successful register a
 * LoginRequest with type 2 signs in with the same phone and password. After that sign-in all
 * activities close and the main screen opens. "Skip" registers with a masked phone number as both
 * names and the region stored in LoadStore.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.loginregister.LoginRequest;
import com.lanvifen.app.api.http.request.loginregister.RegisterRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.camera.CameraCutImage;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.manager.AppSkipManager;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.umengs.library.analytics.UmStateUtils;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements OnResponseListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.camara)
    CircleImageView avatarCiv;
    @BindView(R.id.nick_edt)
    EditText edtNick;
    @BindView(R.id.real_edt)
    EditText edtReal;
    @BindView(R.id.ident_tv)
    TextView tvIdent;
    @BindView(R.id.address_tv)
    TextView tvAddress;
    @BindView(R.id.invitation_code)
    EditText edtCode;
    @BindView(R.id.sex)
    RadioGroup sex;

    private DelayLoadDialog dialog;
    private PlaceSelectedInfo placeInfo;
    /**
     * Comma-separated role list returned by the personal identity screen with result code 2.
     */
    private String personalPosition = "";//个人角色
    /**
     * province, city and area are set only by the place popup and stay empty until a place is
     * picked.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Server path of the uploaded avatar, set in onSuccess case 3; it stays null until an upload
     * succeeds.
     */
    private String logopath;
    /**
     * Starts at 1 and changes only when onCheckedChanged sees R.id.man (1) or R.id.gird (2).
     */
    private int gender = 1;

    private RegisterRequest request = new RegisterRequest();
    private ImageUploadRequest uploadRequest = new ImageUploadRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        String phone = getIntent().getStringExtra("phone");
        String pwd = getIntent().getStringExtra("pwd");
        String code = getIntent().getStringExtra("code");
        String position = getIntent().getStringExtra("position");
        // Type 1 disables the invite-code field; any other value, including the -1 default, leaves
        // it editable. The same type is also sent with the request.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            edtCode.setEnabled(false);
        } else
            edtCode.setEnabled(true);
        uploadRequest.setOnResponseListener(this);
        // These request type numbers are what onStart and onSuccess switch on to tell the three
        // requests apart.
        uploadRequest.setRequestType(3);
        request.setOnResponseListener(this);
        request.setRequestType(1);
        request.setUserName(phone);
        request.setPwd(pwd);
        request.setCode(code);
        request.setType(type);
        request.setPosition(position);
        navigationView.setTitle("完善信息");
        dialog = new DelayLoadDialog(this);
        sex.setOnCheckedChangeListener(this);
    }

    /**
     * Dispatches taps by view id: avatar picking, role selection, the place popup, submit and
     * skip.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camara:
                setAvatar(0);
                break;
            case R.id.personal_indent_tv:
                UISkipUtils.startPersonalIdentityActivity(this, personalPosition, PersonalIdentityActivity.IDNTITY_PERSONAL);
                break;
            case R.id.plcae_tv:
                PopupPlaceSelectedView popup = new PopupPlaceSelectedView(this);
                // Reopening the popup preselects the place chosen last time.
                if (placeInfo != null) {
                    popup.setSelectedPlace(placeInfo);
                }
                popup.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                    @Override
                    public void placeSelected(PlaceSelectedInfo info) {
                        placeInfo = info;
                        province = info.getProvince();
                        city = info.getCity();
                        area = info.getArea();
                        // Shows the three place parts joined by two spaces each.
                        tvAddress.setText(province + "  " + city + "  " + area);
                    }
                });
                popup.showPopup(R.id.app_base_id);
                break;
            case R.id.use://立即使用
                checkPerfectInfo();
                break;
            case R.id.skip://跳过
                //用户账号中间四位打码后作为昵称和真实姓名
                String name = request.getUserName();
                StringBuffer sb = new StringBuffer();
                sb.append(name.substring(0, 3))
                        .append("****")
                        .append(name.substring(name.length() - 4, name.length()));
                request.setNickName(sb.toString());
                request.setRealName(sb.toString());
                // Skipping sends the region saved in LoadStore, not a place picked in the form.
                request.setProvince(LoadStore.getInstances().getProvince());
                request.setCity(LoadStore.getInstances().getCity());
                request.setDistrict(LoadStore.getInstances().getArea());
                request.executePost();
                break;
        }
    }

    private void setAvatar(final int type) {
        // Crops a new avatar and posts the cropped file at once; the server answer comes back
        // through onSuccess case 3.
        CameraCutImage.getInstances().cutAvatar(this, 400, new CameraCutImage.OnCameraCutImageListener() {
            @Override
            public void cameraCutImage(String cutImagePath) {
                uploadRequest.setFilePath(cutImagePath);
                uploadRequest.executePost();
            }
        });
    }

    /**
     * 核验完善信息是否完成
     */
    private void checkPerfectInfo() {
        // flag ends true only when province is non-empty; city and area are then sent as they are.
        boolean flag = true;
        flag &= !TextUtils.isEmpty(province) ? true : false;
        flag &= !TextUtils.isEmpty(province) ? true : false;
        flag &= !TextUtils.isEmpty(province) ? true : false;
        if (flag) {
            request.setProvince(province);
            request.setCity(city);
            request.setDistrict(area);
            String nickname = edtNick.getText().toString().trim();
            // Optional fields are set only when non-empty, so a blank field leaves whatever value
            // the request already holds.
            if (!TextUtils.isEmpty(nickname)) {
                request.setNickName(nickname);
            }
            String realname = edtReal.getText().toString().trim();
            if (!TextUtils.isEmpty(realname)) {
                request.setRealName(realname);
            }
            if (!TextUtils.isEmpty(logopath)) {
                request.setLogoPath(logopath);
            }
            if (!TextUtils.isEmpty(personalPosition)) {
                request.setPersonalPosition(personalPosition);
            }
            if (!TextUtils.isEmpty(edtCode.getText())) {
                request.setInviteCode(edtCode.getText().toString().trim());
            }
            request.setSex(gender);
            request.executePost();
        } else {
            ToastUtils.showToast("请选择省市区！！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is passed on first so the crop flow can finish; only result code 2
        // with data then updates the role.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 2://个人角色选择结果
                    personalPosition = data.getStringExtra("result");
                    // Displays the list with "、" in place of commas, for example "a,b" becomes
                    // "a、b".
                    tvIdent.setText(personalPosition.replaceAll(",", "、"));
                    break;
            }
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only types 1 and 3 change the dialog text and show it. Type 2 returns early, so the
        // "正在注册..." dialog stays up from the register step until case 2 of onSuccess closes it.
        switch (response.getRequestType()) {
            case 1:
                dialog.setMessage("正在注册...");
                break;
            case 3:
                dialog.setMessage("正在上传...");
                break;
            default:
                return;
        }
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure in any of the three requests closes the dialog and shows the server message.
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                // A new LoginRequest is built for each successful register, using the credentials
                // already held in request.
                LoginRequest login = new LoginRequest();
                login.setAccount(request.getUserName());
                login.setPwd(request.getPwd());
                login.setRequestType(2);
                login.setOnResponseListener(this);
                login.executePost();
                break;
            case 2:
                dialog.dismiss();
                UmStateUtils.getInstances().accountIn(request.getUserName());
                // This activity is taken out of the manager's list before the others are finished,
                // so it can still start the main screen and then end itself.
                AppSkipManager.removeActivity(this);
                AppSkipManager.finishAllActivity();
                UISkipUtils.startMainActiivty(this);
                finish();
                break;
            case 3:
                dialog.dismiss();
                ToastUtils.showToast("上传头像成功");
                // The response data is kept as a string and later sent with the register request
                // in checkPerfectInfo.
                logopath = String.valueOf(response.getData());
                logger.i("LogoPath : " + logopath);
                // The stored server path is combined with the image host to load the preview, with
                // the default avatar as placeholder.
                avatarCiv.loadImage(HttpUrlManager.getImageHostPath(logopath), R.mipmap.img_default_avatar);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.man:
                gender = 1;
                break;
            case R.id.gird:
                gender = 2;
                break;
        }
    }
}
