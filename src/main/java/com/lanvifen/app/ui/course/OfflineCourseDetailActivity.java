/*
 * Shows one offline course's details. initData reads courseId, courseType and isOff from the
 * launching Intent, sets up a detail request tagged as request type 1, and starts a refresh; the
 * request itself is posted from onRefresh. onSuccess fills the header, price, registration lines,
 * contacts, lecturers and recommended courses, and stores offlineCourseInfo, which the image,
 * register and share clicks check before acting. The collection toggle flips isCollect before
 * posting a request of type 2. onSuccess and onFailure tell the two requests apart by that type
 * number, and the failure path undoes the flip.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.ContactsInfo;
import com.lanvifen.app.api.data.course.OfflineCourseDetailInfo;
import com.lanvifen.app.api.data.course.OfflineCourseInfo;
import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.CourseCollectionRequest;
import com.lanvifen.app.api.http.request.course.OfflineCourseDetailRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.ui.itemadapter.course.ContactsAdapter;
import com.lanvifen.app.ui.itemadapter.course.OfflineCourseRecomAdapter;
import com.lanvifen.app.ui.itemadapter.course.TeacherAdapter;
import com.lanvifen.app.utils.RandomUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下课程详情
 */

public class OfflineCourseDetailActivity extends BaseSwipeActivity implements View.OnClickListener, OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.course_name_tv)
    TextView courseNameTv;
    @BindView(R.id.course_type_tv)
    TextView courseTypeTv;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.register_time_tv)
    TextView signTimeTv;
    @BindView(R.id.register_address_tv)
    TextView signAddressTv;
    @BindView(R.id.rl_course_introduce)
    RelativeLayout rlCourseIntroduce;
    @BindView(R.id.recommend_course_ll)
    LinearLayout recommendCourseLL;
    @BindView(R.id.register_contacts_ll)
    LinearLayout registerContactsLL;
    @BindView(R.id.lecturer_ll)
    LinearLayout lecturerLL;
    @BindView(R.id.course_iv)
    NetImageView courseIv;

    /**
     * Created in the constructor so initData can configure it before the first refresh, and reused
     * for every refresh.
     */
    private OfflineCourseDetailRequest request;
    /**
     * Built lazily on the first collection toggle and reused afterwards.
     */
    private CourseCollectionRequest courseCollectionRequest;
    private String courseId;
    private String courseType;
    /**
     * Collection state behind the second title button. It is set from the server's isCollection
     * value on each detail load and flipped before a collection request is sent.
     */
    private boolean isCollect;
    /**
     * Recommended courses, kept so the item click listener can look up the tapped entry by
     * position.
     */
    private List<OfflineInfo> list;
    /**
     * Phone number dialed by the advisory row; it stays null until a detail response carrying
     * contacts arrives.
     */
    private String randomPhone;
    /**
     * Cleared when a collection request is posted and set again on its success or failure, so this
     * screen has at most one collection request pending.
     */
    private boolean isCanClick = true;
    /**
     * Read from the launcher. A value of 1 makes the price label show offline payment, and the
     * value is forwarded unchanged to the registration screen.
     */
    private int isOff;
    /**
     * Null until the first successful detail load; the image, register and share actions check it
     * before acting.
     */
    private OfflineCourseInfo offlineCourseInfo;

    private OfflineCourseDetailInfo offlineCourseDetailInfo;

    public OfflineCourseDetailActivity() {
        request = new OfflineCourseDetailRequest();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_detail);
        // Runs after setContentView because it uses the navigation view and refresh layout from
        // that layout.
        initData();
    }

    private void initData() {
        navigationView.setTitle("课程详情");
        // Both title buttons get this activity as their click listener, and onClick handles them
        // under right_ibtn and right2_ibtn.
        navigationView.setImageBtn(R.mipmap.icon_share, this);
        // This heart icon is replaced by a collection icon once the detail response reports the
        // collection state.
        navigationView.setImageTwoBtn(R.mipmap.g_heartlogo, this);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseType = intent.getStringExtra("courseType");
        // Defaults to 0 when the launcher did not supply it.
        isOff = intent.getIntExtra("isOff", 0);
        bindRefreshLayout(R.id.refresh_layout);
        request.setCourseId(courseId);
        request.setTypeName(courseType);
        // Type 1 tags this request's responses so the callbacks can tell them from collection
        // replies, which use type 2.
        request.setRequestType(1);
        request.setOnResponseListener(this);
        // Starts the first load; the request is posted from onRefresh.
        startRefresh();
    }


    @OnClick({R.id.rl_course_introduce, R.id.rl_notice_of_register, R.id.rl_advisory, R.id.register_tv, R.id.course_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_iv://图片的查看
                // Image preview, registration and sharing all need offlineCourseInfo. Before the
                // first successful load, image and register taps do nothing and share shows a
                // toast.
                if (offlineCourseInfo != null) {
                    PicturePagerInfo info = new PicturePagerInfo();
                    info.setHostUrl(HttpUrlManager.HOST_IMAGE_URL);
                    info.addItemImages(offlineCourseInfo.getLogoPath());
                    UISkipUtils.startPicturePagerActivity(this, info);
                }
                break;
            case R.id.register_tv://立即报名
                if (offlineCourseInfo != null) {
                    // Users who are not logged in are sent to login instead of registration.
                    if (LoadStore.getInstances().isLogin()) {
                        UISkipUtils.startOfflineCourseRegisterActivity(this, offlineCourseInfo, isOff);
                    } else {
                        UISkipUtils.startLoginActivity(this);
                    }
                }
                break;
            case R.id.right2_ibtn://收藏
                if (LoadStore.getInstances().isLogin()) {
                    // Example: with isCollect false, a tap sets isCanClick false and isCollect
                    // true, and collection() posts type 1. Further taps are ignored until the
                    // reply resets isCanClick.
                    if (isCanClick) {
                        isCanClick = false;
                        isCollect = !isCollect;
                        collection();
                    }
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
            case R.id.right_ibtn://分享
                if (offlineCourseInfo != null) {
                    StringBuffer sb = new StringBuffer();
                    // The share link is courseShareUrl plus the course id and a fixed type of 1,
                    // e.g. id 42 gives ...?id=42&type=1.
                    sb.append(HttpUrlManager.courseShareUrl).append("?id=")
                            .append(offlineCourseInfo.getId()).append("&type=1");
                    ShareManager.getInstances().openShareUrlAsImage(this, v,
                            offlineCourseInfo.getItemName(), sb.toString(), HttpUrlManager.getImageHostPath(offlineCourseInfo.getLogoPath()));
                } else {
                    ToastUtils.showToast("课程信息有误，请刷新！");
                }
                break;
            case R.id.rl_course_introduce://课程介绍
                // The same introduction URL template is formatted with courseId and 1 here, and
                // with 2 for the registration notice below.
                UISkipUtils.startWebCommentActivity(OfflineCourseDetailActivity.this, String.format(HttpUrlManager.getIntroduction, courseId, 1), "课程介绍");
                break;
            case R.id.rl_notice_of_register://报到须知
                UISkipUtils.startWebCommentActivity(OfflineCourseDetailActivity.this, String.format(HttpUrlManager.getIntroduction, courseId, 2), "报到须知");
                break;
            case R.id.rl_advisory://咨询
                // randomPhone is null until a detail response with contacts has arrived.
                UISkipUtils.startCallDIAL(this, randomPhone);
                break;
        }
    }

    /**
     * Sends the collection change for the current courseId. Type 1 is sent when isCollect is true
     * and 0 otherwise, matching the value onClick has already flipped.
     */
    private void collection() {//课程收藏
        if (courseCollectionRequest == null) {
            courseCollectionRequest = new CourseCollectionRequest();
            // Request type 2 routes the reply to the collection branches of onSuccess and
            // onFailure.
            courseCollectionRequest.setRequestType(2);
            courseCollectionRequest.setOnResponseListener(this);
        }
        courseCollectionRequest.setCourseId(courseId);
        if (isCollect) {//收藏行为
            courseCollectionRequest.setType(1);
        } else {
            courseCollectionRequest.setType(0);
        }
        courseCollectionRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        // Stops the refresh indicator for either request type, then shows the server's error
        // message.
        stopRefresh();
        ToastUtils.showToast(baseResponse.getError_msg());
        // A failed collection request restores isCollect to its value before the tap and
        // re-enables the button. The icon changes only on success, so it still matches.
        if (baseResponse.getRequestType() == 2) {
            isCanClick = true;
            isCollect = !isCollect;
        }
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        stopRefresh();
        // Response type picks the branch: 1 is the detail load, 2 a collection toggle.
        int type = baseResponse.getRequestType();
        if (type == 1) {
            offlineCourseDetailInfo = (OfflineCourseDetailInfo) baseResponse.getData();
            if (offlineCourseDetailInfo != null) {
                offlineCourseInfo = offlineCourseDetailInfo.getCourses();

                if (offlineCourseInfo != null) {
                    courseNameTv.setText(offlineCourseInfo.getItemName());
                    courseTypeTv.setText(offlineCourseInfo.getTypeName());
                    courseIv.loadImage(HttpUrlManager.getImageHostPath(offlineCourseInfo.getLogoPath()), R.mipmap.img_default_square);

                    // The server's isCollection resets the local state on each load, so a refresh
                    // overrides the result of any earlier toggle.
                    if (offlineCourseInfo.getIsCollection() == 0) {//未收藏
                        isCollect = false;
                        navigationView.setImageTwoBtn(R.mipmap.icon_collection_green, this);
                    } else {
                        isCollect = true;
                        navigationView.setImageTwoBtn(R.mipmap.icon_collection_green_success, this);
                    }
                    // isOff 1 takes priority over isPublic. Otherwise public courses show the
                    // public-course label and paid ones the amount after ￥, e.g. amount 99 gives
                    // ￥99.
                    if (isOff == 1) {
                        coursePriceTv.setText("线下支付");
                        coursePriceTv.setTextColor(getResColor(R.color.font_red));
                    } else { // 课程 1:公益课 0：收费课
                        if (offlineCourseInfo.getIsPublic() == 1) {
                            coursePriceTv.setText("公益课");
                            coursePriceTv.setTextColor(getResColor(R.color.color_6EA9FA));
                        } else {
                            coursePriceTv.setText("￥" + offlineCourseInfo.getAmount());
                            coursePriceTv.setTextColor(getResColor(R.color.font_red));
                        }
                    }
                    signTimeTv.setText("报到时间：" + offlineCourseInfo.getRegisterDate());
                    // Joins province, city, district and address with no separators.
                    signAddressTv.setText("报到地点：" + offlineCourseInfo.getProvince() + offlineCourseInfo.getCity() + offlineCourseInfo.getDistrict() + offlineCourseInfo.getAddress());
                }

                /***
                 * 报名联系人
                 */
                if (offlineCourseDetailInfo.getConnects() != null) {
                    // Each section below is built only when its list is non-null; a null list
                    // skips that section.
                    ContactsAdapter mContactsAdapter = new ContactsAdapter(this, offlineCourseDetailInfo.getConnects());
                    mContactsAdapter.registerParentView(registerContactsLL);
                    List<String> phoneList = new ArrayList<>();
                    for (ContactsInfo info : offlineCourseDetailInfo.getConnects()) {
                        phoneList.add(info.getTel());
                    }
                    // The advisory phone is the value RandomUtils.getValue returns from all
                    // contact phone numbers, and it is recomputed on every load.
                    randomPhone = RandomUtils.getValue(phoneList);
                }

                /***
                 * 讲师
                 */
                if (offlineCourseDetailInfo.getTeachers() != null) {
                    TeacherAdapter teacherAdapter = new TeacherAdapter(this, offlineCourseDetailInfo.getTeachers());
                    teacherAdapter.registerParentView(lecturerLL);
                }

                /***
                 * 推荐课程
                 */
                if (offlineCourseDetailInfo.getPushes() != null) {
                    // Stored in the field so the click listener reads the list from the latest
                    // load.
                    list = offlineCourseDetailInfo.getPushes();

                    OfflineCourseRecomAdapter courseRecomAdapter = new OfflineCourseRecomAdapter(this, list);
                    courseRecomAdapter.registerParentView(recommendCourseLL);
                    courseRecomAdapter.setOnItemClickListener(new BaseCustomPageAdapter.OnItemClickListener() {
                        @Override
                        public void itemClick(int position, View view, Object obj) {
                            // Opens another instance of this activity for the recommended course.
                            // It passes the course's id, type name and isOff, which initData reads
                            // back as extras.
                            OfflineInfo courseInfo = list.get(position);
                            UISkipUtils.startOfflineCourseDetailActivity(OfflineCourseDetailActivity.this, courseInfo.getId(),
                                    courseInfo.getTypeName(), courseInfo.getIsOff());
                        }
                    });
                }
            }
        } else if (type == 2) {
            // Re-enables the collection button and sets its icon to match the now-confirmed
            // isCollect.
            isCanClick = true;
            if (isCollect) {
                ToastUtils.showToast("收藏成功");
                navigationView.setImageTwoBtn(R.mipmap.icon_collection_green_success, this);
            } else {
                ToastUtils.showToast("取消收藏");
                navigationView.setImageTwoBtn(R.mipmap.icon_collection_green, this);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh re-posts the same detail request that initData configured.
        request.executePost();
    }
}
