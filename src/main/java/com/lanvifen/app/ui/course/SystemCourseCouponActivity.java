/*
 * Lists the live-stream deduction coupons for one course in a pull-to-refresh recycler. onCreate
 * reads courseId from the intent, sets up the request with this activity as its listener, and
 * starts a refresh whose onRefresh posts that request. A success replaces the whole list with the
 * response data. A failure stops the spinner and shows the server's error message, and leaves the
 * previous list in place.
 */
package com.lanvifen.app.ui.course;

import android.os.Bundle;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CouponInfo;
import com.lanvifen.app.api.http.request.course.SystemCourseCouponRequest;
import com.lanvifen.app.ui.itemadapter.course.ListSystemCourseCouponAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class SystemCourseCouponActivity extends BaseSwipeTableActivity<CouponInfo> implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    private String courseId;
    /**
     * One request object is reused for every refresh, so courseId and the listener are set on it
     * only once, in onCreate.
     */
    private SystemCourseCouponRequest request = new SystemCourseCouponRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_course_coupon);
        courseId = getIntent().getStringExtra("courseId");
        navigationView.setTitle("直播抵扣券");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new ListSystemCourseCouponAdapter(this, arrayList));
        request.setCourseId(courseId);
        request.setOnResponseListener(this);
        startRefresh();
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
        stopRefresh();
        // Clearing first makes each refresh replace the list rather than append to it, so repeated
        // pulls do not duplicate coupons.
        arrayList.clear();
        arrayList.addAll((List<CouponInfo>) response.getData());
        notifyDataSetChanged();
    }
}
