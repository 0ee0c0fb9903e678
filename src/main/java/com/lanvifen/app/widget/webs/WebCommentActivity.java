/*
 * Shows one web page in a WebView, chosen by the int "type" intent extra. onCreate reads that
 * type, builds the URL with assembleUrl and the title with getTitleName, registers itself with
 * WebAttrsUtils for progress callbacks and starts a refresh. onRefresh loads the stored URL, and
 * onProgressChanged stops the refresh once loading reaches 100. The back key first steps back
 * through the page history, and the lifecycle methods resume, pause and finally destroy the
 * WebView.
 */
package com.lanvifen.app.widget.webs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * Function: 公共的WebView
 */

public class WebCommentActivity extends BaseSwipeActivity implements WebAttrsUtils.OnWebClientListener {

    /**
     * 欧爸介绍
     */
    public static final int WEBS_ACTION_OB = 0x001;
    /**
     * 欧爸去哪儿
     */
    public static final int WEBS_ACTION_OB2 = 0x002;

    /**
     * 使用自定义url
     */
    public static final int WEBS_ACTION_URL = 0x003;

    /**
     * 关于我们
     */
    public static final int WEBS_ACTION_ABOUTUS = 0x005;

    /**
     * 使用说明
     */
    public static final int WEBS_ACTION_USEING = 0x006;

    /**
     * 收益说明
     */
    public static final int WEB_ACTION_COMMISION = 0x007;

    /**
     * 合格父母考级
     */
    public static final int WEB_ACTION_PARENT_TEST = 0x008;

    /**
     * 少年演讲家考级
     */
    public static final int WEB_ACTION_CHILD_TEST = 0x009;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.web_view)
    WebView webView;

    /** 跳转过来的类型 */
    private int type;

    /**
     * Built once in onCreate and reloaded by every onRefresh call, so a pull to refresh always
     * returns to the starting page rather than the current one.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_web_commend_view);
        // -1 marks a missing extra. Any other value goes on to load, even one matching no
        // constant; that case gets an empty URL and the default title.
        type = getIntent().getIntExtra("type", -1);

        if( type == -1){
            // finish() does not stop this method, so the else branch is what keeps the setup from
            // running.
            finish();
        }else {
            url = assembleUrl();
            logger.i(" Url : " + url);

            navigationView.setTitle(getTitleName());
            bindRefreshLayout(R.id.refresh_layout);
            WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            webAttrsUtils.initWebAttrs(webView);
            // onCreate never calls loadUrl itself; pages are loaded only in onRefresh.
            startRefresh();
        }
    }

    @Override
    public void onRefresh() {
        webView.loadUrl(url);
    }

    /** 组装URL  */
    private String assembleUrl(){
        StringBuffer sb = new StringBuffer();
        // Every listed type except WEBS_ACTION_URL gives the same base URL with the title as a
        // query parameter. For example, 0x005 gives obIntroduceUrl followed by "?title=关于我们".
        switch (type) {
            case WEBS_ACTION_OB://欧爸介绍
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
            case WEBS_ACTION_OB2://欧爸去哪儿
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
            case WEBS_ACTION_URL://使用自定义url
                // If the "url" extra is absent, getStringExtra returns null and StringBuffer
                // appends the text "null".
                sb.append(getIntent().getStringExtra("url"));
                break;
            case WEBS_ACTION_ABOUTUS://关于我们
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
            case WEBS_ACTION_USEING://使用说明
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
            case WEB_ACTION_COMMISION://收益说明
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
            case WEB_ACTION_PARENT_TEST:
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
            case WEB_ACTION_CHILD_TEST:
                sb.append(HttpUrlManager.obIntroduceUrl);
                sb.append("?title=").append(getTitleName());
                break;
        }
        logger.w("sb.toString()-->" + sb.toString());
        return sb.toString();
    }

    private String getTitleName(){
        // Kept when type matches no case. For WEBS_ACTION_URL it is replaced by the "title" extra,
        // which is null if absent.
        String title = "标题";
        switch (type) {
            case WEBS_ACTION_OB://欧爸介绍
                title = "欧爸介绍";
                break;
            case WEBS_ACTION_OB2://欧爸去哪儿
                title = "欧爸去哪儿";
                break;
            case WEBS_ACTION_URL://使用自定义url
                title = getIntent().getStringExtra("title");
                break;
            case WEBS_ACTION_ABOUTUS://关于我们
                title = "关于我们";
                break;
            case WEBS_ACTION_USEING://使用说明
                title = "使用说明";
                break;
            case WEB_ACTION_COMMISION://收益说明
                title = "收益说明";
                break;
            case WEB_ACTION_PARENT_TEST:
                title = "合格父母考级";
                break;
            case WEB_ACTION_CHILD_TEST:
                title = "少年演讲家考级";
                break;
        }
        return title;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The refresh indicator is cleared only when the page reports full progress, not at
        // earlier steps.
        if( newProgress >= 100){
            stopRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only while the WebView has history to go back to; otherwise the
        // activity's normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause suspends the current page; onResume continues it.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache, including disk files (true), before destroy, because the WebView must
        // not be used after destroy().
        webView.clearCache(true);
        webView.destroy();
    }
}
