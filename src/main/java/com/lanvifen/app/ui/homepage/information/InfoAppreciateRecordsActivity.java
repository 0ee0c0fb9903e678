/*
 * Shows how many people appreciated one news item, using a count passed in by the launching
 * screen, and shows the appreciation records in an eight-column grid. onCreate reads the "newsId"
 * and "count" extras, binds the adapter to a local list, and posts one
 * NewsAppreciateRecordsRequest. The result comes back to this activity: a success appends the
 * records, and a failure only shows a toast.
 */
package com.lanvifen.app.ui.homepage.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.homepage.info.InfoAppreciateRecordsInfo;
import com.lanvifen.app.api.http.request.homepage.info.NewsAppreciateRecordsRequest;
import com.lanvifen.app.ui.itemadapter.information.NewsAppreciateRecordsAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞赏记录
 */
public class InfoAppreciateRecordsActivity extends BaseActivity implements OnResponseListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.info_appreciate_rv)
    RecyclerView infoAppreciateRv;
    /**
     * Replaced by the "newsId" extra; getStringExtra gives null when that extra is absent.
     */
    private String newsId = "";
    private NewsAppreciateRecordsAdapter adapter;
    /**
     * Shown as received; the screen does not compare it with the number of records that are
     * loaded.
     */
    private String count;
    private NewsAppreciateRecordsRequest newsAppreciateRecordsRequest = new NewsAppreciateRecordsRequest();
    private List<InfoAppreciateRecordsInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_appreciate_records);
        navigationView.setTitle("赞赏记录");
        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsId");
        count = intent.getStringExtra("count");
        // If the extra is missing, Java string concatenation puts the text null in front of the
        // suffix.
        countTv.setText(count+"人赞赏");
        adapter = new NewsAppreciateRecordsAdapter(this,list);
        // Eight columns per row, so 20 records fill two full rows and four cells of a third.
        infoAppreciateRv.setLayoutManager(new GridLayoutManager(this,8,GridLayoutManager.VERTICAL,false));
        infoAppreciateRv.setAdapter(adapter);
        // The id must be set before executePost, because the request is posted only once here.
        newsAppreciateRecordsRequest.setId(newsId);
        newsAppreciateRecordsRequest.setOnResponseListener(this);
        newsAppreciateRecordsRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        List<InfoAppreciateRecordsInfo> data = (List<InfoAppreciateRecordsInfo>) response.getData();
        // Records are appended rather than replacing the list, which is safe only because the list
        // starts empty and one request is posted per onCreate; null or empty data leaves the grid
        // blank.
        if (data != null && data.size() > 0){
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
