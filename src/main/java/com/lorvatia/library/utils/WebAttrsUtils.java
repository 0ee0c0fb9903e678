/*
 * Applies common WebView settings and clients to a given WebView, keeping link navigation inside
 * it and forwarding page load progress to an optional listener.
 */
package com.lorvatia.library.utils;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 常用设置: 页面在本 WebView 内打开, 加载进度交给 OnWebClientListener
 */
public class WebAttrsUtils {
    private OnWebClientListener onWebClientListener;

    public WebAttrsUtils() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebAttrs(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lays pages out at their viewport width and zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loadUrl means this same WebView handles every link instead
                // of handing it to another app.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The listener is read at callback time, so it can be set after initWebAttrs;
                // progress runs from 0 to 100.
                if (onWebClientListener != null)
                    onWebClientListener.onProgressChanged(newProgress);
            }
        });
    }

    public void setOnWebClientListener(OnWebClientListener listener) {
        this.onWebClientListener = listener;
    }

    public interface OnWebClientListener {
        void onProgressChanged(int newProgress);
    }
}
