/*
 * Lists the communities the user has joined and marks those with new content with a red point. The
 * point date stored before this screen opened is kept as the comparison time. Each first-page load
 * stores a fresh point date, replaces the list, and passes the list with the old time to
 * CommPointStoreUtils. Its records come back through pointStore. Tapping a row opens that
 * community with its last saved time, clears its mark, records the current time, and broadcasts so
 * other screens update their red points.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.CommPointStoreUtils;
import com.lanvifen.app.api.data.community.JoinedCommunityInfo;
import com.lanvifen.app.api.data.community.RembPointInfo;
import com.lanvifen.app.api.http.request.community.SearchCommunityListRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.itemadapter.community.MyComListAdapter;
import com.lanvifen.app.utils.DateUtils;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Date;
import java.util.List;

public class MyCommunityListActivity extends BaseSwipeTableActivity<JoinedCommunityInfo>
        implements OnResponseListener,CommPointStoreUtils.OnPointStoreListener{
    private NavigationView navigationView;
    private SearchCommunityListRequest request;
    /**
     * Read once in onCreate, before any load rewrites the stored date, and never reassigned
     * afterwards.
     */
    private String time;

    public MyCommunityListActivity() {
        request = new SearchCommunityListRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community_list);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle("我的社区");
        time = LoadStore.getInstances().getCommPointDate();
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new MyComListAdapter(this, arrayList));

        request.setRequestType(1);
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // Always reloads from the start; this screen has no load-more path.
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        JoinedCommunityInfo info = arrayList.get(position);
        // The saved time is read before updateOnlyData overwrites it, so the opened screen
        // receives the previous visit time.
        RembPointInfo pointInfo = CommPointStoreUtils.getInstances().getOnlyTimeData(info.getId());
        logger.i(pointInfo.toString());
        UISkipUtils.startMyComActivity(this, info.getId(), pointInfo.getTime());
        info.setRedCounts(0);
        arrayList.set(position, info);
        CommPointStoreUtils.getInstances().updateOnlyData(info.getId(),
                DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"), 0);
        notifyDataSetChanged();
        // A broadcast with no payload tells listeners to recount community red points.
        BroadNotifyUtils.sendReceiver(NotifyContaces.UPDATE_COMM_RED_POINT,null);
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
        // Only a fresh load stores a new point date and drops the old rows; otherwise rows are
        // appended.
        if (!response.isLoadMore()){
            LoadStore.getInstances().setCommPointDate();
            arrayList.clear();
        }

        arrayList.addAll((List<JoinedCommunityInfo>) response.getData());
        notifyDataSetChanged();
        // Compares the whole list against the creation-time date; the resulting records arrive in
        // pointStore.
        CommPointStoreUtils.getInstances().insertBatchData(arrayList, time, this);
    }

    @Override
    public void pointStore(List<RembPointInfo> list) {
        // For each community, the first record with the same id and type 1 sets its red count to 1
        // and stops the inner scan. Communities with no such record keep whatever count they
        // already had.
        int arrayListCount = arrayList.size();
        int pointCount = list.size();
        for (int i = 0; i < arrayListCount; i++){
            JoinedCommunityInfo info = arrayList.get(i);
            for (int j = 0; j < pointCount; j++){
                RembPointInfo pointInfo = list.get(j);
                if (TextUtils.equals(info.getId(), pointInfo.getId()) && pointInfo.getType() == 1){
                    info.setRedCounts(1);
                    arrayList.set(i, info);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
