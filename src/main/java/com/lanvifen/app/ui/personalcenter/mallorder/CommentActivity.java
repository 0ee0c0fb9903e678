/*
 * Collects a star rating and a written review for the order whose id arrives in the launching
 * intent, and posts both through one reusable SaveProductCommentRequest. The request reports back
 * to this activity as its listener. On start a loading dialog is shown. On failure the dialog is
 * dismissed and the server's error message is toasted. On success the user is thanked, RESULT_OK
 * is set and the activity finishes.
 */
package com.lanvifen.app.ui.personalcenter.mallorder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.personalcenter.productorder.SaveProductCommentRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.RatingStarBar;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class CommentActivity extends BaseActivity implements OnResponseListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.intro)
    EditText intro;

    @BindView(R.id.rating_bar)
    RatingStarBar ratingBar;    public CommentActivity() {
    }

    private DelayLoadDialog dialog;
    private SaveProductCommentRequest request = new SaveProductCommentRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        navigationView.setTitle("发表评价");
        request.setOnResponseListener(this);
        dialog = new DelayLoadDialog(this);
        dialog.setMessage("正在提交...");
        ratingBar.setIntegerMark(true);
    }

    @OnClick(R.id.tv_enter)
    public void onClick() {
        // A rating of 0 means no star was chosen; it is checked before the text, so a user who
        // left both empty is asked for the stars first.
        if (ratingBar.getRating() == 0f) {
            ToastUtils.showToast("请选择星级");
        } else if (TextUtils.isEmpty(intro.getText())) {
            ToastUtils.showToast("请输入评价内容");
        } else {
            // getStringExtra returns null when the launching intent has no "id" extra, and that
            // null is then sent as the order id.
            request.setId(getIntent().getStringExtra("id"));
            // String.valueOf on a float gives text such as "4.0" for four stars, not "4".
            request.setCommentStar(String.valueOf(ratingBar.getRating()));
            request.setCommentRemark(TextUtils.isEmpty(intro.getText()) ? "" : intro.getText().toString());
            request.executePost();
        }
    }

    @Override
    public void onStart(BaseResponse response) {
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
        ToastUtils.showToast("感谢您的评价");
        // A caller that checks RESULT_OK, as MallOrderActivity.onActivityResult does, uses it to
        // reload its order lists.
        setResult(Activity.RESULT_OK);
        finish();
        }
    }
