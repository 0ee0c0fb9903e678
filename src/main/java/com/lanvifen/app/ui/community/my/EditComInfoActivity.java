/*
 * Lets the user edit a community's name, logo, introduction and up to three photos, then saves
 * them to the server. onCreate copies the passed CommunityInfo into local state, the photo list
 * and the logo path, and initData fills the form from it. Tapping the logo or the grid's last tile
 * opens the camera/picker helper. Its results come back through onActivityResult and are uploaded
 * with one shared ImageUploadRequest. Every request reports to this activity, which tells the
 * callbacks apart by request type: 1 is the save, 2 a logo upload and 3 a photo upload.
 */
package com.lanvifen.app.ui.community.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.community.SaveComInfoRequest;
import com.lanvifen.app.ui.itemadapter.UpPhotoAdapter;
import com.lanvifen.app.widget.camera.CameraCutImage;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.List;

public class EditComInfoActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.text_limit)
    TextView textLimit;
    @BindView(R.id.community_logo)
    NetImageView communityLogo;
    @BindView(R.id.community_name)
    EditText communityName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.intro)
    EditText intro;
    @BindView(R.id.activity_edit_com_info)
    LinearLayout activityEditComInfo;

    /**
     * The community being edited; it also supplies the id sent with the save.
     */
    private CommunityInfo info;
    /**
     * Photo paths shown in the grid and sent on save. The list starts as a copy of the community's
     * photos and gains one path for each successful photo upload.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Logo path sent on save. It starts as the current logo and is replaced by the server path
     * returned from a logo upload.
     */
    private String logo;
    private UpPhotoAdapter adapter;
    /**
     * Number of photo uploads still pending from the last selection; the progress dialog closes
     * when it reaches zero.
     */
    private int upLoadTotal;

    private SaveComInfoRequest request;
    private ImageUploadRequest uploadRequest;
    private DelayLoadDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_com_info);
        // Without an "info" extra the method returns right after setting the layout, so no
        // listeners, requests or adapter are set up and the form stays empty.
        if (getIntent().getParcelableExtra("info") != null) {
            info = getIntent().getParcelableExtra("info");
        } else {
            return;
        }
        for (int i = 0; i < info.getPhotos().size(); i++) {
            list.add(info.getPhotos().get(i));
        }
        logo = info.getLogoPath();
        progressDialog = new DelayLoadDialog(this);
        navigationView.setTitle("编辑社区信息");
        navigationView.setTxtBtn("保存", this);
        communityLogo.setOnClickListener(this);
        request = new SaveComInfoRequest();
        request.setOnResponseListener(this);
        // Type 1 marks this request's callbacks as the save in onStart and onSuccess.
        request.setRequestType(1);

        progressDialog = new DelayLoadDialog(this);

        uploadRequest = new ImageUploadRequest();
        uploadRequest.setOnResponseListener(this);
        initData();
    }

    private void initData() {
        if (info != null) {
            communityName.setText(info.getItemName());
            communityLogo.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
            intro.setText(info.getRemark());
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new UpPhotoAdapter(this, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_logo:
                // The cropped image is uploaded at once as a type 2 request; the logo field
                // changes only after that upload succeeds.
                CameraCutImage.getInstances().cutAvatar(this, 400, new CameraCutImage.OnCameraCutImageListener() {
                    @Override
                    public void cameraCutImage(String cutImagePath) {
                        uploadRequest.setRequestType(2);
                        uploadRequest.setFilePath(cutImagePath);
                        uploadRequest.executePost();
                    }
                });
                break;
            case R.id.right_btn:
                save();
                break;
        }
    }

    private void save() {
        // The name must be non-empty, and the introduction must be non-empty and at most 150
        // characters. A 151-character introduction gets the length toast, and so does an empty
        // one.
        if (TextUtils.isEmpty(communityName.getText())) {
            ToastUtils.showToast("名称不能为空!");
        } else if (TextUtils.isEmpty(intro.getText()) || intro.getText().toString().length() > 150) {
            ToastUtils.showToast("社区简介字数超出限制！");
        } else {
            request.setId(info.getId());
            request.setItemName(communityName.getText().toString());
            request.setLogoPath(logo);
            request.setRemark(intro.getText().toString());
            // The photo list is sent as it stands, so it includes any photos uploaded on this
            // screen.
            request.setPhotoPaths(list);
            request.executePost();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // Only the last grid item starts image selection. The picker limit is three minus the
        // photos already held, so with one photo up to two more can be chosen.
        if (position == adapter.getItemCount() - 1) {
            CameraCutImage.getInstances().selectMoreImage(this, 3 - list.size(), new CameraCutImage.OnCameraSelectImageListener() {
                @Override
                public void cameraSelectImage(List<String> arrayList) {
                    // Each chosen file goes out as its own type 3 upload through the same request
                    // object. The stored count lets onSuccess tell when the last upload has
                    // finished.
                    upLoadTotal = arrayList.size();
                    for (String string : arrayList) {
                        uploadRequest.setRequestType(3);
                        uploadRequest.setFilePath(string);
                        uploadRequest.executePost();
                    }
                }
            });
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                progressDialog.setMessage("正在保存中...");
                progressDialog.show();
                break;
            case 2:
                progressDialog.setMessage("正在上传...");
                progressDialog.show();
                break;
            case 3:
                // When several photo uploads start together, only the first one shows the dialog;
                // later starts leave it as it is.
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage("正在上传...");
                    progressDialog.show();
                }
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Any failed request closes the dialog and shows the server's error text.
        progressDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                progressDialog.dismiss();
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK lets the calling screen reload the community; MyComActivity requests
                // its info again on this result.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 2:
                progressDialog.dismiss();
                logo = (String) response.getData();
                communityLogo.loadImage(HttpUrlManager.getImageHostPath(logo), R.mipmap.img_default_square);
                break;
            case 3:
                // Example: choosing two images sets the count to 2. The first success makes it 1
                // and the second makes it 0, which closes the dialog. Each returned path is
                // appended and the grid is redrawn.
                upLoadTotal--;
                if (upLoadTotal == 0) {
                    progressDialog.dismiss();
                }
                list.add((String) response.getData());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and picker results must be forwarded here, or the crop and selection callbacks
        // set up in onClick and onItemClick never run.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
    }
}
