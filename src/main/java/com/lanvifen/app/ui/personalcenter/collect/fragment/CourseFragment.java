/*
 * Shows the user's collected courses in a pull-to-refresh, paged list, and lets the user flag
 * entries and remove them from the collection. The list request (type 0) and the delete request
 * (type 1) both report to this fragment, and the callbacks branch on that type. A refresh asks for
 * page 1 and replaces the list, while load-more asks for the next page and appends it. In delete
 * mode, taps flip each entry's delete flag, and the delete button sends the flagged ids as a
 * comma-separated string. After a successful delete, page 1 is reloaded and the host activity,
 * which must implement OnDeleteCompleteListener, is told.
 */
package com.lanvifen.app.ui.personalcenter.collect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.CourseCollectionInfo;
import com.lanvifen.app.api.http.request.personalcenter.CourseCollectionListRequest;
import com.lanvifen.app.api.http.request.personalcenter.CourseDeleteCollectionRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.CollectCourseAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseSwipeMoreTableFragment<CourseCollectionInfo> implements OnResponseListener {

    @BindView(R.id.delete)
    TextView delete;

    /**
     * The page held by this request is the last page asked for; loadMore, onRefresh and onFailure
     * change it.
     */
    private CourseCollectionListRequest courseCollectionListRequest;
    private CourseDeleteCollectionRequest courseDeleteCollectionRequest;
    private CollectCourseAdapter adapter;

    private List<String> deleteItems;

    private DelayLoadDialog progressDialog;

    private OnDeleteCompleteListener mListener;

    public CourseFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter shares arrayList with the base class, so updates appear after
        // notifyDataSetChanged.
        adapter = new CollectCourseAdapter(getContext(), arrayList);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, adapter);
        courseCollectionListRequest = new CourseCollectionListRequest();
        courseCollectionListRequest.setOnResponseListener(this);
        // The type values tag responses so onStart, onFailure and onSuccess can tell a list load
        // from a delete.
        courseCollectionListRequest.setRequestType(0);

        courseDeleteCollectionRequest = new CourseDeleteCollectionRequest();
        courseDeleteCollectionRequest.setOnResponseListener(this);
        courseDeleteCollectionRequest.setRequestType(1);

        // The dialog covers delete requests only and is opened in onStart.
        progressDialog = new DelayLoadDialog(getContext());
        progressDialog.setMessage("正在删除...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement this fragment's OnDeleteCompleteListener makes attach
        // throw.
        if (context instanceof OnDeleteCompleteListener) {
            mListener = (OnDeleteCompleteListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void loadMore() {
        // The page goes up before sending, so after page 2 this asks for page 3, and onFailure
        // lowers it again if the request fails.
        courseCollectionListRequest.setPage(courseCollectionListRequest.getPage() + 1);
        courseCollectionListRequest.setLoadMore(true);
        courseCollectionListRequest.executePost();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 without load-more makes onSuccess clear the list before
        // adding the results.
        courseCollectionListRequest.setPage(1);
        courseCollectionListRequest.setLoadMore(false);
        courseCollectionListRequest.executePost();
    }

    public void showDelete(){
        // Only the flags on the entries decide what gets deleted here; deleteItems is created but
        // never filled.
        if (deleteItems == null){
            deleteItems = new ArrayList<>();
        }
        adapter.showDelete();
        delete.setVisibility(View.VISIBLE);
    }

    public void hideDelete(){
        adapter.hideDelete();
        delete.setVisibility(View.GONE);
    }

    @OnClick(R.id.delete)
    public void onClick() {
        // Joins flagged ids in list order with a comma before each one after the first; flagged
        // ids 4 and 7 give "4,7".
        StringBuilder ids = new StringBuilder();
        for (int i = 0;i < arrayList.size();i ++){
            if (arrayList.get(i).isDelete()){
                if (!TextUtils.isEmpty(ids.toString())){
                    ids.append(",");
                }
                ids.append(arrayList.get(i).getId());
            }
        }

        // An empty result means nothing is flagged, so a toast is shown instead of sending a
        // request.
        if (TextUtils.isEmpty(ids.toString())){
            ToastUtils.showToast("未选择");
        }else {
            courseDeleteCollectionRequest.setIds(ids.toString());
            courseDeleteCollectionRequest.executePost();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        // In delete mode a tap only flips the entry's flag; otherwise it opens the course detail
        // screen.
        if (adapter.isShowDelete()){
            if (arrayList.get(position).isDelete()){
                arrayList.get(position).setDelete(false);
            }else {
                arrayList.get(position).setDelete(true);
            }
            notifyDataSetChanged();
        }else {
            CourseCollectionInfo info = arrayList.get(position);
            // The detail screen receives the course id, course group and off flag taken from the
            // collected entry.
            UISkipUtils.startOfflineCourseDetailActivity(getActivity(), info.getCourseId(), info.getCourseGroup(), info.getIsOff());
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // List loads open no dialog, because their progress ends with stopRefresh.
        if (response.getRequestType() == 1)
            progressDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // A failed load-more gives the page back so the next attempt requests it again.
        if (response.getRequestType() == 0 && response.isLoadMore())
            courseCollectionListRequest.setPage(courseCollectionListRequest.getPage() - 1);
        // The isShowing check is needed because a failed list load never opened the dialog.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        Toast.makeText(getContext(), response.getError_msg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        switch (response.getRequestType()){
            case 0:
                // A refresh response replaces the list, while a load-more response is appended
                // after the current entries.
                if (!response.isLoadMore()) {
                    arrayList.clear();
                }
                arrayList.addAll((List<CourseCollectionInfo>) response.getData());
                notifyDataSetChanged();
                break;

            case 1:
                progressDialog.dismiss();
                ToastUtils.showToast("删除成功");
                // The list reloads from page 1 so removed courses drop out, and the host is only
                // told if the fragment is still attached.
                onRefresh();
                if (mListener != null)
                    mListener.onDeleteComplete();
                break;
        }
    }

    /**
     * Implemented by the host activity to learn that a delete has finished.
     */
    public interface OnDeleteCompleteListener{
        void onDeleteComplete();
    }
}
