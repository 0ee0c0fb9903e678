/*
 * Shows the detail of one notice in a WebView. The notice id arrives as the "id" intent extra, and
 * a missing or empty id closes the screen with a toast. Each refresh loads the notice detail URL
 * with the id as a query parameter, and the refresh indicator stops once page progress reaches
 * 100. The WebView is paused and resumed with the activity and is cleared and destroyed with it.
 */
package com.lanvifen.app.ui.personalcenter.announcement;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * 通知公告详情
 */
public class ItemDetailAcitivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activity_guide_detail)
    RelativeLayout activityGuideDetail;

    /**
     * Notice id from the launching intent, set once in onCreate and used as the query value on
     * every refresh.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);
        navigationView.setTitle("详情");
        id = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as absent.
        // Returning after finish skips the refresh and web setup.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast("不存在此详情！");
            finish();
            return;
        }
        bindRefreshLayout(R.id.refresh_layout);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        // The listener is registered before initWebAttrs so progress reports reach
        // onProgressChanged, which ends the refresh.
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // Example: with id "42" the loaded address is noticeDetailUrl followed by "?id=42".
        StringBuffer sb = new StringBuffer();
        sb.append(HttpUrlManager.noticeDetailUrl);
        sb.append("?id=").append(id);
        webView.loadUrl(sb.toString());
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress is a percentage, so 100 means the page has finished loading. Lower values leave
        // the refresh indicator running.
        if (newProgress >= 100) {
            stopRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.destroy();
    }
}
