/*
 * Title bar inflated from main_widget_navigation_view. The constructor looks up the back button,
 * the title, two right text buttons, three right image buttons and the bottom line, and wires only
 * the back button to onClick. Each right button gets its text or image and its listener from its
 * setter, which also sets its visibility, and the caller's listener receives the click directly.
 */
package com.lanvifen.app.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.app.R;

/**
 * 标题栏：左侧返回按钮（默认关闭所在的Activity），居中标题，右侧文字按钮（right_btn、right2_btn）
 * 和图片按钮（right_ibtn、right2_ibtn、right3_ibtn），底部分割线。
 * 右侧按钮调用对应的set方法后才显示，点击事件交给传入的监听（按id区分）。
 */
public class NavigationView extends LinearLayout implements View.OnClickListener {

    private ImageButton backIbtn, rightIbtn, right2Ibtn, right3Ibtn;
    private TextView titleTv, rightBtn, right2Btn;
    private View lineView;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.main_widget_navigation_view, this, true);
        backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
        titleTv = (TextView) findViewById(R.id.main_nav_title_tv);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        right2Btn = (TextView) findViewById(R.id.right2_btn);
        rightIbtn = (ImageButton) findViewById(R.id.right_ibtn);
        right2Ibtn = (ImageButton) findViewById(R.id.right2_ibtn);
        right3Ibtn = (ImageButton) findViewById(R.id.right3_ibtn);
        lineView = findViewById(R.id.main_line_v);
        backIbtn.setOnClickListener(this);
    }

    /** 默认的返回：关闭所在的Activity */
    @Override
    public void onClick(View v) {
        // With a context that is not an Activity, the default back click has no effect.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setLineVisbility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        lineView.setVisibility(visibility);
    }

    /** 替换左侧按钮的图片和点击事件 */
    public void setImageLeftBtn(int resId, OnClickListener listener) {
        backIbtn.setImageResource(resId);
        // The new listener replaces this view as the click handler, so the default finish no
        // longer runs.
        backIbtn.setOnClickListener(listener);
    }

    public void setTxtBtn(String text, OnClickListener listener) {
        setTxt(rightBtn, text, listener);
    }

    public void setTxtTwoBtn(String text, OnClickListener listener) {
        setTxt(right2Btn, text, listener);
    }

    /** 右侧文字按钮的颜色（颜色资源id） */
    public void setBtnRightColor(int colorRes) {
        // colorRes is a color resource id, and it is applied to both text buttons, even one that
        // is still hidden.
        rightBtn.setTextColor(getResources().getColor(colorRes));
        right2Btn.setTextColor(getResources().getColor(colorRes));
    }

    public void setImageBtn(int resId, OnClickListener listener) {
        setImage(rightIbtn, resId, listener);
    }

    public void setImageTwoBtn(int resId, OnClickListener listener) {
        setImage(right2Ibtn, resId, listener);
    }

    public void setImageThreeBtn(int resId, OnClickListener listener) {
        setImage(right3Ibtn, resId, listener);
    }

    private void setTxt(TextView view, String text, OnClickListener listener) {
        view.setText(text);
        view.setOnClickListener(listener);
        // Null or empty text hides the button with GONE, so passing an empty string removes it
        // from the layout.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setImage(ImageButton view, int resId, OnClickListener listener) {
        view.setImageResource(resId);
        view.setOnClickListener(listener);
        // Image buttons become visible whatever resId is passed; these setters have no way to hide
        // them again.
        view.setVisibility(VISIBLE);
    }
}
