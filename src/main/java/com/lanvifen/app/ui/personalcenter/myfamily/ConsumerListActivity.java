/*
 * Pages through the members of one level of the user's team. The intent supplies the level
 * ("grade", default 1) and a head count ("count", default 0), and the count is used only in the
 * title. onRefresh asks for page 1 and loadMore asks for the next page through the same
 * ConsumerListRequest. Each call sets the load-more flag, which comes back on the response so the
 * callbacks can tell the two apart. onSuccess replaces the list after a refresh and appends to it
 * after a load-more.
 */
package com.lanvifen.app.ui.personalcenter.myfamily;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ConsumerInfo;
import com.lanvifen.app.api.http.request.personalcenter.ConsumerListRequest;
import com.lanvifen.app.ui.personalcenter.myfamily.adapter.ConsumerInfoAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class ConsumerListActivity extends BaseSwipeMoreTableActivity<ConsumerInfo> implements OnResponseListener {
    private NavigationView navigationView;
    private ConsumerListRequest request = new ConsumerListRequest();
    private int grade;
    private int count;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grade = getIntent().getIntExtra("grade", 1);
        count = getIntent().getIntExtra("count",0);
        setContentView(R.layout.activity_consumer_list);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // Only grades 1 to 3 get a title, with the count inside it; any other grade leaves the
        // title unset.
        switch (grade){
            case 1:
                navigationView.setTitle("一级学员（"+count+"人)");
                break;
            case 2:
                navigationView.setTitle("二级学员（"+count+"人)");
                break;
            case 3:
                navigationView.setTitle("三级学员（"+count+"人)");
                break;
        }

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ConsumerInfoAdapter(this, arrayList));
        // The grade is set once here, and later calls change only the page and the load-more flag.
        request.setGrade(String.valueOf(grade));
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void loadMore() {
        // The page is moved forward before posting, and onFailure moves it back if this load-more
        // fails.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        if (response.isLoadMore()) {
            // The failed page is rolled back so the next loadMore asks for it again. For example,
            // if page 3 fails, the page returns to 2 and the next attempt posts 3 again.
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        // The cast expects the list request to return a List of ConsumerInfo.
        arrayList.addAll((List<ConsumerInfo>) response.getData());
        notifyDataSetChanged();
    }
}
