/*
 * A non-interactive switch graphic. openSwitch and closeSwitch set the state and request a redraw.
 * onDraw paints a pill-shaped track in the state colour, with a white knob at the right end when
 * open and at the left end when closed.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关样式的按钮: 只显示状态, 由使用者在点击时 openSwitch/closeSwitch
 */
public class SwitchButton extends View {
    private static final int COLOR_OPEN = 0xFF1E88E5;
    private static final int COLOR_CLOSE = 0xFFCCCCCC;
    private boolean switchOpen = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        switchOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        switchOpen = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return switchOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wants 48 by 28 dp, yielding to the parent's spec.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(switchOpen ? COLOR_OPEN : COLOR_CLOSE);
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is 40% of the height, leaving a margin of one tenth of the height. Its
        // centre sits h/2 from the chosen end, so a 28-high view gives radius 11.2.
        float r = h / 2 - h / 10;
        canvas.drawCircle(switchOpen ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
