/*
 * Shows a web introduction page with a button leading to an application form. The page URL comes
 * from filling findPublicDetail with the same text used as the screen title. Loading starts
 * through the refresh layout and stops when the WebView reports full progress. The WebView follows
 * the activity's pause, resume and destroy.
 */
package com.lanvifen.app.ui.homepage.financial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.WebAttrsUtils;

public class FQIntroActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fq_intro);

        navigationView.setTitle("财商简介");

        bindRefreshLayout(R.id.refresh_layout);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);

        startRefresh();
    }

    @Override
    public void onRefresh() {
        // The placeholder in findPublicDetail is filled with the page name, so each refresh
        // reloads the whole page.
        webView.loadUrl(String.format(HttpUrlManager.findPublicDetail,"财商简介"));
    }

    @OnClick({R.id.join_apply_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_apply_tv:
                // The 2 is passed unchanged to the form screen.
                UISkipUtils.startApplyConEditActivity(this,2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Only a completed load, at progress 100, stops the refresh indicator.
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
        // The cache is cleared first, because the WebView cannot be used after destroy.
        webView.clearCache(true);
        webView.destroy();
    }
}
