/*
 * Shows the user's invite relations: their own invite code, their inviter if they have one, and
 * the member counts for three levels of people they invited. It also lets the user bind to an
 * inviter by entering a code. Two requests share this activity as their listener and are told
 * apart by request type. Type 0 loads the relation list on every refresh, and type 1 binds a code
 * while showing a progress dialog. A successful bind starts a new load so the new relation
 * appears. The level rows open ConsumerListActivity with the level and its count, and the invite
 * icon shares a registration link built from the user id.
 */
package com.lanvifen.app.ui.personalcenter.myfamily;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.RelationListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.RelationListRequest;
import com.lanvifen.app.api.http.request.personalcenter.UpdateRelationRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class FamilyPeopleActivity extends BaseSwipeActivity implements OnResponseListener, View.OnClickListener {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.head_magnate1)
    ImageView headMagnate1;
    @BindView(R.id.text_invite)
    TextView textInvite;
    @BindView(R.id.edit_ivite_number)
    EditText editIviteNumber;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.invite)
    ImageView invite;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.find_magnate)
    RelativeLayout findMagnate;
    @BindView(R.id.head_magnate2)
    ImageView headMagnate2;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.invited_number1)
    TextView invitedNumber1;
    @BindView(R.id.customer_first_level)
    RelativeLayout customerFirstLevel;
    @BindView(R.id.head_magnate3)
    ImageView headMagnate3;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.invited_number2)
    TextView invitedNumber2;
    @BindView(R.id.customer_second_level)
    RelativeLayout customerSecondLevel;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.invited_number3)
    TextView invitedNumber3;
    @BindView(R.id.customer_third_level)
    RelativeLayout customerThirdLevel;
    @BindView(R.id.my_magnate)
    RelativeLayout myMagnate;
    @BindView(R.id.activity_family_people)
    LinearLayout activityFamilyPeople;
    @BindView(R.id.my_invite_code)
    TextView myInviteCode;
    @BindView(R.id.head_magnate)
    CircleImageView headMagnate;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.invited_number)
    TextView invitedNumber;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.customer_count)
    TextView customerCount;
    @BindView(R.id.dn_time)
    TextView dnTime;
    private RelationListRequest relationListRequest;
    private UpdateRelationRequest updateRelationRequest;
    /**
     * relationListInfo stays null until the first list load succeeds, so level clicks made before
     * then pass a count of 0.
     */
    private RelationListInfo relationListInfo;
    /**
     * The progress dialog is shown only for the bind request, through onStart.
     */
    private DelayLoadDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_people);

        navigationView.setTitle("动能家人");
        bindRefreshLayout(R.id.refresh_layout);

        progressDialog = new DelayLoadDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在添加。。。");

        relationListRequest = new RelationListRequest();
        relationListRequest.setOnResponseListener(this);
        relationListRequest.setLoadMore(false);
        // This type number comes back through response.getRequestType(), so it must match case 0
        // in onSuccess.
        relationListRequest.setRequestType(0);

        updateRelationRequest = new UpdateRelationRequest();
        updateRelationRequest.setOnResponseListener(this);
        updateRelationRequest.setLoadMore(false);
        // Type 1 is what onStart checks before showing the dialog, and it is case 1 in onSuccess.
        updateRelationRequest.setRequestType(1);
        // The first load runs once the requests exist (startRefresh calls onRefresh at once).
        startRefresh(true);
    }

    @OnClick({R.id.confirm, R.id.customer_first_level, R.id.customer_second_level, R.id.customer_third_level,R.id.invite})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The code is trimmed, so input made only of spaces is treated as empty and
                // nothing is posted.
                String number = editIviteNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number))
                    ToastUtils.showToast("邀请码为空");
                else {
                    updateRelationRequest.setInviteCode(number);
                    updateRelationRequest.executePost();
                }
                break;
            case R.id.customer_first_level:
                // The count passed here becomes the head count in the list screen's title.
                UISkipUtils.startConsumerListActivity(this,1,relationListInfo != null ? relationListInfo.getCount1() : 0);
                break;
            case R.id.customer_second_level:
                UISkipUtils.startConsumerListActivity(this,2,relationListInfo != null ? relationListInfo.getCount2() : 0);
                break;
            case R.id.customer_third_level:
                UISkipUtils.startConsumerListActivity(this,3,relationListInfo != null ? relationListInfo.getCount3() : 0);
                break;
            case R.id.invite:
                // The shared link is the registration URL followed by "?id=" and the current
                // user's id, and the same string is logged on the next line.
                ShareManager.getInstances().openShareUrlAsImage(this, navigationView, "动能社区", HttpUrlManager.shareRegisterUrl + "?id=" + UserUtils.getIntances().getUserInfo().getId(), R.mipmap.icon_logo_share);
                logger.w(HttpUrlManager.shareRegisterUrl + "?id=" + UserUtils.getIntances().getUserInfo().getId());
                break;

        }
    }

    @Override
    public void onRefresh() {
        relationListRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the bind request shows the dialog, so a list refresh runs behind the refresh
        // spinner alone.
        if (response.getRequestType() == 1) {
            progressDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure of either request stops the spinner and dismisses the dialog, because the same
        // callback serves both types.
        stopRefresh();
        progressDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()){
            case 0:
                // Refresh success stores the relation data and redraws the screen from it.
                stopRefresh();
                relationListInfo = (RelationListInfo)response.getData();
                initData();
                break;
            case 1:
                progressDialog.dismiss();
                ToastUtils.showToast("添加成功");
                // After a bind, the list is reloaded so the inviter panel and the counts reflect
                // the new relation.
                startRefresh();
                break;
        }

    }

    private void initData(){
        // initData runs only after a successful list load, so relationListInfo is set here.
        myInviteCode.setText(relationListInfo.getInviteCode());
        //是否有动能大咖
        if (relationListInfo.getIs().equals("0")){
            // An "is" value of "0" shows the panel for entering an inviter code. Any other value
            // shows the inviter's avatar, nickname, code and join time.
            findMagnate.setVisibility(View.VISIBLE);
            myMagnate.setVisibility(View.GONE);
        }else {
            findMagnate.setVisibility(View.GONE);
            myMagnate.setVisibility(View.VISIBLE);
            // The stored logo path is turned into a full image URL, and the default avatar is used
            // as the placeholder.
            headMagnate.loadImage(HttpUrlManager.getImageHostPath(relationListInfo.getDnLogoPath()), R.mipmap.img_default_avatar);
            name.setText(relationListInfo.getDnNickName());
            invitedNumber.setText(relationListInfo.getDnInviteCode());
            dnTime.setText(relationListInfo.getDnCreateTime());
        }
        // The header total is the sum of the three level counts, so 3, 5 and 2 show "我的动能家人(10)".
        customerCount.setText("我的动能家人("+(relationListInfo.getCount1()+relationListInfo.getCount2()+relationListInfo.getCount3())+")");
        invitedNumber1.setText(relationListInfo.getCount1()+"人");
        invitedNumber2.setText(relationListInfo.getCount2()+"人");
        invitedNumber3.setText(relationListInfo.getCount3()+"人");
    }

}
