/*
 * Lets a user reward a live session with one of six priced gifts, paid in blue or red coins. The
 * gift listener sets the unit price and goods id, and the coin listener sets the pay method. The
 * minus and plus buttons change the count. Every change goes through formatNumAsData, which
 * refreshes the labels and copies count, method and discount into the single shared
 * SeedOrderRequest. Balances arrive asynchronously from GetCurrencyValueUtils in getSuccess, and
 * submit posts the request only when the chosen balance covers money * num. A successful post
 * re-fetches balances and broadcasts DIRECT_SEED_APPRECIATE.
 */
package com.lanvifen.app.ui.course.direct.seeding.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.directseed.SeedOrderRequest;
import com.lanvifen.app.api.util.enums.PayTypeEnum;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedGroup;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * <p>
 * 打赏礼物
 */

public class AdmireGoodsFragment extends BaseFragment implements OnResponseListener, GetCurrencyValueUtils.GetCurrencyListener {

    /**
     * Live id read from the "id" argument and sent as the request's live id.
     */
    private String id;

    @BindView(R.id.mixed_blue_coin)
    MixedTextDrawView mixedBlueCoin;
    @BindView(R.id.mixed_red_coin)
    MixedTextDrawView mixedRedCoin;
    @BindView(R.id.mixed_goods_group)
    MixedGroup mixedGoodsGroup;
    @BindView(R.id.mixed_coin_group)
    MixedGroup mixedCoinGroup;

    @BindView(R.id.num_tv)
    TextView tvNum;
    @BindView(R.id.total_money_tv)
    TextView tvTotalMoney;

    /**
     * Coin balances stay 0 until getSuccess runs, so until then any increase or submit is refused
     * by the balance checks.
     */
    private int totalBlueCurrency = 0;
    private int totalRedCurrency = 0;

    /**
     * Unit price of the selected gift and how many are sent; the defaults match the first gift
     * (price 10) and a count of 1.
     */
    private int money = 10;
    private int num = 1;

    /**
     * Pay method value, blue or red; it is also appended to the total label.
     */
    private String modeType = PayTypeEnum.PAY_TYPE_BLUE.getValue();

    /**
     * One request is reused for every submit; formatNumAsData and the gift listener keep its
     * fields in step with the screen.
     */
    private SeedOrderRequest request = new SeedOrderRequest();

    private DelayLoadDialog loadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admire_goods;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must hold a bundle here; without arguments this line throws.
        id = getArguments().getString("id");

        mixedGoodsGroup.setOnMixedGroupItemClickListener(mixedGoodsListener);
        mixedCoinGroup.setOnMixedGroupItemClickListener(mixedCoinListener);

        loadDialog = new DelayLoadDialog(getContext());

        // Shows zero balances until the fetch below answers through getSuccess or getFailure.
        mixedBlueCoin.setText(String.format("拥有蓝币：%d", totalBlueCurrency));
        mixedRedCoin.setText(String.format("拥有红币：%d", totalRedCurrency));
        GetCurrencyValueUtils.getInstance().getValue(this);

        request.setOnResponseListener(this);
        request.setLiveId(id);
        request.setPayMethod(modeType);

        // The request starts out matching the defaults: blue, one gift of 10 coins, goods id 1.
        // Submitting without touching anything sends a 10-coin blue order.
        request.setQty(num, 0);
        request.setDiscountBlue(num * money);

        request.setPayMethodType(true);

