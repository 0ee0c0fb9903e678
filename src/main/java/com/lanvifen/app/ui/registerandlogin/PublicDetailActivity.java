/*
 * Shows a notice page in a WebView. The URL is built from the "title" extra, pulling to refresh
 * reloads it, and the refresh indicator stops once loading reaches 100. When the title extra is
 * empty, no URL is built, the refresh layout is not bound and nothing loads. The WebView is
 * paused, resumed and destroyed along with the activity.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * 公告详情
 */

public class PublicDetailActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener
{
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.webView)
    WebView webView;

    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_detail);

        // With no title, the refresh layout is never bound and webUrl stays null.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            bindRefreshLayout(R.id.refresh_layout);
            String title = getIntent().getStringExtra("title");
            // The title goes into the query string URL-encoded.
            webUrl = HttpUrlManager.HOST_URL + "/public/findPublicDetail.do?title=" + Uri.encode(title);
            navigationView.setTitle(title);
            WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            // The listener is set before initWebAttrs, so the progress callbacks can reach
            // onProgressChanged.
            webAttrsUtils.initWebAttrs(webView);
            startRefresh();
        }

    }

    @Override
    public void onRefresh()
    {
        // Each refresh reloads the full notice URL.
        webView.loadUrl(webUrl);
    }

    @Override
    public void onProgressChanged(int newProgress)
    {
        // The refresh indicator stops only at full progress, so partial loads keep it showing.
        if (newProgress >= 100)
            stopRefresh();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the cache, including files on disk, and then destroys the WebView.
        webView.clearCache(true);
        webView.destroy();
    }
}
