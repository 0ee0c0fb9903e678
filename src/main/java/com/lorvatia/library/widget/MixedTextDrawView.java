/*
 * Compound view of a TextView followed by an ImageView, built in code and styled from four
 * standard android attributes, with library defaults when they are absent. The checked flag is
 * mirrored into both children's selected state, so selector resources switch the text color and
 * the icon together.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvatia.library.R;

/**
 * 文字 + 状态图标: 选中状态由 notifyMixedTextDraw 设置, 选中时文字与图标都处于 selected 状态
 * (布局可用 android:text / textColor / textSize / src, src 与 textColor 可为带 state_selected 的 selector)
 */
public class MixedTextDrawView extends LinearLayout {
    /**
     * Order matters: the TypedArray indices 0 to 3 below follow this array.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.src, android.R.attr.text};
    private TextView contentView;
    private ImageView drawView;
    private boolean checked = false;

    public MixedTextDrawView(Context context) {
        this(context, null);
    }

    public MixedTextDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        contentView = new TextView(context);
        drawView = new ImageView(context);
        // attrs is null from the one-argument constructor, so all the defaults below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // setTextSize takes pixels here, so the 14sp default is converted; scaledDensity 2 gives
        // 28px.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0,
                14 * getResources().getDisplayMetrics().scaledDensity));
        ColorStateList colors = a.getColorStateList(1);
        contentView.setTextColor(colors != null ? colors
                : getResources().getColorStateList(R.color.library_mixed_text_color));
        Drawable drawable = a.getDrawable(2);
        drawView.setImageDrawable(drawable != null ? drawable
                : getResources().getDrawable(R.drawable.library_mixed_state));
        contentView.setText(a.getText(3));
        // Recycled after the last read; it must not be used after this.
        a.recycle();
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams drawParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 4dp gap between text and icon, truncated to whole pixels.
        drawParams.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
        addView(drawView, drawParams);
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    public void setTextColor(int color) {
        // A single color replaces any selector, so the text no longer changes when selected.
        contentView.setTextColor(color);
    }

    public void setDrawable(int resId) {
        drawView.setImageResource(resId);
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * 切换选中状态
     */
    public void notifyMixedTextDraw() {
        notifyMixedTextDraw(!checked);
    }

    public void notifyMixedTextDraw(boolean checked) {
        this.checked = checked;
        // setSelected drives state_selected in the text color and icon selectors.
        contentView.setSelected(checked);
        drawView.setSelected(checked);
    }

    public boolean isChecked() {
        // Reports the stored flag, which is set only through notifyMixedTextDraw.
        return checked;
    }
}
