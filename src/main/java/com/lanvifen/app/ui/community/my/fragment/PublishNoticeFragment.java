/*
 * Composes a notice from text and up to three uploaded images shown in a horizontal strip. Picked
 * images are uploaded one at a time through ImageUploadRequest, tagged 2, and each server-returned
 * value is appended to list. save posts a SaveComContentRequest, tagged 1, with record type "1",
 * the text, the community id and list. Both requests report to this fragment and share one
 * progress dialog, told apart by request type.
 */
package com.lanvifen.app.ui.community.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.ImageUploadRequest;
import com.lanvifen.app.api.http.request.community.SaveComContentRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.itemadapter.UpPhotoAdapter;
import com.lanvifen.app.widget.camera.CameraCutImage;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布公告
 */
public class PublishNoticeFragment extends BaseFragment implements OnResponseListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_limit)
    TextView textLimit;
    @BindView(R.id.intro)
    EditText intro;


    private UpPhotoAdapter adapter;
    private SaveComContentRequest request;
    private ImageUploadRequest uploadRequest;
    private DelayLoadDialog progressDialog;

    private List<String> list = new ArrayList<>();

    private int upLoadTotal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_notice;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        request = new SaveComContentRequest();
        progressDialog = new DelayLoadDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在发布...");

        // A horizontal row of images is used here, where the dynamic form uses a three-column
        // grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new UpPhotoAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        request.setOnResponseListener(this);
        // The publish request's type is fixed once here, since this request object only ever
        // publishes.
        request.setRequestType(1);

        uploadRequest = new ImageUploadRequest();
        uploadRequest.setOnResponseListener(this);
    }

    public void save(String id) {
        // Text is required: images without text are refused with a toast, and no identity is
        // involved.
        if (TextUtils.isEmpty(intro.getText())) {
            ToastUtils.showToast("请输入内容");
        } else {
            request.setRecordType("1");
            request.setContent(intro.getText().toString());
            request.setCommunityId(id);
            request.setPhotoPaths(list);
            request.executePost();
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                progressDialog.setMessage("正在发布...");
                progressDialog.show();
                break;
            case 2:
                // The first upload shows the dialog, and later uploads from the same batch leave
                // it as it is.
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage("正在上传...");
                    progressDialog.show();
                }
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure from either request type closes the shared dialog and shows the server's error
        // message.
        progressDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                progressDialog.dismiss();
                ToastUtils.showToast("发布成功");
                // RESULT_OK lets the caller react to the new notice before the activity closes;
                // the community point date is then recorded.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                LoadStore.getInstances().setCommPointDate();
                break;
            case 2:
                // Counts down the uploads from the latest selection; the dialog closes when the
                // count reaches 0.
                upLoadTotal--;
                if (upLoadTotal == 0) {
                    progressDialog.dismiss();
                }

                // The server's returned value, not the local path, is what save later sends as a
                // photo path.
                list.add((String) response.getData());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

        if (position == adapter.getItemCount() - 1) {
            // The last adapter position opens the picker, limited to 3 minus the number of images
            // already uploaded.
            CameraCutImage.getInstances().selectMoreImage(getActivity(), 3 - list.size(), new CameraCutImage.OnCameraSelectImageListener() {
                @Override
                public void cameraSelectImage(List<String> arrayList) {
                    upLoadTotal = arrayList.size();
                    for (String path : arrayList) {
                        logger.w(path);
                        // The single upload request is reconfigured with type 2 and the next path
                        // before each send.
                        uploadRequest.setRequestType(2);
                        uploadRequest.setFilePath(path);
                        uploadRequest.executePost();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to CameraCutImage so the picker's listener from onItemClick receives
        // the chosen images.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
    }
}
