/*
 * Builds a dialog from a layout with one content text and one positive button. The Builder stores
 * the content, the button text and the listener, and create inflates main_dialog_sign_in, fills it
 * in and attaches it to a dialog that uses the Dialog style.
 */
package com.lanvifen.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.app.R;

/**
 * 签到结果对话框：一段内容和一个确认按钮
 */
public class SignInDialog extends Dialog {

    public SignInDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String content;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public SignInDialog create() {
            // Declared final so that the click listener below can refer to this dialog.
            final SignInDialog dialog = new SignInDialog(context, R.style.Dialog);
            // Inflated without a parent, so the layout params of the root are dropped;
            // addContentView below supplies them as full width and wrapped height.
            View layout = LayoutInflater.from(context).inflate(R.layout.main_dialog_sign_in, null);
            ((TextView) layout.findViewById(R.id.main_content_tv)).setText(content);
            TextView positiveTv = (TextView) layout.findViewById(R.id.main_positive_tv);
            positiveTv.setText(positiveText);
            positiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // positiveListener is read from the builder at click time; a listener that is
                    // given must dismiss the dialog itself, and with no listener the click just
                    // dismisses it.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
