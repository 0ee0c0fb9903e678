/*
 * Shows one community's introduction, loaded by the id passed in the intent, and lets the user
 * join it. Two requests share this activity as their response listener, and the request type tells
 * them apart. Type 1 is the info fetch, whose result fills the header and photo grid through
 * initData. Responses of type 0 are treated as the join request, which is given no explicit type
 * here. After a successful join, the screen opens the community itself.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.AddCommunityRequest;
import com.lanvifen.app.api.http.request.community.CommunityInfoRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.itemadapter.community.GridViewAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.pictureimage.PicturePagerInfo;

public class MyComIntroduceActivity extends BaseSwipeActivity implements OnResponseListener {
    @BindView(R.id.navigation_view) NavigationView navigationView;
    @BindView(R.id.head_img) CircleImageView headImg;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.com_manager) TextView comManager;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.post_num) TextView postNum;
    @BindView(R.id.member_num) TextView memberNum;
    @BindView(R.id.apply) TextView apply;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private DelayLoadDialog dialog;
    /**
     * Set from a successful type-1 response and read by initData and the photo click handler.
     */
    private CommunityInfo info;

    private CommunityInfoRequest communityInfoRequest;
    private AddCommunityRequest request;
    /**
     * Intent extra "id"; it keys both requests and the community screen opened after joining.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_com_introduce);
        navigationView.setTitle("社区介绍");
        bindRefreshLayout(R.id.refresh_layout);

        id = getIntent().getStringExtra("id");
        // With an empty id, neither request nor the dialog is created and no load starts.
        if (!TextUtils.isEmpty(id)){
            // Coming from the user's own list hides the join button.
            if (getIntent().getBooleanExtra("isFromMy", false)){
                apply.setVisibility(View.GONE);
            }
            communityInfoRequest = new CommunityInfoRequest();
            communityInfoRequest.setOnResponseListener(this);
            // Type 1 is what routes this response to the info branch of onSuccess.
            communityInfoRequest.setRequestType(1);
            communityInfoRequest.setId(id);

            request=new AddCommunityRequest();
            request.setOnResponseListener(this);
            request.setCommunityId(id);
            dialog = new DelayLoadDialog(this);
            dialog.setMessage("正在加入...");

            // The info request itself is posted from onRefresh.
            startRefresh(true);
        }
    }

    private void initData(){
        if (info != null){
            headImg.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
            name.setText(info.getItemName());
            comManager.setText("区长：" + info.getNickName());
            postNum.setText("帖子数：" + info.getCounts());
            memberNum.setText("成员：" + info.getMembers());
            content.setText(info.getRemark());

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            if (info.getPhotos() != null){
                int count=info.getPhotos().size();
                // Columns are capped at three. Five photos give 3 columns, two photos give 2, and
                // zero photos leave the grid with no layout manager or adapter.
                if (count>3){
                    count=3;
                }
                if (count>0){
                   GridLayoutManager manager=new GridLayoutManager(this,count);
                    recyclerView.setLayoutManager(manager);
                    GridViewAdapter adapter = new GridViewAdapter(this,info.getPhotos() );
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                            PicturePagerInfo picturePagerInfo = new PicturePagerInfo();
                            picturePagerInfo.setCurrentItem(position);
                            picturePagerInfo.setHostUrl(HttpUrlManager.HOST_IMAGE_URL);
                            picturePagerInfo.setImagesList(info.getPhotos());
                            UISkipUtils.startPicturePagerActivity(MyComIntroduceActivity.this, picturePagerInfo);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        communityInfoRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the join request shows the "joining" dialog; the info load relies on the refresh
        // indicator.
        if (response.getRequestType() ==0 ){
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // The dialog is shown only for the join request, so an info failure may find it closed.
        if (dialog.isShowing())dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()){
            case 1:
                stopRefresh();
                info = (CommunityInfo) response.getData();
                initData();
                break;

            case 0:
                dialog.dismiss();
                // Passes the stored community point date along with the id to the community
                // screen.
                UISkipUtils.startMyComActivity(this, id, LoadStore.getInstances().getCommPointDate());
                break;
        }
    }

    @OnClick(R.id.apply)
    public void onClick(){
        request.executePost();
    }
}
