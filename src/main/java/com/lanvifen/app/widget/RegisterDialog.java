/*
 * Confirmation dialog built through its Builder. create inflates dialog_offline_register into a
 * new themed RegisterDialog, and tapping the positive text closes it and reports to the listener.
 */
package com.lanvifen.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.app.R;

public class RegisterDialog extends Dialog {
    public RegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RegisterDialog(Context context) {
        super(context);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private RegisterDialog dialog;
        private TextView titleTv, positiveTv;
        /**
         * Resolves to RegisterDialog.OnClickListener below, which hides the OnClickListener
         * interface that Dialog inherits from DialogInterface.
         */
        private OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public RegisterDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Kept in the builder so onClick can dismiss it; each create makes a new dialog and
            // replaces the stored one.
            dialog = new RegisterDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_offline_register, null);
            titleTv = (TextView) layout.findViewById(R.id.title_tv);
            positiveTv = (TextView) layout.findViewById(R.id.positive_tv);
            positiveTv.setOnClickListener(this);

            // Full width, with height wrapping the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Dismisses before the switch, so the dialog closes on any registered tap and
            // positive() runs after that; without a listener, the tap only closes it.
            dialog.dismiss();
            switch (v.getId()){
                case R.id.positive_tv:
                    if (onClickListener != null){
                        onClickListener.positive();
                    }
                    break;
            }
        }
    }

    public interface OnClickListener {
        void positive();
    }
}
