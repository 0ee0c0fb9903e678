/*
 * Collects free-text feedback from one input field and posts it as a record through
 * PostRecordRequest, with this activity as the response listener. A submit click hides the
 * keyboard and rejects empty text with a toast. Otherwise it shows a loading dialog and sends the
 * request. Success dismisses the dialog, shows a toast and closes the screen. Failure dismisses it
 * and shows the server's error message.
 */
package com.lanvifen.app.ui.personalcenter.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.personalcenter.PostRecordRequest;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 功能：意见反馈界面
 */
public class FeedbackActivity extends BaseActivity implements OnResponseListener {

    @BindView(R.id.nv)
    NavigationView nv;
    @BindView(R.id.et_post_message)
    EditText etPostMessage;

    /**
     * One request object serves every submit; each submit overwrites its type, content and
     * listener before posting.
     */
    private PostRecordRequest postRecordRequest = new PostRecordRequest();
    /**
     * Set from the input at each submit click; submit() reads this field, so it must be filled
     * before submit() runs.
     */
    private String content;
    private DelayLoadDialog mDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        nv.setTitle("意见反馈");
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                KeyboardUtils.hideInputSoft(FeedbackActivity.this, v);
                content = etPostMessage.getText().toString();
                // isEmpty only rejects zero-length text, so input made only of spaces passes and
                // is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("意见不能为空!");
                    return;
                }
                submit();

                break;
        }
    }

    private void submit() {
        // The dialog is built on the first submit and reused after that, so its message is set
        // only once.
        if (mDialog == null) {
            mDialog = new DelayLoadDialog(FeedbackActivity.this);
            mDialog.setMessage("正在提交意见...");
        }
        mDialog.show();
        // Every submission from this screen carries record type "1".
        postRecordRequest.setRecordType("1");
        postRecordRequest.setContent(content);
        postRecordRequest.setOnResponseListener(this);
        postRecordRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        Toast.makeText(this, response.getError_msg(), Toast.LENGTH_SHORT).show();
        mDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        mDialog.dismiss();
        ToastUtils.showToast("意见反馈成功！");
        // The screen closes only on success, so after a failure the typed text stays for another
        // try.
        finish();
    }
}
