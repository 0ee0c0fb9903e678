/*
 * Group home screen that combines a server-supplied web page, a carousel banner and four menu
 * buttons. Each refresh posts two requests that both report to this activity. Responses are told
 * apart by request type: type 1 fills the banner and type 0 loads the returned URL into the
 * WebView. Three buttons open a popup list whose rows launch DNGroupWebActivity with a TYPE_
 * constant or CooperateAndInvitActivity with a title. The third button opens
 * CooperateAndInvitActivity directly. Only the page request drives the refresh indicator, which
 * stops on its failure, on empty data, or when loading reaches 100 percent.
 */
package com.lanvifen.app.ui.homepage.dngroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.TeacherGuideInfo;
import com.lanvifen.app.api.data.personcenter.DNGroupWebRequest;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.famousteacher.TeacherGuideListRequest;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.UIUtils;
import com.lorvatia.library.utils.WebAttrsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒过来动能集团 activity
 */
public class DNGroupActivity extends BaseSwipeActivity implements OnResponseListener, WebAttrsUtils.OnWebClientListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.hp_carouse_view)
    HPCarouseView<TeacherGuideInfo> banner;

    private DNGroupWebRequest request = new DNGroupWebRequest();

    /**
     * Created in onCreate rather than at declaration, since its listener and types are set right
     * after.
     */
    private TeacherGuideListRequest teacherRequest;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gn_group);

        navigationView.setTitle("倒过来动能集团");

        bindRefreshLayout(R.id.refresh_layout);

        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.setOnWebClientListener(this);
        webAttrsUtils.initWebAttrs(webView);

        teacherRequest = new TeacherGuideListRequest();
        teacherRequest.setOnResponseListener(this);
        // Request type 1 is how onSuccess and onFailure recognise banner responses; the record
        // type is sent as given.
        teacherRequest.setRequestType(1);
        teacherRequest.setRecordType(3);

        request.setOnResponseListener(this);
        // The page request always uses this fixed title, unlike the other activities in this
        // package, which take theirs from the intent.
        request.setTitle("集团介绍");
        // All listeners and request settings are in place before the first refresh starts.
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // Both requests are posted on every refresh, so the banner is rebuilt with fresh data each
        // time.
        request.executePost();
        teacherRequest.executePost();
    }

    private void initBanner(final List<TeacherGuideInfo> items) {
        // A null or empty list leaves the banner as it was, including its old click listener.
        if (items == null || items.size() == 0) {
            return;
        }
        banner.setHPCarouseData(items);
        banner.setOnHpCarouselItemClickListener(new HPCarouseView.OnHpCarouselItemClickListener() {
            @Override
            public void hpCarouselItemClick(int position, Object obj) {
                // The click position indexes the same list that was handed to the banner, captured
                // as final for this listener.
                TeacherGuideInfo t = items.get(position);
                // Any id other than "0" opens that teacher's detail page. With "0", the item opens
                // a web page: its own link if it has one, otherwise HOST_URL followed by its
                // content.
                if (!t.getTeacherId().equals("0")) {//具体的老师
                    UISkipUtils.startTopTeacherDetailActivity(DNGroupActivity.this,t.getTeacherId());
                } else {
                    if (!TextUtils.isEmpty(t.getItemLink())) {//超链接地址
                        UISkipUtils.startWebCommentActivity(DNGroupActivity.this, t.getItemLink(), "详情");
                    } else {
                        UISkipUtils.startWebCommentActivity(DNGroupActivity.this, HttpUrlManager.HOST_URL + t.getContent(), "详情");
                    }
                }
            }
        });
        banner.startHPCarousel();
    }

    /**
     * The type passed to showMenuPopup equals the button index 0, 1 or 3, so formatPopupData is
     * never asked for 2.
     */
    @OnClick({R.id.mixed_one, R.id.mixed_two, R.id.mixed_three, R.id.mixed_four})
    public void menuClick(View v) {
        switch (v.getId()) {
            case R.id.mixed_one:
                this.showMenuPopup(v, 0, formatPopupData(0));
                break;
            case R.id.mixed_two:
                this.showMenuPopup(v, 1, formatPopupData(1));
                break;
            case R.id.mixed_three:
                UISkipUtils.startCooperateAndInvitActivity(this,"合作加盟");
                break;
            case R.id.mixed_four:
                this.showMenuPopup(v, 3, formatPopupData(3));
                break;
        }
    }

    /**
     * Builds the popup from the given rows and routes a chosen position through type, so the same
     * position means a different target per menu.
     */
    private void showMenuPopup(View v, final int type, List<String> items) {
        PopupDNGroupView popup = new PopupDNGroupView(this, items);
        popup.setOnItemClickListener(new PopupDNGroupView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (type) {
                    case 0:
                        //集团创始人 / 集团团队
                        if(position==0){
                            // Position 0 opens the founder page and any other position opens the
                            // team page, so both rows of menu 0 are covered.
                            UISkipUtils.startDNGroupWebActivity(DNGroupActivity.this,DNGroupWebActivity.TYPE_GROUP_INTRO);
                        }else{
                            UISkipUtils.startDNGroupWebActivity(DNGroupActivity.this,DNGroupWebActivity.TYPE_GROUP_TERM);
                        }
                        break;
                    case 1:
                        // Positions follow the row order of formatPopupData(1); a position outside
                        // 0 to 2 does nothing.
                        switch (position){
                            case 0:
                                //动能社区
                                UISkipUtils.startDNGroupWebActivity(DNGroupActivity.this,DNGroupWebActivity.TYPE_DN_COMM);
                                break;
                            case 1:
                                //动能系统
                                UISkipUtils.startDNGroupWebActivity(DNGroupActivity.this,DNGroupWebActivity.TYPE_DN_SERVER);
                                break;
                            case 2:
                                //课程与服务
                                UISkipUtils.startDNGroupWebActivity(DNGroupActivity.this,DNGroupWebActivity.TYPE_COURSE_SERVICE);
                                break;
                        }
                        break;
                    case 3:
                        switch (position){
                            case 0:
                                //招聘信息
                                UISkipUtils.startCooperateAndInvitActivity(DNGroupActivity.this,"招聘信息");
                                break;
                            case 1:
                                //微官网
                                UISkipUtils.startCooperateAndInvitActivity(DNGroupActivity.this,"微官网");
                                break;
                            case 2:
                                //微商城
                                UISkipUtils.startCooperateAndInvitActivity(DNGroupActivity.this,"微商城");
                                break;
                        }
                        break;
                }
            }
        });
        int[] out_location = new int[2];
        v.getLocationOnScreen(out_location);
        // The popup is lifted above the button by 45 dp per row plus 15 dp. For example, with 3
        // rows, dip2px giving 90 for 45 and 30 for 15, and the button at y 1800, y is 1800 - 270 -
        // 30 = 1500.
        int mLoadingPopupY = out_location[1] - UIUtils.dip2px(this, 45) * items.size() - UIUtils.dip2px(this, 15);
        // Shown at the button's own screen x, using the y computed above.
        popup.showPopup(v, 0, out_location[0], mLoadingPopupY);
    }

    /**
     * Returns a new list each call; any pos other than 0, 1 or 3 yields an empty list.
     */
    private List<String> formatPopupData(int pos) {
        List<String> mData = new ArrayList<>();
        switch (pos) {
            case 0:
                mData.add("集团创始人");
                mData.add("集团团队");
                break;
            case 1:
                mData.add("动能社区");
                mData.add("动能系统");
                mData.add("课程与服务");
                break;
            case 3:
                mData.add("招聘信息");
                mData.add("微官网");
                mData.add("微商城");
                break;
        }
        return mData;
    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Only the page request (type 0) stops the refresh; a banner failure just shows its error
        // toast.
        if(response.getRequestType()==0){
            stopRefresh();
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Null data ends handling early, and stops the refresh only for the page request.
        if (response.getData() == null) {
            if(response.getRequestType()==0){
                stopRefresh();
            }
            return;
        }
        switch (response.getRequestType()) {
            case 0://web view
                // String.valueOf turns the data into the URL; an empty result loads nothing and
                // just stops the refresh.
                String temp = String.valueOf(response.getData());
                if (!TextUtils.isEmpty(temp)) {
                    url = temp;
                    logger.i(url);
                    webView.loadUrl(url);
                } else {
                    stopRefresh();
                }
                break;
            case 1://轮播图数据
                // Unchecked cast: type 1 responses are taken to carry a list of TeacherGuideInfo.
                initBanner((List<TeacherGuideInfo>) response.getData());
                break;
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Stops the refresh once the page reports full progress.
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
        // clearCache(true) also removes disk cache files before the WebView is destroyed.
        webView.clearCache(true);
        webView.destroy();
    }

}
