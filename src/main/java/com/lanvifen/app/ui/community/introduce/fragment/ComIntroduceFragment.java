/*
 * Loads a public detail page in a `WebView`, chosen by the "title" argument, and lets
 * pull-to-refresh reload it. `onActivityCreated` builds the URL and sets up the web view,
 * `onRefresh` loads the URL, and the refresh spinner stops once page progress reaches 100. The
 * `WebView` is paused and resumed with the fragment, and it is cleared and destroyed in
 * `onDestroy`.
 */
package com.lanvifen.app.ui.community.introduce.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.utils.WebAttrsUtils;

public class ComIntroduceFragment extends BaseSwipeFragment implements WebAttrsUtils.OnWebClientListener{
    @BindView(R.id.webView)
    WebView webView;
    private String webUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_introduce;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing title defaults to "". In that case no refresh layout is bound and `webUrl`
        // stays null, so `onRefresh` does nothing.
        String title=getArguments().getString("title","");
        if(!TextUtils.isEmpty(title)){
            bindRefreshLayout(R.id.refresh_layout);
            // The title goes straight into the query string. For example, "社区管理" gives `HOST_URL`
            // + "/public/findPublicDetail.do?title=社区管理".
            webUrl=HttpUrlManager.HOST_URL+"/public/findPublicDetail.do?title="+title;
            WebAttrsUtils webAttrsUtils=new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            webAttrsUtils.initWebAttrs(webView);
            startRefresh();
        }

    }

    @Override
    public void onRefresh() {
        // Both guards are needed: `webUrl` is unset when there is no title, and the view may be
        // gone.
        if(!TextUtils.isEmpty(webUrl)&&null!=webView){
            logger.i(webUrl);
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Page progress reported through `WebAttrsUtils` ends the refresh only when loading
        // completes.
        if(newProgress>=100) stopRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the page while the fragment is not in front; onResume continues it.
        if(null!=webView) webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null!=webView) webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cached page data before the view is destroyed; the view must not be used
        // after `destroy`.
        webView.clearCache(true);
        webView.destroy();
    }
}
