/*
 * Lets the user rate and comment on an order, then posts the rating to the server. onClick first
 * checks that a star level is chosen and text is entered. It then fills SaveCommentRequest from
 * the intent's orderId and teacherId extras. The loading dialog opens in onStart and closes on
 * either outcome. Success returns RESULT_OK and closes the screen.
 */
package com.lanvifen.app.ui.personalcenter.accompanyorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.SaveCommentRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.RatingStarBar;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class EvaluateActivity extends BaseActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.rating_bar)
    RatingStarBar ratingBar;
    @BindView(R.id.intro)
    EditText intro;

    /**
     * This activity is its response listener, set in onCreate before any submit can happen.
     */
    private SaveCommentRequest request = new SaveCommentRequest();

    private DelayLoadDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        navigationView.setTitle("服务评价");

        request.setOnResponseListener(this);
        dialog = new DelayLoadDialog(this);
        dialog.setMessage("正在提交...");
        ratingBar.setIntegerMark(true);
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        // A rating of 0 means no star was picked; the next check stops a blank comment from being
        // sent.
        if (ratingBar.getRating() == 0f) {
            ToastUtils.showToast("请选择星级");
        } else if (TextUtils.isEmpty(intro.getText())) {
            ToastUtils.showToast("请输入评价内容");
        } else {
            request.setOrderId(getIntent().getStringExtra("orderId"));
            request.setTeacherId(getIntent().getStringExtra("teacherId"));
            // The float rating is sent as text, so four stars becomes "4.0".
            request.setStar(String.valueOf(ratingBar.getRating()));
            request.setContent(TextUtils.isEmpty(intro.getText()) ? "" : intro.getText().toString());
            request.executePost();
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        // The screen stays open with the entered text, so the user can submit again.
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        ToastUtils.showToast("感谢您的评价");
        // Tells the caller that the comment was saved before this screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
