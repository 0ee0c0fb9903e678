/*
 * Lists a community's hot posts in a paged, pull-to-refresh list fetched with DynamicMaxRequest,
 * and opens a post's detail on tap. It also listens for like broadcasts. When one carries the
 * HOT_DYNAMIC tag and a row position this screen passed when opening the detail, it updates that
 * row's like state and count in place.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
import com.lanvifen.app.api.http.request.community.DynamicMaxRequest;
import com.lanvifen.app.ui.itemadapter.community.ComMyAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class HotDynamicActivity extends BaseSwipeMoreTableActivity<NoticeOrDynamicInfo> implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private DynamicMaxRequest request;
    private String id;
    /**
     * Tag passed to the detail screen and expected back in like broadcasts, so that only updates
     * for rows opened here are applied.
     */
    public static final String HOT_DYNAMIC = "HotDynamic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the id check, so the removal in onDestroy also covers
        // the early finish.
        BroadNotifyUtils.addReceiver(this);
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_hot_dynamic);
        navigationView.setTitle("热门动态");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ComMyAdapter(this, arrayList));
        request = new DynamicMaxRequest();
        request.setOnResponseListener(this);
        request.setCommunityId(id);
        startRefresh(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // The row position and tag go to the detail screen so that its like broadcast can point
        // back to this row.
        UISkipUtils.startDynamicDetailActivity(this, arrayList.get(position), position, HOT_DYNAMIC);
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        // A refresh always restarts at page 1, and onSuccess then moves the page forward.
        request.setPage(1);
        request.executePost();
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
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
        // The page moves forward after every success. For example, a refresh loads page 1 and
        // leaves 2; the next loadMore fetches page 2 and leaves 3. A refresh replaces the list,
        // while a load-more appends to it.
        request.setPage(request.getPage() + 1);
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        arrayList.addAll((Collection<? extends NoticeOrDynamicInfo>) response.getData());
        notifyDataSetChanged();
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // The same notification type also makes MyComActivity refresh its tab-1 fragment.
        if (receiverType == NotifyContaces.NOTIFY_HOT_DYNAMIC_APPRECIATE) {
            if (bundle != null) {
                int position = bundle.getInt("position");
                // 判断是否是该页面传过来的
                if (TextUtils.equals(bundle.getString("type"), HOT_DYNAMIC) && arrayList.size() > position) {
                    NoticeOrDynamicInfo info = arrayList.get(position);
                    boolean isLike = bundle.getBoolean("isLike");
                    // Likes are read as a number but stored as a string. With 5 likes, a like
                    // gives "6" and an unlike gives "4"; an unlike at 0 leaves the count
                    // unchanged.
                    int likes = info.getLikesNum();
                    if (isLike) {
                        info.setIsPoint(1);
                        info.setLikes(String.valueOf(likes + 1));
                    } else {
                        info.setIsPoint(0);
                        if (likes > 0) {
                            info.setLikes(String.valueOf(likes - 1));
                        }
                    }
                    arrayList.set(position, info);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }

    public void sendMessage() {
        // This sends the same like broadcast with a null bundle. onMessage here ignores a null
        // bundle.
        BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_HOT_DYNAMIC_APPRECIATE, null);
    }
}
