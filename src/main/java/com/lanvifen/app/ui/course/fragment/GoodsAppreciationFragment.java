/*
 * Lets the user send a paid appreciation gift for a course: pick one of six gifts, a quantity and
 * blue or red currency, then post it. Clicks update the shared fields goodId, goodPrice, num and
 * payMethod, and changeBottomData turns them into payAmount and the shown total. A pull-to-refresh
 * fetches the user's two balances and decides whether the red option is shown at all. The
 * appreciation request shows a progress dialog while it runs; on success the host activity gets
 * result 1 and is finished.
 */
package com.lanvifen.app.ui.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.request.course.CourseRegisterRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class GoodsAppreciationFragment extends BaseSwipeFragment implements GetCurrencyValueUtils.GetCurrencyListener
        ,OnResponseListener {

    @BindView(R.id.blue_pay_iv)
    ImageView bluePayIv;
    @BindView(R.id.blue_currency_tv)
    TextView blueCurrencyTv;
    @BindView(R.id.blue_currency_rl)
    RelativeLayout blueCurrencyRl;
    @BindView(R.id.red_pay_iv)
    ImageView redPayIv;
    @BindView(R.id.red_currency_tv)
    TextView redCurrencyTv;
    @BindView(R.id.red_currency_rl)
    RelativeLayout redCurrencyRl;
    @BindView(R.id.thumbs_tv)
    TextView thumbsTv;
    @BindView(R.id.thumbs_value_tv)
    TextView thumbsValueTv;
    @BindView(R.id.flowers_tv)
    TextView flowersTv;
    @BindView(R.id.flowers_value_tv)
    TextView flowersValueTv;
    @BindView(R.id.applaud_tv)
    TextView applaudTv;
    @BindView(R.id.applaud_value_tv)
    TextView applaudValueTv;
    @BindView(R.id.embrace_tv)
    TextView embraceTv;
    @BindView(R.id.embrace_value_tv)
    TextView embraceValueTv;
    @BindView(R.id.love_tv)
    TextView loveTv;
    @BindView(R.id.love_value_tv)
    TextView loveValueTv;
    @BindView(R.id.love_packs_tv)
    TextView lovePacksTv;
    @BindView(R.id.love_packs_value_tv)
    TextView lovePacksValueTv;
    @BindView(R.id.currency_type_tv)
    TextView currencyTypeTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;

    /**
     * Sent as the pay method and also decides whether the total goes into the blue or the red
     * discount field.
     */
    private String payMethod = "蓝币";
    /**
     * These defaults match the thumbs gift, which initData selects when arguments exist.
     */
    private int goodPrice = 20;
    private int payAmount = 20;
    /**
     * Quantity, kept at 1 or more by the minus button.
     */
    private int num = 1;
    /**
     * Stays 0 until initData or a gift click sets it.
     */
    private int goodId;
    /**
     * Built lazily in onStart and reused for every later request.
     */
    private DelayLoadDialog delayLoadDialog;

    private OnlineCourseDetailInfo onlineCourseDetailInfo;
    /**
     * Read once in initData; its position decides whether the red balance row is shown.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_appreciation_goods;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        userInfo = UserUtils.getIntances().getUserInfo();
        Bundle bundle = getArguments();
        // Without arguments no gift is highlighted, balances are not loaded, and appreciate sends
        // nothing because the course info stays null.
        if (null != bundle) {
            onlineCourseDetailInfo = bundle.getParcelable("onlineCourseDetailInfo");
            thumbsTv.setTextColor(getResColor(R.color.color_01A33E));
            thumbsValueTv.setTextColor(getResColor(R.color.color_01A33E));
            goodId = 2;
            goodPrice = 20;
            // Recomputes the total for the default gift, giving 20 × 1 = 20.
            changeBottomData();
            startRefresh();
        }
    }

    @OnClick({R.id.blue_currency_rl, R.id.red_currency_rl
            , R.id.appreciate_tv, R.id.thumbs_ll, R.id.flowers_ll, R.id.applaud_ll, R.id.embrace_ll
            , R.id.love_ll, R.id.love_packs_ll, R.id.less_iv, R.id.add_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching currency leaves the amount unchanged; it only changes which discount field
            // receives it.
            case R.id.blue_currency_rl:
                bluePayIv.setImageResource(R.mipmap.course_pay_on);
                redPayIv.setImageResource(R.mipmap.course_pay_off);
                currencyTypeTv.setText("蓝币");
                payMethod = "蓝币";
                break;
            case R.id.red_currency_rl:
                bluePayIv.setImageResource(R.mipmap.course_pay_off);
                redPayIv.setImageResource(R.mipmap.course_pay_on);
                currencyTypeTv.setText("红币");
                payMethod = "红币";
                break;
            case R.id.appreciate_tv:
                appreciate();
                break;
            case R.id.thumbs_ll:
                // Each gift click first greys all six gift rows, then highlights the chosen one
                // and sets its id and unit price: flowers 1/10, thumbs 2/20, applaud 3/50, embrace
                // 4/100, love 5/200, love packs 6/300. The quantity is kept.
                changeStatus();
                thumbsTv.setTextColor(getResColor(R.color.color_01A33E));
                thumbsValueTv.setTextColor(getResColor(R.color.color_01A33E));
                goodId = 2;
                goodPrice = 20;
                changeBottomData();
                break;
            case R.id.flowers_ll:
                changeStatus();
                flowersTv.setTextColor(getResColor(R.color.color_01A33E));
                flowersValueTv.setTextColor(getResColor(R.color.color_01A33E));
                goodId = 1;
                goodPrice = 10;
                changeBottomData();
                break;
            case R.id.applaud_ll:
                changeStatus();
                applaudTv.setTextColor(getResColor(R.color.color_01A33E));
                applaudValueTv.setTextColor(getResColor(R.color.color_01A33E));
                goodId = 3;
                goodPrice = 50;
                changeBottomData();
                break;
            case R.id.embrace_ll:
                changeStatus();
                embraceTv.setTextColor(getResColor(R.color.color_01A33E));
                embraceValueTv.setTextColor(getResColor(R.color.color_01A33E));
                goodId = 4;
                goodPrice = 100;
                changeBottomData();
                break;
            case R.id.love_ll:
                changeStatus();
                loveTv.setTextColor(getResColor(R.color.color_01A33E));
                loveValueTv.setTextColor(getResColor(R.color.color_01A33E));
                goodId = 5;
                goodPrice = 200;
                changeBottomData();
                break;
            case R.id.love_packs_ll:
                changeStatus();
                lovePacksTv.setTextColor(getResColor(R.color.color_01A33E));
                lovePacksValueTv.setTextColor(getResColor(R.color.color_01A33E));
                goodId = 6;
                goodPrice = 300;
                changeBottomData();
                break;
            case R.id.less_iv:
                // At 1 the click is ignored, so the quantity never drops below 1.
                if (num == 1) {
                    return;
                }
                num--;
                changeBottomData();
                break;
            case R.id.add_iv:
                // No upper limit is applied here.
                num++;
                changeBottomData();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after any change of goodPrice or num, since payAmount is only updated here; for
     * example love at 200 with num 3 gives 600.
     */
    private void changeBottomData() {
        numTv.setText(String.valueOf(num));
        // Example: love at 200 with a quantity of 3 gives 600.
        payAmount = goodPrice * num;
        amountTv.setText(String.valueOf(payAmount));
    }

    /**
     * 修改文本颜色
     */
    private void changeStatus() {
        thumbsTv.setTextColor(getResColor(R.color.color_66666));
        thumbsValueTv.setTextColor(getResColor(R.color.color_66666));
        flowersTv.setTextColor(getResColor(R.color.color_66666));
        flowersValueTv.setTextColor(getResColor(R.color.color_66666));
        applaudTv.setTextColor(getResColor(R.color.color_66666));
        applaudValueTv.setTextColor(getResColor(R.color.color_66666));
        embraceTv.setTextColor(getResColor(R.color.color_66666));
        embraceValueTv.setTextColor(getResColor(R.color.color_66666));
        loveTv.setTextColor(getResColor(R.color.color_66666));
        loveValueTv.setTextColor(getResColor(R.color.color_66666));
        lovePacksTv.setTextColor(getResColor(R.color.color_66666));
        lovePacksValueTv.setTextColor(getResColor(R.color.color_66666));
    }

    /**
     * 赞赏
     */
    private void appreciate() {
        // A new request is built for each tap, with this fragment as its listener.
        CourseRegisterRequest courseRegisterRequest = new CourseRegisterRequest();
        courseRegisterRequest.setOnResponseListener(this);
        // Without course info the tap does nothing, and no dialog or toast appears.
        if (null != onlineCourseDetailInfo) {
            courseRegisterRequest.setCourseId(onlineCourseDetailInfo.getId());
            // Record type "2" and isCash 0 are fixed for every appreciation; only course,
            // quantity, gift, currency and amount vary.
            courseRegisterRequest.setRecordType("2");
            courseRegisterRequest.setIsCash(0);
            courseRegisterRequest.setQty(num);
            // Only one of the two discount fields is set, chosen by the selected currency.
            if ("蓝币".equals(payMethod)) {
                courseRegisterRequest.setDiscountBlue(payAmount);
            } else if ("红币".equals(payMethod)) {
                courseRegisterRequest.setDiscountRed(payAmount);
            }
            courseRegisterRequest.setGoodsId(String.valueOf(goodId));
            courseRegisterRequest.setPayMethod(payMethod);
            courseRegisterRequest.executePost();
        }
    }

    @Override
    public void onRefresh() {
        // The balance lookup ends in getSuccess or getFailure, and both stop the refresh spinner.
        GetCurrencyValueUtils.getInstance().getValue(this);
    }

    @Override
    public void getSuccess(int blue, int red) {
        stopRefresh();
        blueCurrencyTv.setText("拥有蓝币 " + blue);
        String role = "";
        if (null != userInfo) {
            role = userInfo.getPosition();
        }
        // The red balance shows only when it is above 0 and the user's position is one of these
        // two role strings; otherwise the whole red row is hidden, and nothing here shows it
        // again.
        if (red > 0 && ("动能集团合作伙伴".equals(role) || "动能集团员工".equals(role))) {
            redCurrencyTv.setText("拥有红币 " + red);
        } else {
            redCurrencyRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFailure(String msg) {
        stopRefresh();
    }

    @Override
    public void onStart(BaseResponse mBaseResponse) {
        // The dialog is created on the first request and reused afterwards.
        if (null == delayLoadDialog) {
            delayLoadDialog = new DelayLoadDialog(getActivity());
        }
        delayLoadDialog.setMessage("正在赞赏...");
        delayLoadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse mBaseResponse) {
        ToastUtils.showToast(mBaseResponse.getError_msg());
        delayLoadDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse mBaseResponse) {
        delayLoadDialog.dismiss();
        ToastUtils.showToast("赞赏成功");
        // Result code 1 tells the calling activity that the appreciation went through.
        getActivity().setResult(1);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
