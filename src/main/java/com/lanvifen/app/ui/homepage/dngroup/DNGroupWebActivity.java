/*
 * Shows one group web page chosen by an integer "type" extra. The type is mapped to a title, the
 * title is sent in a DNGroupWebRequest, and the URL in the response is loaded. The URL is also
 * kept for the share button, which shares the title and that URL. Refresh stops on failure, on an
 * empty response, or when the page reaches full progress. The WebView is paused, resumed and
 * destroyed with the activity.
 */
package com.lanvifen.app.ui.homepage.dngroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.DNGroupWebRequest;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * 动能集团 webview activity
 */
public class DNGroupWebActivity extends BaseSwipeActivity implements OnResponseListener, WebAttrsUtils.OnWebClientListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;

    private DNGroupWebRequest request = new DNGroupWebRequest();

    /**
     * Null until a response carries a non-empty URL; until then the share button only shows a
     * toast.
     */
    private String url;//分享用的链接地址

    private int type;
    private String title;

    /**
     * Values passed in by DNGroupActivity's popup and read back by getTitle; -1 is reserved for a
     * missing extra.
     */
    public static final int TYPE_GROUP_INTRO = 1;//集团创始人
    public static final int TYPE_GROUP_TERM = 2;//集团团队
    public static final int TYPE_DN_COMM = 3;//动能社区
    public static final int TYPE_DN_SERVER = 4;//动能系统
    public static final int TYPE_COURSE_SERVICE = 5;//课程与服务

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dn_group_web);

        // A missing extra reads as -1. The activity then finishes and returns, since finish alone
        // would not stop the rest of onCreate from running.
        type = getIntent().getIntExtra("type",-1);
        if(type==-1){
            ToastUtils.showToast("不存在次详情！");
            finish();
            return;
        }
        // Any other value outside 1 to 5, for example 9, gets the fallback title and is still
        // requested with it.
        title = getTitle(type);
        navigationView.setTitle(title);
        request.setTitle(title);
        request.setOnResponseListener(this);

        // The share button reads url when tapped, so it uses whatever page was loaded last.
        navigationView.setImageBtn(R.mipmap.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showToast("分享连接不存在！！");
                }else{
                    ShareManager
                            .getInstances()
                            .openShareUrl(DNGroupWebActivity.this,v,title, url);
                }
            }
        });

        bindRefreshLayout(R.id.refresh_layout);
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);
        startRefresh();
    }

    /**
     * Overload of Activity.getTitle that takes the type and returns the text used both as heading
     * and as request title.
     */
    private String getTitle(int type){
        String title;
        switch (type){
            case TYPE_GROUP_INTRO:
                title = "集团创始人";
                break;
            case TYPE_GROUP_TERM:
                title = "集团团队";
                break;
            case TYPE_DN_COMM:
                title = "动能社区";
                break;
            case TYPE_DN_SERVER:
                title = "动能系统";
                break;
            case TYPE_COURSE_SERVICE:
                title = "课程与服务";
                break;
            default:
                title = "标题";
                break;
        }
        return title;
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
        // Data is stringified only when present; null or empty data keeps the old URL and only
        // stops the refresh, since no page load will follow.
        String temp = response.getData() == null ? null : String.valueOf(response.getData());
        if (!TextUtils.isEmpty(temp)) {
            url = temp;
            logger.test_i(" Load Url : ",url);
            webView.loadUrl(url);
        } else {
            stopRefresh();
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
        // clearCache(true) also deletes disk cache files before the WebView is destroyed.
        webView.clearCache(true);
        webView.destroy();
    }

}
