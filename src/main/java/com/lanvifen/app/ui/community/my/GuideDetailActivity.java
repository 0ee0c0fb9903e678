/*
 * Shows a guide's detail page in a WebView, loading a server URL built from the "id" extra each
 * time the swipe refresh fires. The refresh indicator stops once the page reports full progress,
 * and the WebView follows the activity's pause, resume and destroy.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.WebAttrsUtils;

public class GuideDetailActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activity_guide_detail)
    RelativeLayout activityGuideDetail;

    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);
        navigationView.setTitle("详情");
        String id = getIntent().getStringExtra("id");
        // With no id, no refresh layout, web settings or URL are set up, and nothing is loaded.
        if (!TextUtils.isEmpty(id)) {
            bindRefreshLayout(R.id.refresh_layout);
            WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            webAttrsUtils.initWebAttrs(webView);
            webUrl = HttpUrlManager.HOST_URL + "/guide/getGuideDetail.do?id=" + id;
            startRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh reloads the same URL from the start.
        webView.loadUrl(webUrl);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress is reported in percent, so 100 means the page has finished loading.
        if (newProgress >= 100) {
            stopRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
       if(webView != null){
           webView.onPause();
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
       if(webView != null){
           webView.onResume();
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared and the view destroyed only after the base class's onDestroy has
        // run.
        webView.clearCache(true);
        webView.destroy();
    }
}
