/*
 * Shows a web page that the server picks from the "title" intent extra. It lets the user share
 * that page, or, for titles other than two, open an application form. The title is set on a
 * DNGroupWebRequest, and the success callback returns the page URL. That URL is stored, loaded
 * into the WebView and later reused by the share button. The refresh indicator stops when the
 * request fails, when it returns no URL, or when page loading reaches 100 percent. WebView pause,
 * resume and teardown follow the activity lifecycle.
 */
package com.lanvifen.app.ui.homepage.dngroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.DNGroupWebRequest;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * 合作加盟 & 招聘信息 & 微官网 & 微商城 activity
 */
public class CooperateAndInvitActivity extends BaseSwipeActivity implements View.OnClickListener, OnResponseListener, WebAttrsUtils.OnWebClientListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.apply)
    TextView applyTv;

    /**
     * One request object is reused for every refresh; its title and listener are set once in
     * onCreate.
     */
    private DNGroupWebRequest request = new DNGroupWebRequest();

    private String title;
    /**
     * Stays null until a response carries a non-empty URL, so sharing before the first successful
     * load only shows a toast.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperate_and_invit);

        title = getIntent().getStringExtra("title");
        navigationView.setTitle(title);

        // These two titles get no application form, so the apply button is hidden; for any other
        // title it stays visible.
        if("微商城".equals(title) || "微官网".equals(title)){
            applyTv.setVisibility(View.GONE);
        }

        bindRefreshLayout(R.id.refresh_layout);
        navigationView.setImageBtn(R.mipmap.icon_share, this);
        // The request is configured before startRefresh below, so the first post already carries
        // the title and reports back to this activity.
        request.setTitle(title);
        request.setOnResponseListener(this);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Data is turned into a string only when present. Null or empty data keeps the previous
        // URL and only stops the refresh, because no page load will follow to end it.
        String temp = response.getData() == null ? null : String.valueOf(response.getData());
        if (!TextUtils.isEmpty(temp)) {
            url = temp;
            logger.w(url);
            webView.loadUrl(url);
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(url)){
            ToastUtils.showToast("分享连接不存在！！");
        }else{
            // Shares the loaded URL as an image card with the title and the share logo.
            ShareManager
                    .getInstances()
                    .openShareUrlAsImage(this, v,title, url,R.mipmap.icon_logo_share);
        }
    }

    @OnClick(R.id.apply)
    public void onClick() {
        // Each of the two titles maps to form type 4 or 5; any other title does nothing.
        if(title.equals("合作加盟")) {
            UISkipUtils.startApplyConEditActivity(this, 4);
        }
        if(title.equals("招聘信息")) {
            UISkipUtils.startApplyConEditActivity(this, 5);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The refresh ends once the page has fully loaded, not when the URL arrives.
        if(newProgress>=100){
            stopRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the WebView's own history; only with no history left does
        // the activity handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断结果码是否为好
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView != null){
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView != null){
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also deletes the WebView's disk cache before the view is destroyed.
        webView.clearCache(true);
        webView.destroy();
    }
}
