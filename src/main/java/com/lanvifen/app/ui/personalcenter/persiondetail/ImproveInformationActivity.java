/*
 * Collects a user's profile details and submits them for review: nickname, real name, two
 * comma-joined identity selections, sex, region, ID number and three uploaded images. onCreate
 * reads a UserInfoBean from the "infoBean" extra. When one is present, initData fills the views
 * and the fields that checkPerfectInfo later copies into the shared UpdateUserRequest. Image picks
 * go through CameraCutImage to ImageUploadRequest under request types 101 to 103. Identity picks
 * return through onActivityResult. Both requests report to this activity, which uses the request
 * type to choose the loading message and the success handling.
 */
package com.lanvifen.app.ui.personalcenter.persiondetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.personalcenter.UpdateUserRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.camera.CameraCutImage;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

/**
 * 完善信息界面
 */

public class ImproveInformationActivity extends BaseActivity implements OnResponseListener,
        RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.camara)
    CircleImageView avatarCiv;//头像
    @BindView(R.id.nick_edt)
    EditText edtNick;//昵称
    @BindView(R.id.real_edt)
    EditText edtReal;//姓名
    @BindView(R.id.ident_tv)
    TextView tvIdent;//个人身份
    @BindView(R.id.address_tv)
    TextView tvAddress;//地址
    @BindView(R.id.invitation_code)
    TextView edtCode;//邀请码
    @BindView(R.id.ident_dn_tv)
    TextView tvDnIdent;//动能身份
    @BindView(R.id.carmen_just_ibtn)
    NetImageView carmenJustIbtn;//正面
    @BindView(R.id.carmen_back_ibtn)
    NetImageView carmenBackIbtn;//背面
    @BindView(R.id.sex)
    RadioGroup radioButton;
    @BindView(R.id.ident_num_tv)
    EditText idCard;//身份证号码
    @BindView(R.id.notify_tv)
    TextView notifyTv;


    /**
     * Server path of the avatar, taken from infoBean or from the data of a successful type-101
     * upload; submit sends it only when non-empty.
     */
    private String logoPath;//用户头像
    /**
     * ID front path, set by initData or by a type-102 upload; sent only when non-empty.
     */
    private String idCardPositive;//身份证正面
    /**
     * ID back path, set by initData or by a type-103 upload; sent only when non-empty.
     */
    private String idCardNegative;//身份证反面
    /**
     * Last region picked in the popup, handed back so the popup reopens on it; null until the
     * first pick, even when infoBean supplied a region.
     */
    private PlaceSelectedInfo placeInfo;
    private DelayLoadDialog dialog;//加载提示框
    /**
     * Comma-joined identity values, such as "A,B"; an empty string means nothing is chosen and
     * blocks submit.
     */
    private String personalPosition = "";//个人身份选择
    /**
     * Same format and rule as personalPosition, for the second identity list.
     */
    private String dnPosition = "";//动能身份选择
    //省
    private String province = "";
    //市
    private String city = "";
    //区
    private String area = "";
    //更新用户
    private UpdateUserRequest request = new UpdateUserRequest();
    //上传请求
    private ImageUploadRequest uploadRequest = new ImageUploadRequest();
    //接收传值共用
    private UserInfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_information);
        infoBean = getIntent().getParcelableExtra("infoBean");
        uploadRequest.setOnResponseListener(this);
        request.setOnResponseListener(this);
        // Type 1 marks the profile submit, so onStart and onSuccess can tell it apart from the 101
        // to 103 upload types sent through the other request.
        request.setRequestType(1);
        dialog = new DelayLoadDialog(this);
        navigationView.setTitle("完善信息");
        // initData also sets the sex on the request directly, so the request holds a value whether
        // or not this listener fires during prefill.
        radioButton.setOnCheckedChangeListener(this);//性别选择
        initData();
    }

    /**
     * Does nothing when no infoBean was passed, so every field keeps its empty default and
     * checkPerfectInfo asks for each value.
     */
    private void initData() {
        if (infoBean != null) {
            logoPath = infoBean.getLogoPath();//头像地址
            avatarCiv.loadImage(HttpUrlManager.getImageHostPath(logoPath), R.mipmap.img_default_square);
            idCardPositive = infoBean.getIdPhotoFront();//身份证正面
            carmenJustIbtn.loadImage(HttpUrlManager.getImageHostPath(idCardPositive), R.mipmap.img_default_square);//默认显示
            idCardNegative = infoBean.getIdPhotoBack();//身份证背面
            carmenBackIbtn.loadImage(HttpUrlManager.getImageHostPath(idCardNegative), R.mipmap.img_default_square);
            notifyTv.setText(infoBean.getRejectReason());
            edtNick.setText(infoBean.getNickName());
            edtReal.setText(infoBean.getRealName());
            //个人身份选择
            StringBuilder builder = new StringBuilder();
            // Joins the list with commas, so ["A","B","C"] gives "A,B,C". The comma form is what
            // is sent and what the picker receives, while the view shows "A、B、C".
            for (int i = 0; i < infoBean.getGrPosition().size(); i++) {
                builder.append(infoBean.getGrPosition().get(i));
                if (i < infoBean.getGrPosition().size() - 1) {
                    builder.append(",");
                }
            }
            personalPosition = builder.toString();
            tvIdent.setText(personalPosition.replaceAll(",", "、"));
            //动能身份选择
            StringBuilder builder1 = new StringBuilder();
            for (int i = 0; i < infoBean.getDnPosition().size(); i++) {
                builder1.append(infoBean.getDnPosition().get(i));
                if (i < infoBean.getDnPosition().size() - 1) {
                    builder1.append(",");
                }
            }
            dnPosition = builder1.toString();
            tvDnIdent.setText(dnPosition.replaceAll(",", "、"));
            //性别选择
            if (infoBean.getSex().equals("1")) {
                ((RadioButton) radioButton.getChildAt(0)).setChecked(true);
                request.setSex("1");
            } else {
                ((RadioButton) radioButton.getChildAt(1)).setChecked(true);
                // Every sex value other than "1" lands here, so a prefilled bean always leaves "1"
                // or "2" on the request.
                request.setSex("2");
            }

            edtCode.setText(infoBean.getInviteCode());//邀请码
            idCard.setText(infoBean.getIdCard());//身份证号
            province = infoBean.getProvince();//省
            city = infoBean.getCity();//市
            area = infoBean.getDistrict();//区
            // Here the three parts are shown with no separator, while placeSelected shows them
            // with spaces between. Only the text differs; submit sends the separate province, city
            // and area fields.
            tvAddress.setText(province + city + area);
        }
    }

    /**
     * Dispatches taps by view id. The three image targets share setAvatar and differ only in the
     * request type, which later routes the uploaded path to the right field.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camara:  //头像选择
                setAvatar(101);
                break;
            case R.id.carmen_just_ibtn:  //身份证正面
                setAvatar(102);
                break;
            case R.id.carmen_back_ibtn: //身份证背面
                setAvatar(103);
                break;
            case R.id.submit_btn: //提交按钮
                checkPerfectInfo();
                break;
            case R.id.sample2_ibtn:  //示例图片
            {
                // Each sample button opens a one-image pager with a bundled example picture;
                // sample2 shows the back and sample shows the front.
                PicturePagerInfo info = new PicturePagerInfo();
                info.addItemImageRes(R.mipmap.icon_ident_back);
                UISkipUtils.startPicturePagerActivity(this, info);
            }
            break;
            case R.id.sample_ibtn:  //示例图片
            {
                PicturePagerInfo info = new PicturePagerInfo();
                info.addItemImageRes(R.mipmap.icon_ident_just);
                UISkipUtils.startPicturePagerActivity(this, info);
            }
            break;
            case R.id.personal_indent_tv://个人身份选择
                // Passes the current comma string so the picker can show the existing choices. Its
                // answer returns through onActivityResult under a result code that says which list
                // it belongs to.
                UISkipUtils.startPersonalIdentityActivity(this, personalPosition, 1);
                break;
            case R.id.dn_ident_tv: //动能身份选择
                UISkipUtils.startPersonalIdentityActivity(this, dnPosition, 2);
                break;
            case R.id.plcae_tv://地址选择
            {
                PopupPlaceSelectedView popup = new PopupPlaceSelectedView(this);
                // Presets the popup only when a region was picked earlier in this screen.
                if (placeInfo != null) popup.setSelectedPlace(placeInfo);
                popup.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                    public void placeSelected(PlaceSelectedInfo placeInfo) {
                        // Qualified with the outer this because the callback parameter shadows the
                        // field of the same name.
                        ImproveInformationActivity.this.placeInfo = placeInfo;
                        province = placeInfo.getProvince();
                        city = placeInfo.getCity();
                        area = placeInfo.getArea();
                        tvAddress.setText(province + "  " + city + "  " + area);
                    }
                });
                popup.showPopup(R.id.app_base_id);
            }
            break;
        }
    }

    /**
     * Starts the pick-and-crop flow with 400 as its size argument. The callback uploads the
     * cropped file under the given type. The shared upload request has its type and path
     * overwritten on each pick.
     */
    private void setAvatar(final int type) {
        CameraCutImage.getInstances().cutAvatar(this, 400, new CameraCutImage.OnCameraCutImageListener() {
            public void cameraCutImage(String cutImagePath) {
                uploadRequest.setRequestType(type);
                uploadRequest.setFilePath(cutImagePath);
                uploadRequest.executePost();
            }
        });
    }

    /**
     * 验证完善信息
     */
    private void checkPerfectInfo() {
        // Checks run in screen order and stop at the first failure with a toast, so nothing is
        // sent until every check passes.
        String nickName = edtNick.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("请输入昵称！");
            return;
        }
        String realName = edtReal.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(personalPosition)) {
            ToastUtils.showToast("请选择个人身份");
            return;
        }
        if (TextUtils.isEmpty(dnPosition)) {
            ToastUtils.showToast("请选择动能身份");
            return;
        }
        // Only province and city are required; an empty area still passes and is sent as is.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择省市区！");
            return;
        }
        // Sex is read back from the request itself, where initData or the radio listener stores
        // it; if neither has run, submit is blocked.
        if (!"1".equals(request.getSex()) && !"2".equals(request.getSex()))
        {
            ToastUtils.showToast("请选择性别！");
            return;
        }
        // 验证用户输入的身份证号
        if (TextUtils.isEmpty(idCard.getText())) {
            ToastUtils.showToast("请输入身份证号");
            return;
        }
        // State is copied only when a bean was passed; otherwise the request keeps whatever state
        // it already holds.
        if (infoBean != null) request.setState(infoBean.getState());//状态
        request.setNickName(nickName);//昵称
        request.setRealName(realName);//姓名
        request.setGrPosition(personalPosition);//个人身份
        request.setProvince(province);//省
        request.setCity(city);//市
        request.setDistrict(area);//区
        request.setIdCard(idCard.getText().toString().trim());//身份证号

        request.setDnPosition(dnPosition);//动能身份选择
        //头像
        if (!TextUtils.isEmpty(logoPath)) {
            request.setLogoPath(logoPath);
        }
        //身份证正面
        if (!TextUtils.isEmpty(idCardPositive)) {
            request.setIdPhotoFront(idCardPositive);
        }
        //身份证背面
        if (!TextUtils.isEmpty(idCardNegative)) {
            request.setIdPhotoBack(idCardNegative);
        }
        // The result arrives in onStart, onSuccess or onFailure under request type 1.
        request.executePost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to CameraCutImage first, so the crop flow can complete. Identity
        // results are then read only when data is non-null, and they are matched on resultCode
        // rather than requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
        /**
         * 数据处理
         */
        if (data != null) {
            switch (resultCode) {
            //个人身份返回结果
                case 0x2:
                // The picker returns its comma-joined string under "result". It is stored as is
                // for submit and shown with 、 in place of commas.
                personalPosition = data.getStringExtra("result");
                tvIdent.setText(personalPosition.replaceAll(",", "、"));
                break;
            //动能身份返回结果
            case 0x3:
                   dnPosition = data.getStringExtra("result");
                    tvDnIdent.setText(dnPosition.replaceAll(",", "、"));
                break;
            }
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Unknown types return before show(), so the dialog appears only for these four requests.
        // Both ID sides share one message.
        switch (response.getRequestType()) {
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
    public void onFailure(BaseResponse response) {
        // Dismisses the dialog for whichever request failed and shows the server's message. Fields
        // keep their earlier values, so a failed upload leaves the previous image path in place.
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Uploads close the dialog here; the submit skips this and finishes the activity instead.
        if (response.getRequestType() != 1) {
            dialog.dismiss();
        }
        switch (response.getRequestType()) {
            case 1:
                ToastUtils.showToast("已提交审核");
                finish();
                break;
            case 101:
                ToastUtils.showToast("上传头像成功");
                // The upload's data is stored as the path string that submit later sends; the view
                // reloads it through the image host path.
                this.logoPath = (String) response.getData();
                avatarCiv.loadImage(HttpUrlManager.getImageHostPath(logoPath), R.mipmap.img_default_avatar);
                break;
            case 102:
                ToastUtils.showToast("身份证上传成功");
                this.idCardPositive = (String) response.getData();
                carmenJustIbtn.loadImage(HttpUrlManager.getImageHostPath(idCardPositive), R.mipmap.img_default_square);
                break;
            case 103:
                ToastUtils.showToast("身份证上传成功");
                this.idCardNegative = (String) response.getData();
                carmenBackIbtn.loadImage(HttpUrlManager.getImageHostPath(idCardNegative), R.mipmap.img_default_square);
                break;
        }
    }

    /**
     * 性别选择数据处理
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to "1" or "2"; any other id leaves the request's sex
        // unchanged.
        switch (checkedId) {
            case R.id.man:                                       //男性别
                request.setSex("1");
                break;
            case R.id.gird:                                     //女性别
                request.setSex("2");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard, using navigationView as the anchor view.
        KeyboardUtils.hideInputSoft(this, navigationView);
    }
}
