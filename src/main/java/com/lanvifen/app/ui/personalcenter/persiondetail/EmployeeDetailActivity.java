/*
 * Shows an employee's profile as a read-only screen. onCreate builds a single user-info request
 * with this activity as listener and starts a refresh; onRefresh sends it, and onSuccess stores
 * the returned bean and fills the views through initData. A failed load only stops the refresh and
 * toasts the error message.
 */
package com.lanvifen.app.ui.personalcenter.persiondetail;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.UserInfoRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;

/**
 * 员工的个人详情
 **/
public class EmployeeDetailActivity extends BaseSwipeActivity implements OnResponseListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.identyfy)
    TextView identyfy;
    @BindView(R.id.avatar)
    NetImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.id_number)
    TextView idNumber;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.group_sex)
    RadioGroup groupSex;
    @BindView(R.id.activity_employee_detail)
    LinearLayout activityEmployeeDetail;
    private UserInfoRequest userInfoRequest;
    /**
     * Null until the first successful load and replaced on each refresh; initData does nothing
     * while it is null.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);
        navigationView.setTitle("个人资料");
        bindRefreshLayout(R.id.refresh_layout);
        userInfoRequest = new UserInfoRequest();
        userInfoRequest.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        userInfoRequest.executePost();
    }

    private void initData() {
        if (userInfoBean != null) {
            identyfy.setText("您的身份是:" + userInfoBean.getPosition());
            avatar.loadImage(HttpUrlManager.getImageHostPath(userInfoBean.getLogoPath()), R.mipmap.img_default_square);
            name.setText(userInfoBean.getNickName());
            realName.setText(userInfoBean.getRealName());
            phone.setText(userInfoBean.getUserName());

            // Direct areas are joined with "、" and no trailing separator, e.g. ["A", "B", "C"]
            // gives "A、B、C"; an empty list gives an empty text.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < userInfoBean.getDirectArea().size(); i++) {
                builder.append(userInfoBean.getDirectArea().get(i));
                if (i < userInfoBean.getDirectArea().size() - 1)
                    builder.append("、");
            }
            province.setText(builder.toString());

            email.setText(userInfoBean.getMail());
            weixin.setText(userInfoBean.getWechat());
            idNumber.setText(userInfoBean.getIdCard());
            job.setText(userInfoBean.getStaffPosition());
            // A sex value of "1" checks the first radio button; any other value checks the second.
            if (userInfoBean.getSex().equals("1"))
                ((RadioButton) groupSex.getChildAt(0)).setChecked(true);
            else
                ((RadioButton) groupSex.getChildAt(1)).setChecked(true);

            // Both buttons are disabled after the check is set, so the user can see the value but
            // not change it.
            groupSex.getChildAt(0).setEnabled(false);
            groupSex.getChildAt(1).setEnabled(false);
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        userInfoBean = (UserInfoBean) response.getData();
        initData();
    }
}
