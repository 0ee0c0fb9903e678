/*
 * Base for popups. The constructor asks the subclass for its content view, wraps it in a focusable
 * PopupWindow that closes on outside touches, and then lets the subclass adjust the window.
 * Callers show it under or at an anchor and close it with dismissPopup or a bound close view, and
 * every dismissal is reported to an optional listener.
 */
package com.lorvatia.library.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗基类: 构造时由 setContextView 生成内容, 再用 setPopupAttrs 调整 PopupWindow
 */
public abstract class BasePopup {
    protected Activity context;
    protected PopupWindow popupWindow;
    private View contentView;
    private onDismissPopupListener dismissPopupListener;

    public BasePopup(Activity context) {
        // Defaults to matching the parent size in both directions.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopup(Activity context, int width, int height) {
        this.context = context;
        // Called from the constructor, so subclass field initializers have not run yet when
        // setContextView executes.
        contentView = setContextView(LayoutInflater.from(context));
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set together with focusable and outside-touchable so that outside
        // touches and the back key dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Read at dismiss time, so the listener may be set after construction; it fires
                // for every dismissal, not just for dismissPopup.
                if (dismissPopupListener != null)
                    dismissPopupListener.dismissPopup();
            }
        });
        // Runs last so subclass settings override the defaults above.
        setPopupAttrs(popupWindow);
    }

    public abstract View setContextView(LayoutInflater inflater);

    public abstract void setPopupAttrs(PopupWindow popupWindow);

    public View getView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 点击 view 关闭弹窗
     */
    public void setClosePopupListener(View view) {
        if (view == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        // The guard makes repeated calls harmless.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * 在 anchor 下方显示
     */
    public void showPopup(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 在界面中 id 为 viewId 的 View 上从底部弹出
     */
    public void showPopup(int viewId) {
        View anchor = context.findViewById(viewId);
        // Falls back to the window's root view when the id is not found in this activity.
        if (anchor == null)
            anchor = context.getWindow().getDecorView();
        showPopup(anchor, Gravity.BOTTOM);
    }

    public void showPopup(View anchor, int gravity) {
        showPopup(anchor, gravity, 0, 0);
    }

    public void showPopup(View anchor, int gravity, int x, int y) {
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    public void setOnDismissPopupListener(onDismissPopupListener listener) {
        this.dismissPopupListener = listener;
    }

    public interface onDismissPopupListener {
        void dismissPopup();
    }
}
