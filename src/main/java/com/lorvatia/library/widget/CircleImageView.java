/*
 * Clips a NetImageView's drawing to the largest centered circle.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 圆形图片 (头像), 加载方式同 NetImageView
 */
public class CircleImageView extends NetImageView {
    private Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        clipPath.reset();
        // The radius is the smaller half-size: a 200x100 view gets center (100,50) and radius 50.
        clipPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // save/restore keeps the clip from affecting any drawing after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
