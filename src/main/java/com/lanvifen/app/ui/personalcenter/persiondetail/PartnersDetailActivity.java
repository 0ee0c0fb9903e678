/*
 * Shows the user's profile and, when the account state allows, lets the user edit nickname, email,
 * WeChat, sex, avatar and personal position, then post the changes. onCreate connects one listener
 * to three requests and starts a refresh. onRefresh posts the profile request. onSuccess switches
 * on the response's request type: the profile result is stored in userInfoBean and drawn by
 * initData, while upload results write the new image path back into that bean. save later builds
 * the update from the edit boxes, the joined position strings and the bean, so uploads and sex
 * changes made before saving are sent with it.
 */
package com.lanvifen.app.ui.personalcenter.persiondetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.personalcenter.UpdateUserRequest;
import com.lanvifen.app.api.http.request.personalcenter.UserInfoRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.camera.CameraCutImage;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 个人详细
 */

public class PartnersDetailActivity extends BaseSwipeActivity implements OnResponseListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.identyfy)
    TextView identyfy;
    @BindView(R.id.improve_information)
    LinearLayout improveInformation;
    @BindView(R.id.avatar)
    NetImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.person_identity)
    TextView personIdentity;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.group_sex)
    RadioGroup groupSex;
    @BindView(R.id.id_number)
    TextView idNumber;
    @BindView(R.id.dn_identity)
    TextView dnIdentity;
    @BindView(R.id.id_card_font)
    NetImageView idCardFont;
    @BindView(R.id.id_card_back)
    NetImageView idCardBack;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.activity_checking_detail)
    LinearLayout activityCheckingDetail;
    @BindView(R.id.position_status)
    TextView positionStatus;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_weixin)
    EditText editWeixin;
    @BindView(R.id.position_person_notset)
    LinearLayout positionPersonNotset;
    @BindView(R.id.person_identity_set)
    TextView personIdentitySet;
    @BindView(R.id.position_person_canset)
    LinearLayout positionPersonCanset;


    private UserInfoRequest userInfoRequest;
    /**
     * Latest profile from the server; null until the first profile response arrives. The sex radio
     * group and the image uploads change it in place, so save reads those edits from here.
     */
    private UserInfoBean userInfoBean;
    private DelayLoadDialog dialog;
    /**
     * Comma-joined personal positions, e.g. ["A","B"] becomes "A,B"; sent as-is on save and
     * replaced by the picker result in onActivityResult.
     */
    private String personalPosition;
    /**
     * Comma-joined DN positions built the same way; this screen does not edit them and only echoes
     * them back on save.
     */
    private String dnPosition;
    /**
     * One request object serves the image uploads; the request type set just before each post (2
     * for the avatar) decides which image field onSuccess updates.
     */
    private ImageUploadRequest uploadRequest = new ImageUploadRequest();
    private UpdateUserRequest updateUserRequest = new UpdateUserRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking_detail);

        navigationView.setTitle("个人资料");

        bindRefreshLayout(R.id.refresh_layout);
        userInfoRequest = new UserInfoRequest();
        // All three requests report to this activity, so every callback must switch on the
        // response's request type to tell them apart.
        userInfoRequest.setOnResponseListener(this);
        updateUserRequest.setOnResponseListener(this);
        // Type 1 marks the save, so onStart shows the saving message and onSuccess closes the
        // screen for it.
        updateUserRequest.setRequestType(1);
        uploadRequest.setOnResponseListener(this);
        dialog = new DelayLoadDialog(this);
        // Starts the initial refresh; onRefresh posts the profile request, whose response is
        // handled in onSuccess case 0.
        startRefresh(true);


    }

    @Override
    public void onRefresh() {
        userInfoRequest.setLoadMore(false);
        userInfoRequest.executePost();
    }

    /**
     * Draws userInfoBean into the views and does nothing while it is null. The state code picks
     * the layout: "0" shows the not-set panel; "1" swaps name, email and WeChat for edit boxes and
     * enables saving; "2" and "3" show pending or failed review with the sex buttons disabled; any
     * other code only fills the shared fields below.
     */
    private void initData() {
        if (userInfoBean != null) {
            // 初始化状态信息
            switch (userInfoBean.getState()) {
                case "0":
                    positionPersonNotset.setVisibility(View.VISIBLE);
                    positionPersonCanset.setVisibility(View.GONE);

                    break;
                case "1":
                    improveInformation.setBackgroundResource(R.color.color_77C999);
                    identyfy.setText("您的身份是：" + userInfoBean.getPosition());
                    positionStatus.setText("有效期至：" + userInfoBean.getDueDate());

                    // The save button is added only in state "1", so save can run only after
                    // userInfoBean has loaded.
                    navigationView.setTxtBtn("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            save();
                        }
                    });
                    positionPersonNotset.setVisibility(View.GONE);
                    positionPersonCanset.setVisibility(View.VISIBLE);
                    // The position picker and the avatar cropper can likewise only be reached in
                    // this state.
                    positionPersonCanset.setOnClickListener(this);

                    name.setVisibility(View.GONE);
                    editName.setVisibility(View.VISIBLE);

                    email.setVisibility(View.GONE);
                    editEmail.setVisibility(View.VISIBLE);

                    weixin.setVisibility(View.GONE);
                    editWeixin.setVisibility(View.VISIBLE);
                    editName.setText(userInfoBean.getNickName());
                    editEmail.setText(userInfoBean.getMail());
                    editWeixin.setText(userInfoBean.getWechat());

                    findViewById(R.id.avatar_click).setOnClickListener(this);

                    // The listener is attached before the radio button is checked further down, so
                    // that setChecked fires onCheckedChanged and writes the same sex code back
                    // into the bean.
                    groupSex.setOnCheckedChangeListener(this);
                    break;
                case "2":
                    positionPersonNotset.setVisibility(View.VISIBLE);
                    positionPersonCanset.setVisibility(View.GONE);

                    improveInformation.setBackgroundResource(R.color.color_E47D16);
                    identyfy.setText("您的身份是：" + userInfoBean.getPosition());
                    positionStatus.setText("待审核");
                    groupSex.getChildAt(0).setEnabled(false);
                    groupSex.getChildAt(1).setEnabled(false);
                    break;
                case "3":
                    positionPersonNotset.setVisibility(View.VISIBLE);
                    positionPersonCanset.setVisibility(View.GONE);

                    improveInformation.setBackgroundResource(R.color.color_F5969A);
                    identyfy.setText("您的身份是：" + userInfoBean.getPosition());
                    positionStatus.setText("审核失败");
                    positionStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right_white, 0);
                    positionStatus.setCompoundDrawablePadding(5);
                    // In the failed state, tapping the status text opens the information form with
                    // the current profile so it can be resubmitted.
                    positionStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UISkipUtils.startImproveInformationActivity(PartnersDetailActivity.this, userInfoBean);
                        }
                    });
                    groupSex.getChildAt(0).setEnabled(false);
                    groupSex.getChildAt(1).setEnabled(false);
                    break;
                default:
                    break;
            }
            avatar.loadImage(HttpUrlManager.getImageHostPath(userInfoBean.getLogoPath()), R.mipmap.img_default_square);
            name.setText(userInfoBean.getNickName());
            realName.setText(userInfoBean.getRealName());
            phone.setText(userInfoBean.getUserName());
            StringBuilder builder = new StringBuilder();
            // Joins positions with commas and no trailing separator: ["A","B","C"] gives "A,B,C",
            // and an empty list gives "". The comma form is what save sends and what the picker
            // receives; the views show it with 、 instead.
            for (int i = 0; i < userInfoBean.getGrPosition().size(); i++) {
                builder.append(userInfoBean.getGrPosition().get(i));
                if (i < userInfoBean.getGrPosition().size() - 1) {
                    builder.append(",");
                }
            }
            personalPosition = builder.toString();
            personIdentity.setText(personalPosition.replaceAll(",","、"));
            personIdentitySet.setText(personalPosition.replaceAll(",","、"));

            StringBuilder dnBuilder = new StringBuilder();
            for (int i = 0; i < userInfoBean.getDnPosition().size(); i++) {
                dnBuilder.append(userInfoBean.getDnPosition().get(i));
                if (i < userInfoBean.getDnPosition().size() - 1) {
                    dnBuilder.append(",");
                }
            }
            dnPosition = dnBuilder.toString();
            dnIdentity.setText(dnPosition.replaceAll(",", "、"));


            // Province, city and district are joined with no separator.
            address.setText(userInfoBean.getProvince() + userInfoBean.getCity() + userInfoBean.getDistrict());
            // Sex code "1" checks the first radio button; any other value checks the second.
            if (userInfoBean.getSex().equals("1")) {
                ((RadioButton) groupSex.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) groupSex.getChildAt(1)).setChecked(true);
            }
            idNumber.setText(userInfoBean.getIdCard());
            idCardFont.loadImage(HttpUrlManager.getImageHostPath(userInfoBean.getIdPhotoFront()), R.mipmap.icon_idcard_post);
            idCardBack.loadImage(HttpUrlManager.getImageHostPath(userInfoBean.getIdPhotoBack()), R.mipmap.icon_idcard_neg);
            email.setText(userInfoBean.getMail());
            weixin.setText(userInfoBean.getWechat());
        }
    }

    /**
     * 保存身份
     */
    private void save() {
        KeyboardUtils.hideInputSoft(PartnersDetailActivity.this, navigationView);

        // Edited values come from the edit boxes and the position strings. Everything else is
        // copied from the bean, which already holds any uploaded image paths and the chosen sex
        // code.
        updateUserRequest.setGrPosition(personalPosition);
        updateUserRequest.setDnPosition(dnPosition);
        updateUserRequest.setNickName(editName.getText().toString());
        updateUserRequest.setWechat(editWeixin.getText().toString());
        updateUserRequest.setMail(editEmail.getText().toString());

        updateUserRequest.setIdCard(userInfoBean.getIdCard());
        updateUserRequest.setRealName(userInfoBean.getRealName());
        updateUserRequest.setSex(userInfoBean.getSex());
        updateUserRequest.setLogoPath(userInfoBean.getLogoPath());
        updateUserRequest.setIdPhotoFront(userInfoBean.getIdPhotoFront());
        updateUserRequest.setIdPhotoBack(userInfoBean.getIdPhotoBack());

        updateUserRequest.executePost();
    }

    /**
     * Shows the blocking dialog for the save (1) and the uploads (2 to 4); the profile load (0)
     * falls to default and relies on the refresh indicator instead.
     */
    @Override
    public void onStart(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                dialog.setMessage("正在保存...");
                dialog.show();
                break;
            case 2:
                dialog.setMessage("上传中...");
                dialog.show();
                break;
            case 3:
                dialog.setMessage("上传中...");
                dialog.show();
                break;
            case 4:
                dialog.setMessage("上传中...");
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Treats failures of every request type alike: it stops the refresh and dismisses the dialog
     * even if neither was showing, then shows the server's error message.
     */
    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            // Profile load: replaces the bean and redraws all views from it.
            case 0:
                stopRefresh();
                userInfoBean = (UserInfoBean) response.getData();
                initData();
                break;
            case 1:
                dialog.dismiss();
                ToastUtils.showToast("保存成功");
                // RESULT_OK tells the calling screen that the profile changed before this one
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
            case 2:
                dialog.dismiss();
                ToastUtils.showToast("头像上传成功！！");
                // The response data is the stored image path. It goes into the bean so the next
                // save sends it, and it is resolved against the image host for display.
                String imagePath = String.valueOf(response.getData());
                userInfoBean.setLogoPath(imagePath);
                avatar.loadImage(HttpUrlManager.getImageHostPath(imagePath), R.mipmap.img_default_avatar);
                break;
            // Cases 3 and 4 update the front and back ID photos in the same way as the avatar.
            case 3:
                dialog.dismiss();
                ToastUtils.showToast("身份证上传成功！！");
                imagePath = String.valueOf(response.getData());
                userInfoBean.setIdPhotoFront(imagePath);
                idCardFont.loadImage(HttpUrlManager.getImageHostPath(imagePath), R.mipmap.img_default_avatar);
                break;
            case 4:
                dialog.dismiss();
                ToastUtils.showToast("身份证上传成功！！");
                imagePath = String.valueOf(response.getData());
                userInfoBean.setIdPhotoBack(imagePath);
                idCardBack.loadImage(HttpUrlManager.getImageHostPath(imagePath), R.mipmap.img_default_avatar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_click:
                // Opens the cropper; once a cropped file path comes back, it is uploaded as
                // request type 2, so onSuccess treats it as the new avatar.
                CameraCutImage.getInstances().cutAvatar(PartnersDetailActivity.this, 400, new CameraCutImage.OnCameraCutImageListener() {
                    @Override
                    public void cameraCutImage(String cutImagePath) {
                        logger.i(" Cut Camera Image Url : " + cutImagePath);
                        uploadRequest.setFilePath(cutImagePath);
                        uploadRequest.setRequestType(2);
                        uploadRequest.executePost();
                    }
                });
                break;
            case R.id.position_person_canset:
                // Passes the current comma-joined positions to the picker with request code 1; the
                // picker's answer comes back through onActivityResult.
                UISkipUtils.startPersonalIdentityActivity(PartnersDetailActivity.this, personalPosition, 1);
                break;
            default:

                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_man:
                userInfoBean.setSex("1");
                break;
            case R.id.rbtn_woman:
                userInfoBean.setSex("2");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the cropper first so it can handle its own camera and crop
        // requests.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
        if (data != null) {
            // Switches on the result code, not the request code: a result of 2 carries the new
            // comma-joined positions under "result", e.g. "A,B" shown as "A、B".
            switch (resultCode) {
                case 2:
                    personalPosition=data.getStringExtra("result");
                    personIdentitySet.setText(personalPosition.replaceAll(",","、"));
                    break;
                default:
                    break;
            }
        }

    }
}
