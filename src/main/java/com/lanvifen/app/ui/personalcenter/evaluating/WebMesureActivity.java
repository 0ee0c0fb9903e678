/*
 * Hosts a web-based evaluation page in a WebView with a swipe-refresh spinner. onCreate closes at
 * once unless a "type" extra is present; otherwise it builds the start URL from
 * HttpUrlManager.questions and the stored uid, configures the WebView through WebAttrsUtils with
 * this activity as the progress listener, and calls startRefresh. onRefresh loads the current
 * `url` and onProgressChanged stops the spinner at full progress. CommentWebViewClient intercepts
 * every navigation: course links open OfflineCourseDetailActivity, and any other link is loaded in
 * place and stored in `url`, so a later refresh reloads that page rather than the start page.
 */
package com.lanvifen.app.ui.personalcenter.evaluating;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;

public class WebMesureActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Starts as the assembled question URL and is replaced by each page the WebView navigates to.
     */
    private String url;
    /**
     * -1 is the value for a missing extra, which closes the screen.
     */
    private int type;

    /**
     * Web Action
     */
    public static final int WEB_ACTION_MESURE = 0x08;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_web_commend_view);
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            finish();
        } else {
            // Must be set before startRefresh because onRefresh loads this field.
            url = assembleUrl();
            logger.i(" Url : " + url);
            navigationView.setTitle("评测");

            bindRefreshLayout(R.id.refresh_layout);
            WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            webAttrsUtils.initWebAttrs(webView);
            webView.setWebViewClient(new CommentWebViewClient());

            startRefresh();

            findViewById(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        webView.loadUrl(url);
        // After a load the layout stops accepting pull gestures, so swiping does not reload the
        // page.
        refreshLayout.setEnabled(false);
    }

    private String assembleUrl() {
        // For uid 42 the result is the questions URL followed by "?uid=42".
        StringBuffer sb = new StringBuffer();
        sb.append(HttpUrlManager.questions);
        sb.append("?uid=").append(LoadStore.getInstances().getUid());
        return sb.toString();
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Lower progress values are ignored; the spinner stops only once loading reports 100.
        if (newProgress >= 100) {
            stopRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private class CommentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("dn://webview?action=course")) {
                String[] params = url.split("\\&");
                Intent intent = new Intent(WebMesureActivity.this, OfflineCourseDetailActivity.class);
                intent.putExtra("courseId", params[0].split("=")[2]);
                intent.putExtra("courseType", params[1].split("=")[1]);
                startActivity(intent);
            } else {
                // Remembering the link makes a later refresh reload this page instead of the start
                // URL.
                WebMesureActivity.this.url = url;
                view.loadUrl(url);
                // The title follows the page: any URL containing result.jsp gets the result title,
                // every other one the evaluation title.
                if (url.contains("result.jsp")) { //结果
                    navigationView.setTitle("测评结果");
                } else {
                    navigationView.setTitle("测评");
                }
            }
            // Returning true for every URL means the WebView never navigates on its own; loading
            // happens only through the explicit calls above.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Every load error gives the same toast asking the user to refresh.
            ToastUtils.showToast("数据加载错误，请刷新！");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView while another screen is on top, keeping the current page and its
            // state.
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
        // Clears the cache, including disk files, before destroying the WebView when the activity
        // goes away.
        webView.clearCache(true);
        webView.destroy();
    }
}
