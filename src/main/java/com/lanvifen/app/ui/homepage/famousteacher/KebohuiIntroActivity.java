/*
 * Loads a public intro page into a WebView behind a pull-to-refresh layout. Each refresh reloads
 * the URL built from HttpUrlManager.findPublicDetail with the page title. The refresh indicator
 * stops once the WebView reports full progress.
 */
package com.lanvifen.app.ui.homepage.famousteacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * Shows the "课播会介绍" intro page (a public page, as FQIntroActivity shows "财商简介").
 */
public class KebohuiIntroActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kebohui_intro);
        navigationView.setTitle("课播会介绍");

        bindRefreshLayout(R.id.refresh_layout);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        // onProgressChanged below is this activity's callback as the WebAttrsUtils listener.
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);
        // The page is loaded only in onRefresh; nothing else in this activity calls loadUrl.
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // The same title string shown in the bar is formatted into the findPublicDetail pattern to
        // pick the page.
        webView.loadUrl(String.format(HttpUrlManager.findPublicDetail, "课播会介绍"));
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress below 100 keeps the refresh indicator running, and any value of 100 or more
        // stops it.
        if (newProgress >= 100) {
            stopRefresh();
        }
    }
}
