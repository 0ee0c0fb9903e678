/*
 * Shows one system course. onCreate reads isOff and courseId from the intent, binds the
 * pull-to-refresh layout and starts a refresh; onRefresh then posts the detail request. onSuccess
 * fills the screen with the included courses, the registered contacts, the course image, name,
 * price and remark, and the first product-and-coupon bundle. It also keeps courseList, systemInfo
 * and productAndCoupons as fields. Later taps read those fields: register opens the buy screen, or
 * login when signed out. The bundle rows open the commodity or coupon pages, and a listed course
 * opens its offline or online detail page.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.ContactsInfo;
import com.lanvifen.app.api.data.course.ProductAndCoupon;
import com.lanvifen.app.api.data.course.SysCourseInfo;
import com.lanvifen.app.api.data.course.SystemCourseDetailInfo;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.SystemCourseDetailRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.itemadapter.course.ContactsAdapter;
import com.lanvifen.app.ui.itemadapter.course.CourseAdapter;
import com.lanvifen.app.utils.DoubleUtils;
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
 * 系统课程详情
 */
public class SystemCourseDetailActivity extends BaseSwipeActivity implements OnResponseListener, BaseCustomPageAdapter.OnItemClickListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.system_course_niv)
    NetImageView systemCourseCiv;
    @BindView(R.id.course_name_tv)
    TextView courseNameTv;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.course_introduce_tv)
    TextView courseIntroduceTv;
    @BindView(R.id.course_ll)
    LinearLayout courseLl;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.layout_commodity)
    RelativeLayout layoutCommodity;
    @BindView(R.id.tickets)
    TextView tickets;
    @BindView(R.id.tickets_price)
    TextView ticketsPrice;
    @BindView(R.id.layout_tickets)
    RelativeLayout layoutTickets;
    @BindView(R.id.course_content_tv)
    TextView courseContentTv;
    @BindView(R.id.register_contacts_ll)
    LinearLayout registerContactsLl;
    // 课程ID
    private String courseId;
    // 商品套餐
    private ArrayList<ProductAndCoupon> productAndCoupons;
    private ArrayList<SysCourseInfo> courseList;
    // 系统课信息
    private SystemInfo systemInfo;
    private SystemCourseDetailRequest request = new SystemCourseDetailRequest();
    /**
     * Built in itemClick for record type 1 or 2, then started.
     */
    private Intent intent;
    /**
     * Set in onSuccess to one number that RandomUtils.getValue picks from the contacts' telephone
     * numbers. It stays null until a response with contacts arrives.
     */
    private String randomPhone;
    // 是否线下支付0-- 线上，1--线下
    private int isOff;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_course_detail);
        // isOff defaults to 0 when the caller passes no extra. It decides the price text in
        // onSuccess and is passed on to the buy screen.
        isOff = getIntent().getIntExtra("isOff", 0);
        courseId = getIntent().getStringExtra("courseId");
        navigationView.setTitle("课程详情");
        bindRefreshLayout(R.id.refresh_layout);
        // The request is set up once here, and each later refresh posts the same object again.
        request.setCourseId(courseId);
        request.setOnResponseListener(this);
        startRefresh();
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
        stopRefresh();
        // Each section of the response is checked for null on its own. A missing section leaves
        // its views as they were.
        SystemCourseDetailInfo systemCourseDetailInfo = (SystemCourseDetailInfo) response.getData();
        if (systemCourseDetailInfo != null) {
            courseList = systemCourseDetailInfo.getInfoList();
            if (courseList != null) {
                // registerParentView places the adapter's rows in courseLl. Taps come back to
                // itemClick with the row position, which indexes courseList.
                CourseAdapter courseAdapter = new CourseAdapter(this, courseList);
                courseAdapter.registerParentView(courseLl);
                courseAdapter.setOnItemClickListener(this);
            }
            // 登记注册
            if (systemCourseDetailInfo.getContactList() != null ) {
                ContactsAdapter adapter = new ContactsAdapter(this, systemCourseDetailInfo.getContactList());
                adapter.registerParentView(registerContactsLl);
                List<String> list = new ArrayList<>();
                for (ContactsInfo contactsInfo : systemCourseDetailInfo.getContactList()) {
                    list.add(contactsInfo.getTel());
                }
                // Collects each contact's telephone number and keeps the one that
                // RandomUtils.getValue returns from that list.
                randomPhone = RandomUtils.getValue(list);
            }
            systemInfo = systemCourseDetailInfo.getCourseInfo();
            if (systemInfo != null) {
                // The logo path is relative; getImageHostPath builds the full address, and
                // img_default_square is passed as the default image.
                systemCourseCiv.loadImage(HttpUrlManager.getImageHostPath(systemInfo.getLogoPath()), R.mipmap.img_default_square);
                courseNameTv.setText(systemInfo.getItemName());
                // With isOff 1 the price row reads 线下支付 in place of an amount. Any other value
                // shows ￥ followed by the amount as formatted by DoubleUtils.format.
                if (isOff == 1) {
                    coursePriceTv.setText("线下支付");
                } else {
                    coursePriceTv.setText("￥" + DoubleUtils.format(systemInfo.getAmount()));
                }
                courseIntroduceTv.setText(systemInfo.getCourseRemark());
            }
            productAndCoupons = systemCourseDetailInfo.getProductAndCouponList();
            if (productAndCoupons != null && productAndCoupons.size() > 0) {
                // Only the first bundle is shown and used by later clicks. Each row hides itself
                // when its own field is empty: a bundle with a product name but an empty coupon
                // count shows the commodity row and hides the tickets row.
                ProductAndCoupon productAndCoupon = productAndCoupons.get(0);
                if (TextUtils.isEmpty(productAndCoupon.getProductName())) {
                    layoutCommodity.setVisibility(View.GONE);
                } else {
                    layoutCommodity.setVisibility(View.VISIBLE);
                    commodityName.setText(productAndCoupon.getProductName());
                    commodityPrice.setText("价值￥" + productAndCoupon.getPrice());
                }

                if (TextUtils.isEmpty(productAndCoupon.getCouponCounts())) {
                    layoutTickets.setVisibility(View.GONE);
                } else {
                    layoutTickets.setVisibility(View.VISIBLE);
                    tickets.setText("直播体验券" + productAndCoupon.getCouponCounts() + "张");
                    ticketsPrice.setText("价值￥" + productAndCoupon.getCouponValue());
                }
            } else {
                // With no bundles both rows are hidden, so their taps cannot reach onClick.
                layoutTickets.setVisibility(View.GONE);
                layoutCommodity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves four views. The image tap does nothing until systemInfo has loaded.
     */
    @OnClick({R.id.layout_tickets, R.id.layout_commodity, R.id.register_tv, R.id.system_course_niv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_course_niv:
                if (systemInfo == null) {
                    break;
                }
                PicturePagerInfo info = new PicturePagerInfo();
                // The picture viewer gets the image host and the relative logo path separately,
                // unlike loadImage above, which takes the joined address.
                info.setHostUrl(HttpUrlManager.HOST_IMAGE_URL);
                info.addItemImages(systemInfo.getLogoPath());
                UISkipUtils.startPicturePagerActivity(this, info);
                break;
            case R.id.layout_tickets:
                UISkipUtils.startSystemCourseCouponActivity(this, courseId);
                break;
            case R.id.layout_commodity:
                UISkipUtils.startCommodityDetailActivity(this, productAndCoupons.get(0).getProductId());
                break;
            case R.id.register_tv:
                // Buying requires a signed-in user; otherwise login opens. The buy-screen call
                // that takes a bundle is used only when at least one bundle exists, and it is
                // passed the first one.
                if (LoadStore.getInstances().isLogin()) {
                    if (productAndCoupons == null || productAndCoupons.size() == 0) {
                        UISkipUtils.startSystemCourseBuyActivity(this, courseId, courseList, systemInfo, isOff);
                    } else {
                        UISkipUtils.startSystemCourseBuyActivity(this, courseId, courseList, systemInfo, productAndCoupons.get(0), isOff);
                    }
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
        }
    }

    @Override
    public void itemClick(int position, View v, Object object) {
        // position comes from CourseAdapter and indexes courseList, which onSuccess set before
        // building the adapter. Record type 1 opens the offline detail with the course group as
        // courseType, and type 2 opens the online detail.
        SysCourseInfo sysCourseInfo = courseList.get(position);
        int type = sysCourseInfo.getRecordType();
        if (type == 1) {
            // 线下
            intent = new Intent(this, OfflineCourseDetailActivity.class);
            intent.putExtra("courseType", sysCourseInfo.getCourseGroup());
        } else if (type == 2) {
            // 线上
            intent = new Intent(this, OnlineCourseDetailActivity.class);
        }
        intent.putExtra("courseId", sysCourseInfo.getCourseId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }
}
