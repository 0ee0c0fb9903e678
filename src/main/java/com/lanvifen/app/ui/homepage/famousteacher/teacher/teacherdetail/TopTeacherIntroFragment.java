/*
 * Shows an introduction for the id passed in the arguments: a two-color line built from the "good"
 * argument, and a WebView page addressed by that id. Loading runs through the refresh layout:
 * onRefresh loads the page URL and onProgressChanged ends the refresh once progress reaches 100.
 * The WebView is paused, resumed and destroyed along with the fragment.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher.teacherdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.utils.WebAttrsUtils;

public class TopTeacherIntroFragment extends BaseSwipeFragment implements WebAttrsUtils.OnWebClientListener {


    @BindView(R.id.good_at)
    TextView goodAt;
    @BindView(R.id.webView)
    WebView webView;
    private String webUrl;
    private String itemTheme;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_teacher_intro;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemTheme = getArguments().getString("good");
        id = getArguments().getString("id");

        // With an empty or missing id, nothing is bound or loaded and webUrl stays null.
        if (!TextUtils.isEmpty(id)){
            bindRefreshLayout(R.id.refresh_layout);

            // The fixed label comes first, and itemTheme is drawn after it in the accent color.
            goodAt.setText(SpannableTxtUtils.getTwoColor("擅长主题：",
                    itemTheme, ContextCompat.getColor(getContext(), R.color.color_6EA9FA)));

            StringBuffer sb = new StringBuffer();
            // For id "42" this yields accomDetailsUrl followed by "?id=42".
            sb.append(HttpUrlManager.accomDetailsUrl);
            sb.append("?id=").append(id);
            webUrl = sb.toString();

            WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            webAttrsUtils.initWebAttrs(webView);

            startRefresh();
        }
    }

    @Override
    public void onRefresh() {
        logger.test_i(" Top Teacher Intro Fragment : ", webUrl);
        webView.loadUrl(webUrl);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress runs from 0 to 100, so only a finished load ends the refresh indicator.
        if (newProgress >= 100) {
            stopRefresh();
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
        // The cache is cleared before destroy, since the WebView cannot be used once destroyed.
        webView.clearCache(true);
        webView.destroy();
    }
}
