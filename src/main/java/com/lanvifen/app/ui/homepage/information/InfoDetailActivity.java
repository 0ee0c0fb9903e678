/*
 * Shows one news item in a WebView and lets the user share it, favorite it, like it, and open the
 * tip and tip-record screens. onCreate registers for broadcasts, and initData reads the NewsInfo
 * extra, sets the starting icons and counts, configures the WebView and starts the refresh. The
 * page is loaded in onRefresh, and onProgressChanged ends the refresh and broadcasts 4 once
 * loading reaches 100. Favorite and like taps flip their flag before sending one reused request
 * with requestType 2. onSuccess then updates icons and counts and broadcasts 6, while onFailure
 * flips the flag back. isCanClick blocks a second toggle until the first one answers, and
 * broadcast 5 adds one to the tip count.
 */
package com.lanvifen.app.ui.homepage.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.homepage.info.NewsOperatorRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;

/**
 * 功能描述：资讯详情
 */
public class InfoDetailActivity extends BaseSwipeActivity implements OnResponseListener, View.OnClickListener, BroadNotifyUtils.MessageReceiver, WebAttrsUtils.OnWebClientListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.info_wv)
    WebView infoWv;
    @BindView(R.id.appreciate_count_tv)
    TextView appreciateCountTv;
    @BindView(R.id.like_iv)
    ImageView likeIv;
    @BindView(R.id.like_number_tv)
    TextView likeNumberTv;
    /**
     * Reused to launch the tip-record screen and the tip screen, so it holds whichever screen was
     * started last.
     */
    private Intent intent;
    /**
     * Built in initData with only recordType and sent with broadcasts 4 and 6, so it stays null
     * when the NewsInfo extra is missing.
     */
    private Bundle bundle;

    /**
     * 是否收藏
     */
    private boolean isCollect;
    /**
     * 是否点赞
     */
    private boolean isAppreciate;
    /**
     * 点赞、收藏操作类型
     */
    private int type;

    /**
     * 点赞、收藏
     */
    private NewsOperatorRequest operatorRequest;
    /**
     * 分享所用的参数
     */
    private String newsId;
    /**
     * Share title, taken from NewsInfo in initData and null until then.
     */
    private String title;
    /**
     * 是否可以点击点赞收藏，防止重复点击
     */
    private boolean isCanClick = true;
    /**
     * Parcel passed by the caller under "newsInfo"; every later step depends on the newsId copied
     * from it.
     */
    private NewsInfo newsInfo;
    /**
     * 记录类型
     */
    private int recordType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        // Binds the pull-to-refresh layout that startRefresh and stopRefresh act on.
        bindRefreshLayout(R.id.refresh_layout);
        // Paired with removeReceiver in onDestroy; while registered, broadcast 5 reaches
        // onMessage.
        BroadNotifyUtils.addReceiver(this);
        initData();
    }

    private void initData() {
        // Default share and empty-heart icons are set first, and the favorite icon is replaced
        // below if the item is already collected.
        navigationView.setImageBtn(R.mipmap.g_sharelogo, this);
        navigationView.setImageTwoBtn(R.mipmap.g_heartlogo, this);
        Intent intent = getIntent();
        // If the extra is absent, the whole block is skipped, the WebView never loads, and newsId,
        // title and bundle stay null.
        newsInfo = intent.getParcelableExtra("newsInfo");
        if (newsInfo != null) {
            /*已收藏*/
            if (newsInfo.getIsCollect() == 1) {
                isCollect = true;
                navigationView.setImageTwoBtn(R.mipmap.icon_collection_green_success, this);
            }
            /*已点赞*/
            if (newsInfo.getIsPoint() == 1) {
                isAppreciate = true;
                likeIv.setImageResource(R.mipmap.icon_like_light);
            }
            title = newsInfo.getTitle();
            // The counts are kept only as view text; the like toggle and onMessage later parse
            // this text and add or subtract 1.
            likeNumberTv.setText(String.valueOf(newsInfo.getLikes()));
            appreciateCountTv.setText(String.valueOf(newsInfo.getNumbers()));
            navigationView.setTitle("详情");
            newsId = newsInfo.getId();
            // -1 when the caller passed no recordType; the value is forwarded to every toggle
            // request and broadcast.
            recordType = intent.getIntExtra("recordType", -1);
            bundle = new Bundle();
            bundle.putInt("recordType", recordType);
            WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
            webAttrsUtils.setOnWebClientListener(this);
            webAttrsUtils.initWebAttrs(infoWv);
            // Puts the screen into the refreshing state; the page itself is fetched in onRefresh.
            startRefresh();
        }
    }

    @Override
    public void onStart(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        ToastUtils.showToast(baseResponse.getError_msg());
        // Only toggle requests (requestType 2) need undoing. Type 0 and 1 are favorite operations
        // and 2 and 3 are like operations, so type < 2 picks the flag that onClick flipped. Icons
        // change only on success, so they need no revert.
        if (baseResponse.getRequestType() == 2) {
            if (type < 2) {
                isCollect = !isCollect;
            } else {
                isAppreciate = !isAppreciate;
            }
        }
        // Re-enabled on any failure, so a new toggle can be sent.
        isCanClick = true;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        int requestType = baseResponse.getRequestType();
        switch (requestType) {
            // requestType 1 is accepted but ignored.
            case 1:
                break;
            case 2:
                isCanClick = true;
                // Broadcast 6 with recordType goes out after every successful favorite or like
                // change.
                BroadNotifyUtils.sendReceiver(6, bundle);
                switch (type) {
                    case 0:
                        ToastUtils.showToast("取消收藏");
                        navigationView.setImageTwoBtn(R.mipmap.icon_collection_green, this);
                        break;
                    case 1:
                        ToastUtils.showToast("收藏成功");
                        navigationView.setImageTwoBtn(R.mipmap.icon_collection_green_success, this);
                        break;
                    case 2:
                        ToastUtils.showToast("取消点赞");
                        // The count comes from the displayed text, e.g. "12" becomes "11".
                        // Integer.valueOf throws if the text is not a plain integer.
                        likeNumberTv.setText(String.valueOf(Integer.valueOf(likeNumberTv.getText().toString()) - 1));
                        likeIv.setImageResource(R.mipmap.icon_like);
                        break;
                    case 3:
                        ToastUtils.showToast("点赞成功");
                        likeNumberTv.setText(String.valueOf(Integer.valueOf(likeNumberTv.getText().toString()) + 1));
                        likeIv.setImageResource(R.mipmap.icon_like_light);
                        break;
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.appreciate_ll, R.id.right_ibtn, R.id.right2_ibtn, R.id.appreciate_count_tv, R.id.appreciate_content_tv, R.id.like_iv, R.id.like_number_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            /*点赞*/
            case R.id.like_iv:
            case R.id.like_number_tv:
                if (isCanClick) {
                    isCanClick = false;
                    // An already-liked item sends 2 (cancel) and an unliked one sends 3 (like).
                    // The flag flips before the request so that onFailure can flip it back.
                    type = isAppreciate ? 2 : 3;
                    isAppreciate = !isAppreciate;/*记录当前点赞状态*/
                    newsOperator();
                }
                break;
            /*分享*/
            case R.id.right_ibtn:
                // The share link uses the same detail URL template and newsId that onRefresh
                // loads.
                ShareManager.getInstances().openShareUrl(this, v, title, String.format(HttpUrlManager.getNewsDetail, newsId));
                break;
            /*收藏*/
            case R.id.right2_ibtn:
                // Favoriting needs a login, while liking above is sent without any login check.
                if (LoadStore.getInstances().isLogin()) {
                    if (isCanClick) {
                        isCanClick = false;
                        // 0 cancels an existing favorite and 1 adds one.
                        type = isCollect ? 0 : 1;
                        isCollect = !isCollect;
                        newsOperator();
                    }
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            /*赞赏记录*/
            case R.id.appreciate_count_tv:
            case R.id.appreciate_content_tv:
                if (LoadStore.getInstances().isLogin()) {
                    intent = new Intent(this, InfoAppreciateRecordsActivity.class);
                    intent.putExtra("newsId", newsId);
                    // The tip count is passed on as the displayed text, not as a number.
                    intent.putExtra("count", appreciateCountTv.getText().toString());
                    startActivity(intent);
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            /*我要赞赏*/
            case R.id.appreciate_ll:
                if (LoadStore.getInstances().isLogin()) {
                    intent = new Intent(this, InfoAppreciationActivity.class);
                    intent.putExtra("newsId", newsId);
                    intent.putExtra("recordType", recordType);
                    startActivity(intent);
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
        }
    }

    private void newsOperator() {
        // Created once and reused for every toggle. Its requestType 2 is the value that onSuccess
        // and onFailure switch on.
        if (operatorRequest == null) {
            operatorRequest = new NewsOperatorRequest();
            operatorRequest.setRequestType(2);
            operatorRequest.setOnResponseListener(this);
        }
        operatorRequest.setType(type);
        operatorRequest.setNewsId(newsId);
        operatorRequest.setRecordType(recordType);
        operatorRequest.executePost();
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Broadcast 5 is sent after a successful cash tip and raises the shown count, e.g. "7" to
        // "8"; other broadcast types are ignored.
        if (receiverType == 5) {
            appreciateCountTv.setText(String.valueOf(Integer.parseInt(appreciateCountTv.getText().toString()) + 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed before the WebView is torn down, so no later broadcast updates a
        // destroyed screen.
        BroadNotifyUtils.removeReceiver(this);
        infoWv.clearCache(true);
        infoWv.destroy();
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads the whole page from the detail URL built from newsId.
        infoWv.loadUrl(String.format(HttpUrlManager.getNewsDetail, newsId));
        logger.w(String.format(HttpUrlManager.getNewsDetail, newsId));
    }

    @Override
    public void onProgressChanged(int newProgress) {

        // Progress below 100 leaves the refresh running; at 100 it stops, and broadcast 4 carries
        // recordType.
        if (newProgress >= 100) {
            stopRefresh();
            /*加载完成发送广播*/
            BroadNotifyUtils.sendReceiver(4, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause or resume before the view is bound.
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
}
