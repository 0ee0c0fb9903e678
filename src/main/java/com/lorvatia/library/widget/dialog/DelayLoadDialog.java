/*
 * A dialog built from a fixed layout that ignores touches outside it. Its message line is shown
 * only when text is given.
 */
package com.lorvatia.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.library.R;

/**
 * 加载中的等待框: 转圈 + 提示文字
 */
public class DelayLoadDialog extends Dialog {
    private TextView messageTv;

    public DelayLoadDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.library_dialog_delay_load);
        messageTv = (TextView) findViewById(R.id.library_load_message_tv);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
        // Null or empty text hides the message view entirely instead of leaving a blank line.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
