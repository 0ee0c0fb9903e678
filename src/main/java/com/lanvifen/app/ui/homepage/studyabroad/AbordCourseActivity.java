/*
 * Shows a paged list of courses loaded through one reused LookCourseRequest, with pull-to-refresh
 * and load-more driven by the BaseSwipeMoreTableActivity base class. A refresh restarts at page 1
 * and a load-more asks for the next page. Responses come back through onSuccess and onFailure: a
 * success replaces or appends rows in arrayList, and a failure rolls the page counter back. A
 * contact phone number is looked up once at creation and kept for the call button. Tapping a row
 * opens that course's detail screen.
 */
package com.lanvifen.app.ui.homepage.studyabroad;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.famousteacher.LookCourseInfo;
import com.lanvifen.app.api.http.request.famousteacher.LookCourseRequest;
import com.lanvifen.app.ui.itemadapter.community.ComCourseAdapter;
import com.lanvifen.app.utils.GetSettingPhoneUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class AbordCourseActivity extends BaseSwipeMoreTableActivity<LookCourseInfo> implements OnResponseListener, GetSettingPhoneUtils.OnGetPhoneListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    /**
     * One request object serves every page, so its page counter is the paging state shared by
     * onRefresh, loadMore and onFailure.
     */
    private LookCourseRequest request = new LookCourseRequest();
    /**
     * Stays null until getSuccess runs; the call button passes whatever value is held at the
     * moment of the click.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abord_course);

        navigationView.setTitle("查看课程");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view,new ComCourseAdapter(this,arrayList));

        // The phone lookup runs independently of the list load, and its result arrives in
        // getSuccess or getFailure.
        GetSettingPhoneUtils.getInstance().getPhone("动能留学",this);

        // Registered before the first refresh is started so that the responses to that load are
        // delivered to this activity.
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and marks the response as not load-more, so
        // onSuccess clears the old rows before adding new ones.
        request.setPage(1);
        request.setLoadMore(false);
        request.execute();
    }

    @Override
    public void loadMore() {
        // For example, after pages 1 and 2 have loaded, the counter is 2 and this asks for page 3;
        // if that load fails, onFailure sets it back to 2.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.execute();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // The position indexes arrayList directly, which is the list the adapter was bound to in
        // onCreate.
        LookCourseInfo info = arrayList.get(position);
        UISkipUtils.startOfflineCourseDetailActivity(this,info.getCourseId(),info.getTypeName(),info.getIsOff());
    }

    @OnClick({R.id.call_phone, R.id.personalized_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                UISkipUtils.startCallDIAL(this,phone);
                break;
            case R.id.personalized_course:
                UISkipUtils.startApplyConEditActivity(this,1);
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed load-more rolls back the page, so the next loadMore retries the same page.
        // A failed refresh leaves the page at 1 and keeps the old rows.
        if (response.isLoadMore()) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();

        if (response.getData() != null) {
            // A refresh replaces the rows and a load-more appends to them. Null data leaves the
            // list unchanged, although the refresh indicator has already been stopped.
            if (!response.isLoadMore()) {
                arrayList.clear();
            }

            // A raw cast: the response data is taken to be a list of LookCourseInfo for the
            // adapter.
            arrayList.addAll((List) response.getData());
            notifyDataSetChanged();
        }

    }

    @Override
    public void getSuccess(String phone) {
        this.phone = phone;
    }

    @Override
    public void getFailure(String msg) {
        ToastUtils.showToast(msg);
    }
}
