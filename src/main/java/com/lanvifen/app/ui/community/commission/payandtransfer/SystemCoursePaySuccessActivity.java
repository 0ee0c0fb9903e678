/*
 * Shows the payment-success screen titled "支付成功"; its single button opens the course order list
 * and then finishes this screen, so going back from the order list does not land here again.
 */
package com.lanvifen.app.ui.community.commission.payandtransfer;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

/**
 * 系统课程购买成功界面，可查看课程订单
 */
public class SystemCoursePaySuccessActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set only after the layout is in place, since navigationView is a view of
        // this layout.
        setContentView(R.layout.activity_system_course_pay_success);
        navigationView.setTitle("支付成功");
    }

    /**
     * 查看课程订单，并关闭本界面
     */
    @OnClick(R.id.order_detail_tv)
    public void onClick() {
        UISkipUtils.startCourseOrderActivity(SystemCoursePaySuccessActivity.this);
        // Finishing right after the start removes this screen from the back stack.
        finish();
    }
}
