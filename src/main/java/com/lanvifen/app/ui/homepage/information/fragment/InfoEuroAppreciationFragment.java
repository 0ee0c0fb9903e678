/*
 * Lets a user tip a news item with a fixed amount paid in blue or red currency. Six amount buttons
 * and two currency rows feed onClick, which keeps payAmount and payMethod in step with what is
 * highlighted. The appreciate button then copies both into the shared request and posts it, and
 * this fragment receives the start, failure and success callbacks. On creation it reads newsId and
 * recordType from the arguments, while onRefresh loads the user's balances for getSuccess to
 * display. A successful tip broadcasts a message carrying recordType so other screens can reload.
 */
package com.lanvifen.app.ui.homepage.information.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.request.homepage.info.NewsAppreciateRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.homepage.information.InfoAppreciationActivity;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class InfoEuroAppreciationFragment extends BaseSwipeFragment implements OnResponseListener, GetCurrencyValueUtils.GetCurrencyListener{
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.five_tv)
    TextView fiveTv;
    @BindView(R.id.ten_tv)
    TextView tenTv;
    @BindView(R.id.twenty_tv)
    TextView twentyTv;
    @BindView(R.id.fifty_tv)
    TextView fiftyTv;
    @BindView(R.id.ninety_nine_tv)
    TextView ninetyNineTv;
    @BindView(R.id.blue_pay_iv)
    ImageView bluePayIv;
    @BindView(R.id.blue_currency_rl)
    RelativeLayout blueCurrencyRl;
    @BindView(R.id.red_pay_iv)
    ImageView redPayIv;
    @BindView(R.id.red_currency_rl)
    RelativeLayout redCurrencyRl;
    @BindView(R.id.blue_amount_tv)
    TextView blueAmountTv;
    @BindView(R.id.red_amount_tv)
    TextView redAmountTv;
    @BindView(R.id.appreciate_tv)
    TextView appreciateTv;
    /**
     * The five_tv click sets the same value, 28, so a tip sent without touching any amount button
     * pays 28.
     */
    private int payAmount = 28;
    private String newsId = "";
    /**
     * One request object is reused for every tip; appreciate sets the news id, both discounts and
     * the pay method again before each post.
     */
    private NewsAppreciateRequest request = new NewsAppreciateRequest();
    private DelayLoadDialog dialog;
    private String payMethod = "蓝币";//红币或蓝币，默认蓝币
    private UserInfo userInfo;
    /**
     * Copied from the arguments and echoed back in the success broadcast so receivers can tell
     * which list to reload; a missing argument reads as 0.
     */
    private int recordType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info_appreciation_euro;
    }

    @OnClick({R.id.two_tv, R.id.five_tv, R.id.ten_tv, R.id.twenty_tv, R.id.fifty_tv, R.id.ninety_nine_tv, R.id.blue_currency_rl, R.id.red_currency_rl, R.id.appreciate_tv})
    public void onClick(View view) {
        // Each amount case first calls changeStatus to dim all six buttons and then lights the
        // tapped one, so exactly one amount looks selected and payAmount matches it; the values
        // come from the code, not the view names (two_tv gives 18).
        switch (view.getId()) {
            case R.id.two_tv:
                changeStatus();
                twoTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                twoTv.setTextColor(getResColor(R.color.white));
                payAmount = 18;
                break;
            case R.id.five_tv:
                changeStatus();
                fiveTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                fiveTv.setTextColor(getResColor(R.color.white));
                payAmount = 28;
                break;
            case R.id.ten_tv:
                changeStatus();
                tenTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                tenTv.setTextColor(getResColor(R.color.white));
                payAmount = 58;
                break;
            case R.id.twenty_tv:
                changeStatus();
                twentyTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                twentyTv.setTextColor(getResColor(R.color.white));
                payAmount = 66;
                break;
            case R.id.fifty_tv:
                changeStatus();
                fiftyTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                fiftyTv.setTextColor(getResColor(R.color.white));
                payAmount = 88;
                break;
            case R.id.ninety_nine_tv:
                changeStatus();
                ninetyNineTv.setBackgroundResource(R.mipmap.course_appreciate_btbg);
                ninetyNineTv.setTextColor(getResColor(R.color.white));
                payAmount = 99;
                break;
            // The two currency rows act as a radio pair: each turns its own icon on, the other
            // off, and sets payMethod.
            case R.id.blue_currency_rl:
                bluePayIv.setImageResource(R.mipmap.course_pay_on);
                redPayIv.setImageResource(R.mipmap.course_pay_off);
                payMethod = "蓝币";
                break;
            case R.id.red_currency_rl:
                redPayIv.setImageResource(R.mipmap.course_pay_on);
                bluePayIv.setImageResource(R.mipmap.course_pay_off);
                payMethod = "红币";
                break;
            case R.id.appreciate_tv:
                appreciate();
                break;
            default:
                break;
        }
    }

    /**
     * Returns all six amount buttons to the unselected background and grey text so a previous
     * choice does not stay lit.
     */
    private void changeStatus(){
        twoTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        twoTv.setTextColor(getResColor(R.color.color_999999));
        fiveTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        fiveTv.setTextColor(getResColor(R.color.color_999999));
        tenTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        tenTv.setTextColor(getResColor(R.color.color_999999));
        twentyTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        twentyTv.setTextColor(getResColor(R.color.color_999999));
        fiftyTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        fiftyTv.setTextColor(getResColor(R.color.color_999999));
        ninetyNineTv.setBackgroundResource(R.mipmap.course_appreciate_btbn_shape);
        ninetyNineTv.setTextColor(getResColor(R.color.color_999999));
    }

    private void appreciate(){
        request.setNewsId(newsId);
        // The amount goes to exactly one discount field and the other is zeroed; for example 58 in
        // red sends red 58 and blue 0.
        if ("蓝币".equals(payMethod)){
            request.setDiscountBlue(payAmount);
            request.setDiscountRed(0);
        }else if ("红币".equals(payMethod)){
            request.setDiscountRed(payAmount);
            request.setDiscountBlue(0);
        }
        request.setPayMethod(payMethod);
        request.setOnResponseListener(this);
        // The outcome arrives through onStart, then onFailure or onSuccess below.
        request.executePost();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        // The arguments must be set before this runs; a null bundle fails here.
        Bundle bundle = getArguments();
        newsId = bundle.getString("newsId");
        recordType = bundle.getInt("recordType");
        dialog = new DelayLoadDialog(getActivity());
        // User info is read once, so getSuccess checks the position cached at creation.
        userInfo = UserUtils.getIntances().getUserInfo();//读取用户信息
        startRefresh();
    }

    @Override
    public void onStart(BaseResponse response) {
        dialog.setMessage("正在赞赏...");
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        ToastUtils.showToast("赞赏成功");
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);
        // Message 5 carries recordType so list screens can reload; InformationFragment refreshes
        // only when it is 3.
        BroadNotifyUtils.sendReceiver(5, bundle);//更新
        // The host is closed only when it is the appreciation activity, so another host stays open
        // after a tip.
        if (getActivity() instanceof InfoAppreciationActivity){
            getActivity().finish();
        }
    }

    @Override
    public void getSuccess(int blue, int red) {
        stopRefresh();
        blueAmountTv.setText("拥有蓝币 " + blue);
        String position = "";
        if (userInfo != null){
            position = userInfo.getPosition();
        }
        // The red row shows only when the balance is positive and the cached position equals one
        // of two exact strings. For example, red 0, or a null userInfo giving an empty position,
        // hides it, and nothing here makes it visible again.
        if(red > 0 && (("动能集团合作伙伴".equals(position) || "动能集团员工".equals(position)))){
            redAmountTv.setText("拥有红币 " + red);
        }else {
            redCurrencyRl.setVisibility(View.GONE);//隐藏红币
        }
    }

    @Override
    public void getFailure(String error) {
        // On failure only the spinner stops; the balance texts keep whatever they last showed.
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reloads only the balances; getSuccess and getFailure both end the refresh.
     */
    @Override
    public void onRefresh() {
        //获取蓝币 红币
        GetCurrencyValueUtils.getInstance().getValue(this);
    }
}
