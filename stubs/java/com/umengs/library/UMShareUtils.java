/*
 * Stand-in for the share helper of the maker's Umeng wrapper (com.umengs.library; the social share
 * service is not available here). Nothing is sent: each share is recorded as text (the last one
 * readable with getLastShare) and the user is told the share service is not available. Platform
 * is 1-5 as ShareManager passes it; the image is a Bitmap, a drawable id or a URL.
 */
package com.umengs.library;

import android.app.Activity;
import android.widget.Toast;

public class UMShareUtils {
    static final UMShareUtils INSTANCE = new UMShareUtils();

    private String mLastShare;

    public void shareImage(Activity activity, String title, String content, Object image, int platform) {
        record(activity, "image", platform, title, content, null);
    }

    public void shareUrl(Activity activity, String title, String content, String url, int platform) {
        record(activity, "url", platform, title, content, url);
    }

    public void shareUrlAsImage(Activity activity, String title, String content, String url, Object image, int platform) {
        record(activity, "url", platform, title, content, url);
    }

    public String getLastShare() {
        return mLastShare;
    }

    private void record(Activity activity, String kind, int platform, String title, String content, String url) {
        mLastShare = kind + " " + platform + " " + title + " " + content + " " + url;
        Toast.makeText(activity, "分享服务不可用", Toast.LENGTH_SHORT).show();
    }
}
