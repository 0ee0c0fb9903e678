/*
 * Opens the library's full-screen picture viewer, passing the PicturePagerInfo as an intent extra.
 */
package com.lorvatia.library.utils;

import android.content.Context;
import android.content.Intent;

import com.lorvatia.library.widget.pictureimage.PicturePagerActivity;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

/**
 * 库内界面跳转 (应用的 UISkipUtils 继承它)
 */
public class BaseSkipUtils {

    /**
     * 全屏查看图片, 从 info 的 currentItem 张开始
     */
    public static void startPicturePagerActivity(Context context, PicturePagerInfo info) {
        Intent intent = new Intent(context, PicturePagerActivity.class);
        intent.putExtra(PicturePagerActivity.EXTRA_INFO, info);
        // No new-task flag is added, so context should be an Activity.
        context.startActivity(intent);
    }
}
