/*
 * Lets the user type and submit a message. A click reads the text into ent and rejects it if
 * empty; otherwise submit sends it with PostRecordRequest, and the reply comes back through
 * onSuccess or onFailure. On success the input is cleared, the host activity switches to its
 * message-list page, and NOTIFY_POST_MESSAGE is broadcast so MyMessageFragment reloads.
 */
package com.lanvifen.app.ui.personalcenter.consumerservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.personalcenter.PostRecordRequest;
import com.lanvifen.app.ui.personalcenter.consumerservice.ConsumerServiceActivity;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 描述：我要留言页面
 * ------------------------------------------------------------------
 */

public class PostMessageFragment extends BaseFragment implements OnResponseListener, View
        .OnClickListener {

    private EditText postMessageEt;
    private Button submitBtn;
    private PostRecordRequest postRecordRequest = new PostRecordRequest();
    protected DelayLoadDialog mDialog;
    /**
     * Set only when the host is a ConsumerServiceActivity; onSuccess uses it to change pages.
     */
    private ConsumerServiceActivity mActivity;
    /**
     * Text captured at the last click; submit reads it from here, not from the EditText.
     */
    private String ent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_message;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof ConsumerServiceActivity) {
            mActivity = (ConsumerServiceActivity) getActivity();
        }
        postMessageEt = (EditText) getView().findViewById(R.id.et_post_message);
        submitBtn = (Button) getView().findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(this);
    }

    private void submit() {
        // Sends record type "2" with the captured text. The listener is set again on each submit,
        // on the same request object.
        postRecordRequest.setRecordType("2");
        postRecordRequest.setContent(ent);
        postRecordRequest.setOnResponseListener(this);
        postRecordRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // The input is left as typed, so the user can send it again.
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        postMessageEt.setText("");
        // Index 1 is the message-list page in the host's page order.
        mActivity.titleItemSelected(1);
        // This code makes MyMessageFragment reload its list.
        BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_POST_MESSAGE, null);
    }

    @Override
    public void onClick(View v) {
        //隐藏键盘
        KeyboardUtils.hideInputSoft(getActivity(), v);

        ent = postMessageEt.getText().toString();
        // TextUtils.isEmpty catches only null and a zero-length string. Text made only of spaces,
        // such as "  ", counts as not empty and is submitted.
        if (TextUtils.isEmpty(ent)) {
            ToastUtils.showToast("留言不能为空!");
        } else {
            submit();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
