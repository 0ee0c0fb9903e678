/*
 * Shows an introduction web page in a WebView; pull-to-refresh reloads it, and a button opens the
 * course list screen. The refresh indicator is stopped from the page's progress callback rather
 * than after the load call. The WebView is paused and resumed along with the activity, and its
 * cache is cleared and the view destroyed when the activity ends.
 */
package com.lanvifen.app.ui.homepage.studyabroad;

import android.os.Bundle;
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

public class StudyAbroadActivity extends BaseSwipeActivity implements View.OnClickListener, WebAttrsUtils.OnWebClientListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_abroad);

        navigationView.setTitle("动能留学");
        bindRefreshLayout(R.id.refresh_layout);

        // The helper configures the WebView and reports page load progress back to
        // onProgressChanged.
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);

        startRefresh();
    }

    @Override
    public void onRefresh() {
        // The URL is the introduce base URL plus a fixed title query, and every refresh reloads
        // the same page.
        StringBuffer sb = new StringBuffer();
        sb.append(HttpUrlManager.obIntroduceUrl).append("?title=动能留学");
        webView.loadUrl(sb.toString());
    }

    @OnClick({R.id.check_course})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_course:
                UISkipUtils.startAbordCourseActivity(this);
                break;
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // A progress of 100 marks the page as loaded, so the indicator started by startRefresh
        // ends only then.
        if (newProgress >= 100) {
            stopRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the page while the activity is not in front; onResume continues it.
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
        // The cache is cleared before destroy because the WebView cannot be used once it has been
        // destroyed.
        webView.clearCache(true);
        webView.destroy();
    }
}
