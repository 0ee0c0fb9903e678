/*
 * An ImageView that loads a URL through Glide with the application context, so requests follow the
 * application lifecycle rather than a screen's. The two shorter loadImage overloads pass 0 for
 * defaultRes, width and height, and the four-argument method adds a placeholder/error drawable and
 * a decode size only when those are set. The static loadBitmap skips the view entirely and hands
 * the decoded bitmap, or a failure, to a listener.
 */
package com.lorvatia.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.util.AttributeSet;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 网络图片 (Glide 加载): 加载中与失败时显示 defaultRes
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
        loadImage(url, 0);
    }

    public void loadImage(String url, int defaultRes) {
        loadImage(url, defaultRes, 0, 0);
    }

    /**
     * width/height 大于 0 时按该尺寸解码
     */
    public void loadImage(String url, int defaultRes, int width, int height) {
        DrawableRequestBuilder<String> builder = Glide.with(getContext().getApplicationContext())
                .load(url).dontAnimate();
        // A defaultRes of 0 means no placeholder or error image; otherwise the same resource
        // serves both while loading and on failure.
        if (defaultRes != 0)
            builder = builder.placeholder(defaultRes).error(defaultRes);
        // Both dimensions must be positive; if either is 0 or negative, no override is set and
        // Glide sizes the image from the view.
        if (width > 0 && height > 0)
            builder = builder.override(width, height);
        builder.into(this);
    }

    /**
     * 只取位图 (不显示), 结果在主线程回调
     */
    public static void loadBitmap(Context context, String url, final OnLoadBitmapListener listener) {
        // The listener may be null, in which case the result is dropped.
        Glide.with(context.getApplicationContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null)
                    listener.loadSuccess(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null)
                    listener.loadFailed();
            }
        });
    }

    public interface OnLoadBitmapListener {
        void loadSuccess(Bitmap bitmap);

        void loadFailed();
    }
}
