/*
 * Title bar with a back button, two text tabs and a right image button. The constructor inflates
 * main_widget_navigation_tab_view and routes back and tab clicks to onClick. onClick either
 * finishes the Activity, or selects the tapped tab through setTitleCurrentItem and then tells the
 * listener. The right button gets its own listener from setImageBtn.
 */
package com.lanvifen.app.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.app.R;

/**
 * 带两个标题页签的标题栏：左侧返回（关闭所在的Activity），中间两个页签，右侧图片按钮。
 * 点击页签时选中它并通知 OnTitleItemSelectedListener。
 */
public class NavigationTabView extends LinearLayout implements View.OnClickListener {

    public interface OnTitleItemSelectedListener {
        void titleItemSelected(int index);
    }

    private TextView[] tabs = new TextView[2];
    private ImageButton rightIbtn;
    private OnTitleItemSelectedListener listener;
    /**
     * Starts at -1 so that the constructor's setTitleCurrentItem(0) passes the same-index check
     * and paints the first colors.
     */
    private int currentItem = -1;

    public NavigationTabView(Context context) {
        this(context, null);
    }

    public NavigationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.main_widget_navigation_tab_view, this, true);
        tabs[0] = (TextView) findViewById(R.id.main_tab_one_tv);
        tabs[1] = (TextView) findViewById(R.id.main_tab_two_tv);
        rightIbtn = (ImageButton) findViewById(R.id.right_ibtn);
        findViewById(R.id.back_ibtn).setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        setTitleCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ibtn) {
            // Only an Activity context is finished; with any other context the back click does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
            return;
        }
        // Any view other than the first tab is taken as the second tab; the listener is called
        // even when that tab was already selected.
        int index = v == tabs[0] ? 0 : 1;
        setTitleCurrentItem(index);
        if (listener != null) {
            listener.titleItemSelected(index);
        }
    }

    public void setTitle(String one, String two) {
        tabs[0].setText(one);
        tabs[1].setText(two);
    }

    public void setImageBtn(int resId, OnClickListener l) {
        rightIbtn.setImageResource(resId);
        rightIbtn.setOnClickListener(l);
        rightIbtn.setVisibility(VISIBLE);
    }

    public void setOnTitleItemSelectedListener(OnTitleItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 选中的页签用主题色底白字，另一个白底主题色字 */
    public void setTitleCurrentItem(int index) {
        // Repeated or out-of-range indexes are ignored, and this method never calls the listener,
        // so selecting a tab from code is silent.
        if (index == currentItem || index < 0 || index >= tabs.length) return;
        currentItem = index;
        for (int i = 0; i < tabs.length; i++) {
            boolean checked = i == index;
            tabs[i].setBackgroundColor(getResources().getColor(checked ? R.color.color_theme : R.color.white));
            tabs[i].setTextColor(getResources().getColor(checked ? R.color.white : R.color.color_theme));
        }
    }
}
