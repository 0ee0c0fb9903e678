/*
 * Shows one system message as a web page in a WebView. The message id comes from the "id" intent
 * extra. Each refresh loads the detail URL with that id as a query parameter. The refresh
 * indicator stops once the page reports full progress through the WebAttrsUtils listener. The
 * WebView is paused, resumed and destroyed along with the activity.
 */
package com.lanvifen.app.ui.personalcenter.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.WebAttrsUtils;

public class SysInfoDetailActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.info_wv)
    WebView infoWv;
    private String newsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysinformation_detail);
        navigationView.setTitle("详情");
        // With no "id" extra this is null, and string concatenation then puts "null" into the
        // request URL.
        newsId = getIntent().getStringExtra("id");
        bindRefreshLayout(R.id.refresh_layout);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.setOnWebClientListener(this);
        // Settings and the progress listener are attached before startRefresh triggers the first
        // load.
        webAttrsUtils.initWebAttrs(infoWv);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        infoWv.loadUrl(HttpUrlManager.getMessagePushDetail + "?id=" + newsId);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The indicator stays on through partial progress and stops only when the page reports
        // 100.
        if (newProgress >= 100) stopRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (infoWv != null) {
            infoWv.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (infoWv != null) {
            infoWv.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The cache is cleared before destroy, since the WebView must not be used after destroy.
        infoWv.clearCache(true);
        infoWv.destroy();

    }

}
