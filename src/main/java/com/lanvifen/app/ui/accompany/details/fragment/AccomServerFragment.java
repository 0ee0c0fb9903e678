/*
 * Shows a details page in a WebView with pull-to-refresh, plus three selectable options that
 * report 7, 14 or 21 to a listener. onActivityCreated reads the "id" argument, wires the views,
 * registers this fragment for web progress callbacks and starts a refresh. onRefresh builds the
 * page URL from the id and a key pair held by StoreWession and loads it, and onProgressChanged
 * ends the refresh. Pause, resume and destroy are forwarded to the WebView.
 */
package com.lanvifen.app.ui.accompany.details.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.spf.StoreWession;
import com.lorvatia.library.utils.WebAttrsUtils;
import com.lorvatia.library.widget.MixedTextDrawView;

public class AccomServerFragment extends BaseSwipeFragment implements WebAttrsUtils.OnWebClientListener {
    private WebView webView;
    /**
     * Optional. Each click checks it for null, so with no listener set a click only changes the
     * highlighting.
     */
    private OnServerClickListener listener;

    private MixedTextDrawView mixedSeven;
    private MixedTextDrawView mixedFouth;
    private MixedTextDrawView mixedTwentyOne;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accom_server;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here. A missing "id" becomes an empty string, which is
        // still sent as "id=".
        id = getArguments().getString("id", "");
        logger.test_i("id", id);
        bindRefreshLayout(R.id.refresh_layout);
        mixedSeven = (MixedTextDrawView) getView().findViewById(R.id.mixed_seven);
        mixedFouth = (MixedTextDrawView) getView().findViewById(R.id.mixed_fouth);
        mixedTwentyOne = (MixedTextDrawView) getView().findViewById(R.id.mixed_twenty_one);
        webView = (WebView) getView().findViewById(R.id.web_view);

        mixedSeven.setOnClickListener(new MixedClickListener());
        mixedFouth.setOnClickListener(new MixedClickListener());
        mixedTwentyOne.setOnClickListener(new MixedClickListener());
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        // The listener is registered before initWebAttrs, so progress from the first load reaches
        // onProgressChanged.
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);
        startRefresh(true);
    }


    @Override
    public void onRefresh() {
        // Gives accomDetailsUrl?id=<id>&<keyName>=<keyValue>. For example, id "5" yields
        // ...?id=5&name=value.
        StringBuffer buffer = new StringBuffer();
        buffer.append(HttpUrlManager.accomDetailsUrl).append("?");
        buffer.append("id=").append(id).append("&");
        buffer.append(StoreWession.getInstances().getKeyName()).append("=");
        buffer.append(StoreWession.getInstances().getKeyValue());
        logger.i(buffer.toString());
        webView.loadUrl(buffer.toString());
    }

    @Override
    public void onProgressChanged(int progress) {
        // The refresh indicator stays up until the page reports full progress.
        if (progress >= 100)
            stopRefresh();
    }


    public void setOnServerClickListener(OnServerClickListener listener) {
        this.listener = listener;
    }

    private class MixedClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // All three are cleared first, so only the tapped option ends up highlighted. A view
            // id outside the three cases leaves none highlighted.
            mixedSeven.notifyMixedTextDraw(false);
            mixedFouth.notifyMixedTextDraw(false);
            mixedTwentyOne.notifyMixedTextDraw(false);
            switch (v.getId()) {
                case R.id.mixed_seven:
                    mixedSeven.notifyMixedTextDraw(true);
                    if (listener != null)
                        listener.serverType(7);
                    break;
                case R.id.mixed_fouth:
                    mixedFouth.notifyMixedTextDraw(true);
                    if (listener != null)
                        listener.serverType(14);
                    break;
                case R.id.mixed_twenty_one:
                    mixedTwentyOne.notifyMixedTextDraw(true);
                    if (listener != null)
                        listener.serverType(21);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空WebView缓存
        webView.clearCache(true);
        // The view is detached from its parent before destroy() is called on it.
        if (webView.getParent() instanceof ViewGroup)
            ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public interface OnServerClickListener {
        void serverType(int type);
    }
}
