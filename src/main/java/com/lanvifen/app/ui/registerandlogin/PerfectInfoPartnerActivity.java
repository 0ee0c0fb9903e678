/*
 * Shows the form that finishes a partner's registration and submits it through one
 * RegisterRequest. On success it logs in with the same phone and password. Credentials and
 * registration fields from the intent extras are copied into the request in onCreate; sex is added
 * as the radio group changes; the rest is added when the form is submitted. Image picks go through
 * CameraCutImage and a shared ImageUploadRequest. Its request type (101 avatar, 102 ID front, 103
 * ID back) tells onStart and onSuccess which message, path field and view to use. Identity choices
 * come back from PersonalIdentityActivity as result codes 2 and 3. Every network callback lands
 * here and is told apart by request type: 1 for register, 2 for login.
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
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;
import com.umengs.library.analytics.UmStateUtils;

public class PerfectInfoPartnerActivity extends BaseActivity implements OnResponseListener, RadioGroup.OnCheckedChangeListener
{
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
    @BindView(R.id.ident_dn_tv)
    TextView tvDnIdent;
    @BindView(R.id.carmen_just_ibtn)
    NetImageView carmenJustIbtn;
    @BindView(R.id.carmen_back_ibtn)
    NetImageView carmenBackIbtn;
    @BindView(R.id.sex)
    RadioGroup radioButton;
    @BindView(R.id.ident_num_tv)
    EditText idCard;

    /**
     * These five strings start empty rather than null, so the TextUtils.isEmpty checks in
     * checkPerfectInfo treat an unmade choice as missing.
     */
    private String personalPosition = "";
    private String dnPosition = "";
    private String province = "";
    private String city = "";
    private String area = "";

    /**
     * Built up over the activity's life: credentials in onCreate, sex in onCheckedChanged, and the
     * remaining fields just before executePost in checkPerfectInfo.
     */
    private RegisterRequest request = new RegisterRequest();
    /**
     * One upload request serves all three image slots. setAvatar overwrites its request type
     * before each pick, and the callbacks read that type back to decide where the returned path
     * goes.
     */
    private ImageUploadRequest uploadRequest = new ImageUploadRequest();
    /**
     * Kept so that reopening the place popup preselects the last choice.
     */
    private PlaceSelectedInfo placeInfo;

    private DelayLoadDialog dialog;

    /**
     * Server paths returned by successful uploads. They stay null until an upload succeeds, and
     * only non-empty ones are put into the registration request.
     */
    private String logoPath;
    private String idCardPositive;
    private String idCardNegative;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_partner);

        String phone = getIntent().getStringExtra("phone");
        String pwd = getIntent().getStringExtra("pwd");
        String code = getIntent().getStringExtra("code");
        String position = getIntent().getStringExtra("position");
        // Defaults to -1 when the extra is absent. The invite code field stays editable for every
        // type except 1.
        int type = getIntent().getIntExtra("type", -1);
        edtCode.setEnabled(type != 1);

        uploadRequest.setOnResponseListener(this);
        request.setOnResponseListener(this);
        // Request type 1 is how onStart and onSuccess recognise the registration call, as opposed
        // to the login (2) or uploads (101 to 103).
        request.setRequestType(1);
        request.setUserName(phone);
        request.setPwd(pwd);
        request.setCode(code);
        request.setType(type);
        request.setPosition(position);

        dialog = new DelayLoadDialog(this);
        navigationView.setTitle("完善信息");
        radioButton.setOnCheckedChangeListener(this);
    }

    /**
     * Handles taps by view id. The two sample buttons open a pager with one bundled picture each.
     * The identity rows pass the current comma-separated selection so PersonalIdentityActivity can
     * pre-check it. The three image views start crop-and-upload with their slot code.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.sample_ibtn:
                PicturePagerInfo infos = new PicturePagerInfo();
                infos.addItemImageRes(R.mipmap.icon_idcard_just_big);
                UISkipUtils.startPicturePagerActivity(this, infos);
                break;

            case R.id.sample2_ibtn:
                PicturePagerInfo info1s = new PicturePagerInfo();
                info1s.addItemImageRes(R.mipmap.icon_idcard_back_big);
                UISkipUtils.startPicturePagerActivity(this, info1s);
                break;

            case R.id.submit_btn:
                checkPerfectInfo();
                break;

            case R.id.plcae_tv:
                final PopupPlaceSelectedView popupView = new PopupPlaceSelectedView(this);
                if (placeInfo != null)
                    popupView.setSelectedPlace(placeInfo);
                popupView.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener()
                {
                    @Override
                    public void placeSelected(PlaceSelectedInfo info)
                    {
                        placeInfo = info;
                        province = info.getProvince();
                        city = info.getCity();
                        area = info.getArea();
                        // Area may be empty; only province and city are required at submit time.
                        String address = province + "  " + city + "  " + area;
                        tvAddress.setText(address);
                    }
                });
                popupView.showPopup(R.id.app_base_id);
                break;

            case R.id.personal_indent_tv:
                UISkipUtils.startPersonalIdentityActivity(this, this.personalPosition, PersonalIdentityActivity.IDNTITY_PERSONAL);
                break;

            case R.id.dn_ident_tv:
                UISkipUtils.startPersonalIdentityActivity(this, this.dnPosition, PersonalIdentityActivity.IDNTITY_DN);
                break;

            case R.id.camara:
                setAvatar(101);
                break;

            case R.id.carmen_just_ibtn:
                setAvatar(102);
                break;

            case R.id.carmen_back_ibtn:
                setAvatar(103);
                break;
        }
    }

    /**
     * Sets the upload's request type before cropping so the later callbacks know which slot the
     * image belongs to. For example, tapping the ID back view gives type 103, and onSuccess then
     * stores the path in idCardNegative. The cropped file path is posted only when the crop
     * callback fires.
     */
    private void setAvatar(int type)
    {
        uploadRequest.setRequestType(type);
        CameraCutImage.getInstances().cutAvatar(PerfectInfoPartnerActivity.this, 400, new CameraCutImage.OnCameraCutImageListener()
        {
            @Override
            public void cameraCutImage(String path)
            {
                uploadRequest.setFilePath(path);
                uploadRequest.executePost();
            }
        });
    }

    /**
     * Fields are checked in a fixed order, and the first failure shows a toast and returns without
     * sending anything. Area, invite code and all three images are optional; everything else must
     * be set.
     */
    private void checkPerfectInfo()
    {
        String nickName = edtNick.getText().toString().trim();
        if (TextUtils.isEmpty(nickName))
        {
            ToastUtils.showToast("请输入昵称！");
            return;
        }

        String realName = edtReal.getText().toString().trim();
        if (TextUtils.isEmpty(realName))
        {
            ToastUtils.showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(personalPosition))
        {
            ToastUtils.showToast("请选择个人身份");
            return;
        }

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))
        {
            ToastUtils.showToast("请选择省市区！");
            return;
        }

        // Within this class, sex only becomes 1 or 2 through onCheckedChanged, when the man or
        // gird button is checked.
        if (request.getSex() != 1 && request.getSex() != 2)
        {
            ToastUtils.showToast("请选择性别！");
            return;
        }

        if (TextUtils.isEmpty(dnPosition))
        {
            ToastUtils.showToast("请选择动能身份");
            return;
        }

        // This check looks at the untrimmed text, while the trimmed text is what gets stored at
        // setIdCard.
        if (TextUtils.isEmpty(idCard.getText()))
        {
            ToastUtils.showToast("请输入身份证号");
            return;
        }

        request.setNickName(nickName);
        request.setRealName(realName);
        request.setPersonalPosition(personalPosition);
        request.setProvince(province);
        request.setCity(city);
        request.setDistrict(area);
        request.setIdCard(idCard.getText().toString().trim());
        request.setDnPosition(dnPosition);
        // Optional fields are set only when filled in, so the request keeps whatever value it
        // already had for them otherwise.
        if (!TextUtils.isEmpty(edtCode.getText()))
        {
            request.setInviteCode(edtCode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(logoPath))
        {
            request.setLogoPath(logoPath);
        }
        if (!TextUtils.isEmpty(idCardPositive))
        {
            request.setIdPhotoFront(idCardPositive);
        }
        if (!TextUtils.isEmpty(idCardNegative))
        {
            request.setIdPhotoBack(idCardNegative);
        }
        request.executePost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to CameraCutImage first so a pending crop can finish. Identity results
        // are handled afterwards from the same call.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);

        if (null != data)
        {
            // result codes returned by PersonalIdentityActivity
            switch (resultCode)
            {
                case 2:
                    // The raw comma-separated ids are kept for submission and for pre-selection
                    // next time. Only the displayed text swaps commas for 、, so "3,7" shows as
                    // "3、7".
                    personalPosition = data.getStringExtra("result");
                    tvIdent.setText(personalPosition.replaceAll(",", "、"));
                    break;

                case 3:
                    dnPosition = data.getStringExtra("result");
                    tvDnIdent.setText(dnPosition.replaceAll(",", "、"));
                    break;
            }
        }
    }

    /**
     * Sets a progress message for the registration and for each upload type. Any other type, such
     * as login (2), returns before show, so the dialog from registration stays as it was.
     */
    @Override
    public void onStart(BaseResponse response)
    {
        switch (response.getRequestType())
        {
            case 1:
                dialog.setMessage("正在提交审核...");
                break;

            case 101:
                dialog.setMessage("正在上传头像...");
                break;

            case 102:
                dialog.setMessage("正在上传身份证...");
                break;

            case 103:
                dialog.setMessage("正在上传身份证...");
                break;

            default:
                return;
        }
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        // After registration (1) the dialog stays open because a login follows at once. The login
        // (2) and upload results dismiss it here.
        if (response.getRequestType() != 1)
        {
            dialog.dismiss();
        }

        switch (response.getRequestType())
        {
            case 1:
                // Logs in with the same user name and password that were registered, tagged type 2
                // so the next onSuccess goes to the case below.
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setAccount(request.getUserName());
                loginRequest.setPwd(request.getPwd());
                loginRequest.setRequestType(2);
                loginRequest.setOnResponseListener(this);
                loginRequest.executePost();
                break;

            case 2:
                UmStateUtils.getInstances().accountIn(request.getUserName());
                // Removes this activity from the manager's stack, finishes all the others, opens
                // the main screen, then returns result 100 and finishes itself.
                AppSkipManager.removeActivity(this);
                AppSkipManager.finishAllActivity();
                UISkipUtils.startMainActiivty(this);
                setResult(100);
                finish();
                break;

            case 101:
                ToastUtils.showToast("上传头像成功");
                // The response data is a server path string. It is stored for submission and shown
                // by loading it through the image host URL, with a default placeholder.
                logoPath = (String) response.getData();
                avatarCiv.loadImage(HttpUrlManager.getImageHostPath(logoPath), R.mipmap.img_default_avatar);
                break;

            case 102:
                ToastUtils.showToast("身份证上传成功");
                idCardPositive = (String) response.getData();
                carmenJustIbtn.loadImage(HttpUrlManager.getImageHostPath(idCardPositive), R.mipmap.img_default_square);
                break;

            case 103:
                ToastUtils.showToast("身份证上传成功");
                idCardNegative = (String) response.getData();
                carmenBackIbtn.loadImage(HttpUrlManager.getImageHostPath(idCardNegative), R.mipmap.img_default_square);
                break;
        }
    }

    /**
     * Maps the two radio ids to sex codes 1 and 2. Any other id leaves the previous value
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.man:
                request.setSex(1);
                break;

            case R.id.gird:
                request.setSex(2);
                break;

            default:
                break;
        }
    }
}
