/*
 * Working replacement of lzy ImagePicker's CropImageView (library not served by any registry).
 * The callers only name its crop frame Style; ImageGridActivity crops the picked image itself.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Style {
        RECTANGLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
