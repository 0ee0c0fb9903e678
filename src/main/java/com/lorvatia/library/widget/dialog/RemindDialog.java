/*
 * A dialog with a fixed title, message and two-button layout. The caller chooses which buttons
 * show and registers one listener. Both buttons share this class's onClick, which tells them apart
 * by identity.
 */
package com.lorvatia.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.library.R;

/**
 * 提示框: 标题、内容、取消/确定按钮; 点任一按钮先关闭再回调 (isEnterButton 为确定)
 */
public class RemindDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView messageTv;
    private TextView cancelBtn;
    private TextView enterBtn;
    private View lineView;
    private OnRemindDialogClickListener listener;

    public RemindDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.library_dialog_remind);
        titleTv = (TextView) findViewById(R.id.library_remind_title_tv);
        messageTv = (TextView) findViewById(R.id.library_remind_message_tv);
        cancelBtn = (TextView) findViewById(R.id.library_remind_cancel_btn);
        enterBtn = (TextView) findViewById(R.id.library_remind_enter_btn);
        lineView = findViewById(R.id.library_remind_line);
        cancelBtn.setOnClickListener(this);
        enterBtn.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        // A null or empty title collapses the title view.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void showAllButton() {
        cancelBtn.setVisibility(View.VISIBLE);
        enterBtn.setVisibility(View.VISIBLE);
        // The divider line is shown only while both buttons are.
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * 只显示一个按钮: onlyEnter 为 true 时只有确定, 否则只有取消
     */
    public void showOnlyButton(boolean onlyEnter) {
        // The divider is hidden here, since it only separates two buttons.
        cancelBtn.setVisibility(onlyEnter ? View.GONE : View.VISIBLE);
        enterBtn.setVisibility(onlyEnter ? View.VISIBLE : View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void setOnRemindDialogClickListener(OnRemindDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the dialog is already closed when the listener
        // runs.
        dismiss();
        if (listener != null)
            listener.remindDialogClick(v == enterBtn);
    }

    public interface OnRemindDialogClickListener {
        void remindDialogClick(boolean isEnterButton);
    }
}
