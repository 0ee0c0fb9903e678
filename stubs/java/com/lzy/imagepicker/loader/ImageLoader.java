/*
 * Working replacement of lzy ImagePicker's ImageLoader (library not served by any registry): the
 * app's way of showing an image file in the picker's grid.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
