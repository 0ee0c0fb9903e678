/*
 * Shows the signed-in user's personal center: a header with avatar, name, invite code, position
 * and currency balances, a three-column grid of icon shortcuts, and a red dot for unread notices.
 * Grid items are drawable resource ids kept in the base class list `arrayList`, and both click
 * handlers switch on ids to open screens through UISkipUtils. Each refresh sends two requests that
 * share this fragment as listener: user info fills the header and may append employee-only grid
 * items, while the amount result toggles the red dot. A refresh is triggered on creation, on every
 * resume, after any activity result and on the push broadcast.
 */
package com.lanvifen.app.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.AmountRequest;
import com.lanvifen.app.api.http.request.personalcenter.UserInfoRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.itemadapter.personalcenter.PersonalCenterListAdapter;
import com.lanvifen.app.utils.DateUtils;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseSpaceItemDecoration;
import com.lorvatia.library.base.fragment.BaseSwipeTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;

import java.util.Date;

/**
 * <p>个人中心
 */

public class PersonalCenterFragment extends BaseSwipeTableFragment<Integer> implements OnResponseListener, View.OnClickListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.identity)
    TextView identity;
    @BindView(R.id.dn_coin)
    TextView dnCoin;
    @BindView(R.id.alert_msg)
    ImageView alertMsg;
    /**
     * Unread-notice dot; its visibility is driven only by isRedPointShow through refreshPoint.
     */
    @BindView(R.id.red)
    ImageView red;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Stays null until the first successful user-info response, so the clicks that need it do
     * nothing, or pass false, before then.
     */
    private UserInfoBean userInfoBean;
    private boolean isRedPointShow = false;


    /**
     * Both requests are created once and reused on every refresh; their listener is attached in
     * onActivityCreated.
     */
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    private AmountRequest getAmountRequest = new AmountRequest();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy, so push messages reach onMessage for the whole
        // lifetime between the two.
        BroadNotifyUtils.addReceiver(this);

        bindRefreshLayout(R.id.refresh_layout);
        // The adapter is given the same arrayList the fragment edits, which is why list changes
        // followed by notifyDataSetChanged redraw the grid.
        bindSwipeRecycler(R.id.recycler_view, new GridLayoutManager(getContext(), 3), new PersonalCenterListAdapter(getContext(), arrayList));
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(3, 1));

        // The fixed icons must be in the list before the first user-info response, because
        // initData trims and appends only at the tail of this list.
        formatGridData();

        userInfoRequest.setOnResponseListener(this);
        getAmountRequest.setOnResponseListener(this);


        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        userInfoRequest.setLoadMore(false);
        userInfoRequest.executePost();
        // Type 1 is the tag onSuccess uses to send this result to the red dot rather than to the
        // header.
        getAmountRequest.setRequestType(1);
        getAmountRequest.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // Each grid entry is a drawable id, so the clicked position maps straight to a case; an id
        // with no case does nothing.
        switch (arrayList.get(position)) {
            case R.mipmap.icon_family_people:
                UISkipUtils.startFamilyPeopleActivity(getContext());
                break;
            case R.mipmap.icon_my_oubi:
                if (userInfoBean != null) {
                    // A missing blue currency is passed as an empty string, and nothing opens
                    // until user info has loaded.
                    UISkipUtils.startMyCoinActivity(getContext(), TextUtils.isEmpty(userInfoBean.getBlueCurrency()) ? "" : userInfoBean.getBlueCurrency(), userInfoBean.getPosition());
                }
                break;
            case R.mipmap.icon_discount_coupon:
                UISkipUtils.startRebateActivity(getActivity());
                break;
            case R.mipmap.icon_my_collect:
                UISkipUtils.startCollectActivity(getActivity());
                break;
            case R.mipmap.icon_signin_record:
                if (LoadStore.getInstances().isLogin()) {
                    // Sign-in records open only for a logged-in user; otherwise the login screen
                    // is shown instead.
                    UISkipUtils.startSignInActivity(getActivity(),true);
                } else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
                break;
            case R.mipmap.icon_system_evaluation:
                UISkipUtils.startWebMesureActivity(getActivity(), 8);
                break;
            case R.mipmap.icon_service_consumer:
                UISkipUtils.startConsumerServiceActivity(getActivity());
                break;
            case R.mipmap.icon_set_system:
                // The flag is true only for the positions "动能集团学员" and "其他", and false while user
                // info is still null.
                UISkipUtils.startSystemSettingActivity(getActivity(), userInfoBean != null &&
                        (TextUtils.equals(userInfoBean.getPosition(), "动能集团学员") || TextUtils.equals(userInfoBean.getPosition(), "其他")));
                break;
            case R.mipmap.icon_direct_seed_history:
                UISkipUtils.startDirectSeedHistoryActivity(getContext());
                break;
            case R.mipmap.icon_notice_company:
                UISkipUtils.startAnnouncementActivity(getActivity());
                break;
            case R.mipmap.icon_manager_consumer:
                UISkipUtils.startConsumerManagerActivity(getActivity());
                break;
        }
    }

    @OnClick({R.id.order_shop, R.id.order_course, R.id.order_accompany, R.id.avatar, R.id.alert_msg, R.id.apply_teach})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_msg:
                // Opening the notices clears the dot at once and stores the current time,
                // formatted as "yyyy-MM-dd HH:mm:ss", in LoadStore before the notices screen
                // starts.
                if (isRedPointShow) {
                    isRedPointShow = false;
                }
                refreshPoint();
                LoadStore.getInstances().setPreTime(DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                UISkipUtils.startSysInformationActivity(getContext());
                break;
            case R.id.order_shop:
                UISkipUtils.startMallOrderActivity(getActivity());
                break;
            case R.id.order_course:
                UISkipUtils.startCourseOrderActivity(getActivity());
                break;
            case R.id.order_accompany:
                UISkipUtils.startAccompanyOrderActivity(getActivity());
                break;
            case R.id.avatar:
                if (userInfoBean != null) {
                    // The avatar opens one of three detail screens chosen by the position string;
                    // "其他" and "动能集团学员" share one, and any other position does nothing.
                    switch (userInfoBean.getPosition()) {
                        case "动能集团员工":
                            UISkipUtils.startEmployeeDetailActivity(getContext(), userInfoBean.getId());
                            break;
                        case "其他":
                            UISkipUtils.startPersonDetailActivity(getActivity(), userInfoBean.getId());
                            break;
                        case "动能集团学员":
                            UISkipUtils.startPersonDetailActivity(getActivity(), userInfoBean.getId());
                            break;
                        case "动能集团合作伙伴":
                            UISkipUtils.startPartnersDetailActivity(getActivity(), userInfoBean.getId());
                            break;
                    }
                }
                break;
            case R.id.apply_teach:
                //申请讲课
                UISkipUtils.startApplyTeachOrderActivity(getContext());
                break;
        }

    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure from either request ends the refresh indicator and toasts the server message;
        // the header and dot keep their previous state.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            // Results with type 0 are treated as user info: they stop the refresh indicator and
            // rebuild the header from the new bean.
            case 0:
                stopRefresh();
                userInfoBean = (UserInfoBean) response.getData();
                initData();
                break;
            case 1:
                // The data is read as a count; any nonzero value shows the dot, and zero hides it.
                isRedPointShow = ((int) response.getData() != 0);
                refreshPoint();
                break;
            default:

                break;
        }

    }


    private void refreshPoint() {
        if (isRedPointShow) {
            red.setVisibility(View.VISIBLE);
        } else {
            red.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (userInfoBean != null) {
            avatar.loadImage(HttpUrlManager.getImageHostPath(userInfoBean.getLogoPath()), R.mipmap.img_default_avatar);

            // Example: real name "A" and nickname "B" give "A(B)"; with no real name, the user
            // name is used in place of "A"; with no nickname the parentheses are left out.
            String nickName = TextUtils.isEmpty(userInfoBean.getNickName()) ? "" : ("(" +userInfoBean.getNickName()+")");
            String userName = TextUtils.isEmpty(userInfoBean.getRealName()) ? userInfoBean.getUserName() : userInfoBean.getRealName();

            String tempName = userName +  nickName;

            // If the combined name comes out empty, the user name alone is shown.
            if (TextUtils.isEmpty(tempName)) {
                tempName = userInfoBean.getUserName();
            }
            name.setText(tempName);

            inviteCode.setText("邀请码：" + (TextUtils.isEmpty(userInfoBean.getInviteCode()) ? "无" : userInfoBean.getInviteCode()));
            identity.setText(userInfoBean.getPosition());
            logger.test_i("Personal Id ：", userInfoBean.getPosition());

            StringBuffer sb = new StringBuffer();
            // The balance line depends on position: blue currency for every listed position, with
            // red currency appended for partners and employees; an unlisted position leaves the
            // line empty.
            switch (userInfoBean.getPosition()) {
                case "其他":
                    sb.append("蓝币").append("  ").append(userInfoBean.getBlueCurrency());
                    break;
                case "动能集团合作伙伴":
                    sb.append("蓝币").append("  ").append(userInfoBean.getBlueCurrency());
                    sb.append("    |    ").append("红币").append("  ").append(userInfoBean.getRedCurrency());
                    break;
                case "动能集团员工":
                    sb.append("蓝币").append("  ").append(userInfoBean.getBlueCurrency());
                    sb.append("    |    ").append("红币").append("  ").append(userInfoBean.getRedCurrency());

                    // Runs at most twice to strip a trailing notice icon and then a trailing
                    // manager icon from an earlier refresh, so repeated refreshes don't add
                    // duplicates. Example: a list ending in the settings, notice and manager icons
                    // loses the last two, while one ending in the settings icon loses none.
                    for (int i = 0; i < 2; i++) {
                        if (arrayList.get(arrayList.size() - 1) == R.mipmap.icon_notice_company || arrayList.get(arrayList.size() - 1) == R.mipmap.icon_manager_consumer) {
                            arrayList.remove(arrayList.size() - 1);
                        }
                    }

                    // Every employee gets the notice icon; the manager icon is added only when the
                    // staff position contains "增量客服" or "存量客服".
                    arrayList.add(R.mipmap.icon_notice_company);
                    String string = userInfoBean.getStaffPosition();
                    if (!TextUtils.isEmpty(string)) {
                        if (string.contains("增量客服") || string.contains("存量客服")) {
                            arrayList.add(R.mipmap.icon_manager_consumer);
                        }
                    }


                    notifyDataSetChanged();
                    break;
                case "动能集团学员":
                    sb.append("蓝币").append("  ").append(userInfoBean.getBlueCurrency());
                    break;
            }
            dnCoin.setText(sb.toString());
        }
    }


    /**
     * Builds the fixed grid in display order: eight shortcuts, plus the direct-seed history icon
     * when the user is logged in and the seed flag is set.
     */
    private void formatGridData() {
        arrayList.add(R.mipmap.icon_family_people);
        arrayList.add(R.mipmap.icon_my_oubi);
        arrayList.add(R.mipmap.icon_discount_coupon);
        arrayList.add(R.mipmap.icon_my_collect);
        arrayList.add(R.mipmap.icon_signin_record);
        arrayList.add(R.mipmap.icon_system_evaluation);
        arrayList.add(R.mipmap.icon_service_consumer);
        arrayList.add(R.mipmap.icon_set_system);
        if (LoadStore.getInstances().isLogin() && LoadStore.getInstances().getSeedFlag()) {
            arrayList.add(R.mipmap.icon_direct_seed_history);
        }
        notifyDataSetChanged();
    }

    private int scrollX = 0, scrollY = 0;

    /**
     * Smooth-scrolls the ScrollView to scrollX and scrollY, which are set to 0 here, and then
     * starts a refresh. Returns early, with no refresh, if the view is not bound yet. The scroll
     * is posted so it runs after the pending layout pass.
     */
    public void scrollTo() {
        if (sv == null || handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(scrollX, scrollY);
            }
        });
        onRefresh();
    }

    /**
     * A field initializer, so it exists from construction and the null check in scrollTo only
     * guards calls made before the fragment is built.
     */
    private Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the scroll position and fetches user info and the notice count
        // again.
        scrollTo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a launched screen reloads the data, because those screens may have
        // changed the profile or balances.
        startRefresh();
    }

    @Override
    public void onMessage(int type, Bundle bundle) {
        // The server-push broadcast asks this screen to reload user info and the message count.
        if (type == NotifyContaces.JPUSH_SERVER_NOTIFY) {
            onRefresh();
        }
    }
}