        request.setGoodsId(String.valueOf(1));
    }

    @OnClick({R.id.num_cut_tv, R.id.num_add_tv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num_cut_tv:
                // The count never drops below 1.
                if (num == 1)
                    return;
                --num;
                formatNumAsData();
                break;
            case R.id.num_add_tv:
                // The count is raised first so that checkBalance tests the new total, and it is
                // rolled back if that total is too high. With price 50 and a blue balance of 120,
                // going from 2 to 3 needs 150 > 120, so num returns to 2 and a toast shows.
                ++num;
                if (checkBalance()) {
                    formatNumAsData();
                } else {
                    --num;
                    ToastUtils.showToast(TextUtils.equals(modeType, PayTypeEnum.PAY_TYPE_BLUE.getValue()) ? "蓝币不足！!" : "红币不足！！");
                }
                break;
            case R.id.submit_btn:
                // Checked again at submit because a later change of gift or coin type can push the
                // total over the balance. For example, 3 × 20 = 60 fits a balance of 100, but
                // switching to the 50 gift makes it 150.
                int totalCount = money * num;
                if (TextUtils.equals(modeType, PayTypeEnum.PAY_TYPE_BLUE.getValue())) {
                    if (totalCount > totalBlueCurrency) {
                        ToastUtils.showToast("蓝币不足，无法赞赏！！");
                        return;
                    }
                } else {
                    if (totalCount > totalRedCurrency) {
                        ToastUtils.showToast("红币不足，无法赞赏！！");
                        return;
                    }
                }
                // The result comes back through onStart, onFailure and onSuccess below.
                request.executePost();
                break;
            default:
                break;
        }
    }

    /**
     * 打赏类型
     */
    private MixedGroup.OnMixedGroupItemClickListener mixedGoodsListener = (view, layoutID) -> {
        // Each gift cell maps to a fixed price and goods id 1–6. An unknown id keeps the current
        // values but still refreshes.
        switch (layoutID) {
            case R.id.mixed_goods_one:
                money = 10;
                request.setGoodsId(String.valueOf(1));
                break;
            case R.id.mixed_goods_two:
                money = 20;
                request.setGoodsId(String.valueOf(2));
                break;
            case R.id.mixed_goods_three:
                money = 50;
                request.setGoodsId(String.valueOf(3));
                break;
            case R.id.mixed_goods_four:
                money = 100;
                request.setGoodsId(String.valueOf(4));
                break;
            case R.id.mixed_goods_five:
                money = 200;
                request.setGoodsId(String.valueOf(5));
                break;
            case R.id.mixed_goods_six:
                money = 300;
                request.setGoodsId(String.valueOf(6));
                break;
            default:
                break;
        }
        // Refreshes the labels and the request's discount with the new price; the count is not
        // rechecked against the balance here.
        formatNumAsData();
    };

    /**
     * 支付方式
     */
    private MixedGroup.OnMixedGroupItemClickListener mixedCoinListener = (view1, layoutID) -> {
        switch (layoutID) {
            case R.id.mixed_blue_coin:
                modeType = PayTypeEnum.PAY_TYPE_BLUE.getValue();
                break;
            case R.id.mixed_red_coin:
                modeType = PayTypeEnum.PAY_TYPE_RED.getValue();
                break;
            default:
                break;
        }
        // Moves the full amount into the discount field of the newly chosen coin and zeroes the
        // other.
        formatNumAsData();
    };

    @Override
    public void getSuccess(int blueCurrency, int redCurrency) {
        totalBlueCurrency = blueCurrency;
        totalRedCurrency = redCurrency;
        logger.i("blueCurrency : " + blueCurrency + " ** " + "redCurrency : " + redCurrency);
        mixedBlueCoin.setText(String.format("拥有蓝币：%d", totalBlueCurrency));
        mixedRedCoin.setText(String.format("拥有红币：%d", totalRedCurrency));

    }

    @Override
    public void getFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onStart(BaseResponse baseResponse) {
        loadDialog.setMessage("正在赞赏，请稍后...");
        loadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        loadDialog.dismiss();
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        loadDialog.dismiss();
        GetCurrencyValueUtils.getInstance().getValue(this);
        BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
    }

    /**
     * 格式化文本数据
     */
    private void formatNumAsData() {
        // For 3 gifts of 20 the total label shows "60" followed by the pay method value. The
        // request gets that amount in the chosen coin's discount field and 0 in the other.
        tvNum.setText(String.valueOf(num));
        tvTotalMoney.setText(String.format("%d%s", num * money, modeType));

        request.setPayMethod(modeType);
        request.setQty(num, 0);

        if (TextUtils.equals(modeType, PayTypeEnum.PAY_TYPE_BLUE.getValue())) {
            request.setDiscountBlue(num * money);
            request.setDiscountRed(0);
        } else {
            request.setDiscountBlue(0);
            request.setDiscountRed(num * money);
        }
    }

    private boolean checkBalance() {
        // Returns true when the selected coin's balance is at least num * money; an exactly equal
        // balance passes.
        int totalCount = num * money;
        boolean flag = true;
        if (TextUtils.equals(modeType, PayTypeEnum.PAY_TYPE_BLUE.getValue())) {
            if (totalBlueCurrency < totalCount) {
                flag = false;
            }
        } else {
            if (totalRedCurrency < totalCount) {
                flag = false;
            }
        }
        return flag;
    }
}
