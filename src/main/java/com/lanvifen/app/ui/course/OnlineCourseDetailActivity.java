/*
 * Shows one online course's details and allows video playback only when the course is public or
 * bought. onCreate reads the course id and list position from the launching intent, builds a
 * MediaPlayerManager with playback disallowed, and starts the refresh that loads details (request
 * type 1). onSuccess fills the views from that response and picks which buy and appreciation
 * controls show. Tapping the placeholder player either plays in-app or opens an external link, and
 * reports the play with a second request (type 2); when that succeeds, the list position is
 * broadcast under UPDATE_VIDEO_PLAY_COUNT. Returning from the buy or appreciation screens reloads
 * the details, and the lifecycle callbacks pass pause, stop and destroy on to the player and web
 * views.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.OnlineCourseDetailRequest;
import com.lanvifen.app.api.http.request.course.UpdateVideoPlaysRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.directseed.player.MediaPlayerManager;
import com.lanvifen.app.widget.directseed.player.data.PlayerUpdateInfo;
import com.lanvifen.app.widget.directseed.player.views.CrossScreenPlayerView;
import com.lanvifen.app.widget.directseed.player.views.VerticalScreenPlayerView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.WebAttrsUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.RemindDialog;

/**
 * 课程详情
 */
public class OnlineCourseDetailActivity extends BaseSwipeActivity implements OnResponseListener,
        MediaPlayerManager.OnPlayerUpdateInfoListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.buy_course_tv)
    TextView buyCourseTv;
    @BindView(R.id.appreciate_count_tv)
    TextView appreciateCountTv;
    @BindView(R.id.appreciation_ll)
    LinearLayout appreciationLl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.course_name_tv)
    TextView courseNameTv;
    @BindView(R.id.course_time_tv)
    TextView courseTimeTv;
    @BindView(R.id.play_count_tv)
    TextView playCountTv;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.teacher_civ)
    CircleImageView teacherCiv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.teacher_remark_tv)
    TextView teacherRemarkTv;
    @BindView(R.id.introduce_wv)
    WebView introduceWv;
    @BindView(R.id.play_wv)
    WebView playWv;
    @BindView(R.id.player_vertical_view)
    VerticalScreenPlayerView verPlayerView;
    @BindView(R.id.player_cross_view)
    CrossScreenPlayerView croPlayerView;
    @BindView(R.id.defalut_player_layout)
    RelativeLayout playDefaultLayout;
    @BindView(R.id.video_bg)
    NetImageView videoBg;

    /**
     * Shared by the branches of onClick and overwritten on every tap that opens another screen.
     */
    private Intent intent;
    // 课程id
    private String courseId = "";
    // 请求体
    private OnlineCourseDetailRequest request = new OnlineCourseDetailRequest();
    /**
     * Reused for every play report; its request type 2 is how onSuccess tells its responses apart
     * from detail responses.
     */
    private UpdateVideoPlaysRequest videoPlaysRequest = new UpdateVideoPlaysRequest();
    /**
     * Stays null until a type-1 response carries data; onClick ignores every tap while it is null.
     */
    private OnlineCourseDetailInfo onlineCourseDetailInfo;
    private MediaPlayerManager playerManager;
    /**
     * List position of this course on the launching screen, -1 when the extra is missing; it is
     * sent back in the play-count broadcast.
     */
    private int position = -1;
    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course_detail);
        // Stays null if the extra is absent, and is passed as-is to both requests.
        courseId = getIntent().getStringExtra("courseId");
        position = getIntent().getIntExtra("position", -1);
        navigationView.setTitle("课程详情");
        // The first load goes through startRefresh below; only onRefresh and onActivityResult post
        // the detail request.
        bindRefreshLayout(R.id.refresh_layout);
        // 初始化播放器
        verPlayerView.setTitleBarVisibility(false);
        // The manager switches between the portrait and landscape player views; the portrait title
        // bar is hidden first.
        playerManager = new MediaPlayerManager(this, verPlayerView, croPlayerView);
        // Wi-Fi checking follows the stored watch-limit setting.
        playerManager.setIsCheckWifi(LoadStore.getInstances().getWatchLimit());
        // 不能播放
        playerManager.setAllowPlay(false);
        playerManager.setOnPlayerUpdateInfoListener(this);

        setWebViewAttrs();

        request.setCourseId(courseId);
        // Type 1 marks detail responses, because this activity is the listener for both requests.
        request.setRequestType(1);
        request.setOnResponseListener(this);
        startRefresh();
        // Posted instead of called directly, so the scroll runs after onCreate returns and the
        // scroll view has been laid out.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 0);
            }
        });
    }

    @OnClick({R.id.buy_course_tv, R.id.appreciation_count_ll, R.id.appreciation_tv, R.id.defalut_player_layout})
    public void onClick(View v) {
        // Taps that arrive before the details have loaded do nothing.
        if (onlineCourseDetailInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.buy_course_tv:
                // Buying requires login; request code 200 makes onActivityResult reload the
                // details afterwards.
                if (LoadStore.getInstances().isLogin()) {
                    intent = new Intent(this, OnlineCourseBuyActivity.class);
                    intent.putExtra("onlineCourseDetailInfo", onlineCourseDetailInfo);
                    startActivityForResult(intent, 200);
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            case R.id.appreciation_count_ll:
                // The appreciation records screen opens without a login check.
                intent = new Intent(this, AppreciationRecordsActivity.class);
                intent.putExtra("courseId", onlineCourseDetailInfo.getId());
                startActivity(intent);
                break;
            case R.id.appreciation_tv:
                if (LoadStore.getInstances().isLogin()) {
                    if (null != onlineCourseDetailInfo) {
                        intent = new Intent(this, AppreciationActivity.class);
                        intent.putExtra("onlineCourseDetailInfo", onlineCourseDetailInfo);
                        startActivityForResult(intent, 200);
                    }
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            case R.id.defalut_player_layout:
                if (null != onlineCourseDetailInfo) {
                    // The course can be watched when it is public (isPublic 1) or bought (buyFlag
                    // not 0); for example, isPublic 0 with buyFlag 0 shows the purchase reminder.
                    if (onlineCourseDetailInfo.getIsPublic() == 1 || onlineCourseDetailInfo.getBuyFlag() != 0) {
                        //视频课或外链课程视频
                        if (onlineCourseDetailInfo.getLinkType() != 2) {
                            // In-app playback hides the placeholder, allows play, sets the URL,
                            // then creates the surface, and the play is reported.
                            playDefaultLayout.setVisibility(View.GONE);
                            appreciateCountTv.setText(String.valueOf(onlineCourseDetailInfo.getAcount()));
                            playerManager.setPlayUrl(onlineCourseDetailInfo.getVedioLink());
                            playerManager.setAllowPlay(true);
                            playerManager.createVideoSurface();
                            updateVideoPlaysCounts();
                        } else {
                            // For linkType 2 with a non-empty link, the play is reported before
                            // the trimmed link is handed to whatever app handles ACTION_VIEW.
                            if (onlineCourseDetailInfo.getLinkType() == 2 && !TextUtils.isEmpty(onlineCourseDetailInfo.getVedioLink())) {
                                updateVideoPlaysCounts();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(onlineCourseDetailInfo.getVedioLink().trim()));
                                startActivity(intent);
                            }
                        }

                    } else {
                        RemindDialog dialog = new RemindDialog(this);
                        dialog.setMessage("请先购买再观看！");
                        dialog.show();
                        dialog.showOnlyButton(true);
                    }
                }
                break;
        }
    }

    /**
     * Reports one play using courseId from the intent, not the id inside the loaded details.
     */
    private void updateVideoPlaysCounts() {
        videoPlaysRequest.setRequestType(2);
        videoPlaysRequest.setOnResponseListener(this);
        videoPlaysRequest.setId(courseId);
        videoPlaysRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Handles failures of both request types; stopping the refresh indicator is harmless after
        // a play report.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // 1 is the detail load and 2 is the play report; any other type is ignored.
        int type = response.getRequestType();
        if (type == 1) {
            stopRefresh();

            // Assumes type-1 data is an OnlineCourseDetailInfo; null data leaves the views
            // unchanged and taps disabled.
            onlineCourseDetailInfo = (OnlineCourseDetailInfo) response.getData();

            if (null == onlineCourseDetailInfo) {
                return;
            }

            videoBg.loadImage(HttpUrlManager.getImageHostPath(onlineCourseDetailInfo.getLogoPath()));

            courseNameTv.setText(onlineCourseDetailInfo.getItemName());

            croPlayerView.setTitle(onlineCourseDetailInfo.getItemName());
            courseTimeTv.setText("时长：" + onlineCourseDetailInfo.getVedioLength());
            // A play count of 12 shows as "12次播放".
            playCountTv.setText(onlineCourseDetailInfo.getVedioPalys() + "次播放");
            // There are three display states: public, bought, and not bought. Only the not-bought
            // state makes the placeholder visible and shows the buy button while hiding
            // appreciation.
            if (onlineCourseDetailInfo.getIsPublic() == 1) {
                // 公益
                coursePriceTv.setText("公益课");
                coursePriceTv.setTextColor(getResColor(R.color.color_6EA9FA));
                buyCourseTv.setVisibility(View.GONE);
                appreciationLl.setVisibility(View.VISIBLE);
                bottomRl.setVisibility(View.VISIBLE);
                appreciateCountTv.setText(String.valueOf(onlineCourseDetailInfo.getAcount()));
            } else {
                // 是否购买
                if (onlineCourseDetailInfo.getBuyFlag() != 0) {
                    coursePriceTv.setText("￥" + onlineCourseDetailInfo.getAmount());
                    coursePriceTv.setTextColor(getResColor(R.color.font_red));
                    buyCourseTv.setVisibility(View.GONE);
                    appreciationLl.setVisibility(View.VISIBLE);
                    bottomRl.setVisibility(View.VISIBLE);
                    appreciateCountTv.setText(String.valueOf(onlineCourseDetailInfo.getAcount()));
                } else {
                    playDefaultLayout.setVisibility(View.VISIBLE);
                    coursePriceTv.setText("￥" + onlineCourseDetailInfo.getAmount());
                    coursePriceTv.setTextColor(getResColor(R.color.font_red));
                    buyCourseTv.setVisibility(View.VISIBLE);
                    appreciationLl.setVisibility(View.GONE);
                    bottomRl.setVisibility(View.VISIBLE);
                }
            }

            teacherCiv.loadImage(HttpUrlManager.getImageHostPath(onlineCourseDetailInfo.getTeacherLogoPath()), R.mipmap.img_default_avatar);
            teacherNameTv.setText(onlineCourseDetailInfo.getTeacherName());
            teacherRemarkTv.setText(onlineCourseDetailInfo.getTeacherRemark());
            // The introduction page URL is the host prefix joined directly to the relative link
            // from the response.
            introduceWv.loadUrl(HttpUrlManager.HOST_URL + onlineCourseDetailInfo.getIntroductionLink());
        } else if (type == 2) {
            // A successful play report broadcasts only the list position, not a new count.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            BroadNotifyUtils.sendReceiver(NotifyContaces.UPDATE_VIDEO_PLAY_COUNT, bundle);
        }
    }

    @Override
    public void playerUpdateInfo(PlayerUpdateInfo info) {
        // The total time reported by the player replaces the duration text that came with the
        // details.
        courseTimeTv.setText("时长：" + info.getTotalTime());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        playerManager.onPause();
        if (introduceWv != null) {
            // Pauses the introduction page while the screen is not in front; onResume continues it.
            introduceWv.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (introduceWv != null) {
            // Resumes the introduction page paused in onPause.
            introduceWv.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerManager.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy; the two web views have their caches
        // cleared and are destroyed afterwards.
        playerManager.onDestory();
        super.onDestroy();
        introduceWv.clearCache(true);
        introduceWv.destroy();
        playWv.clearCache(true);
        playWv.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 is used for both buying and appreciation, and resultCode is not checked, so any
        // return from either screen reloads the details.
        if (requestCode == 200) {
            // 购买或赞赏页面返回后刷新
            request.executePost();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-posts the same type-1 request, which is set up once in onCreate.
        request.executePost();
    }

    /**
     * 设置网页参数
     */
    private void setWebViewAttrs() {
        // Both web views get the same settings before any page is loaded into them.
        WebAttrsUtils webAttrsUtils = new WebAttrsUtils();
        webAttrsUtils.initWebAttrs(introduceWv);
        webAttrsUtils.initWebAttrs(playWv);
    }

}
