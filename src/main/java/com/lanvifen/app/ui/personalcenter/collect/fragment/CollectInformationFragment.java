/*
 * Shows the user's collected news items in a pull-to-refresh, paged list and lets the user mark
 * items and remove them from the collection. Two request objects report to this fragment, and
 * their request types (0 for list loads, 1 for deletes) decide which branch each callback takes. A
 * refresh asks for page 1 and replaces the list, while load-more asks for the next page and
 * appends it. In delete mode, taps flip each item's delete flag, and the delete button sends the
 * flagged ids as one comma-separated string. A successful delete reloads page 1 and tells the host
 * activity, which must implement OnDeleteCompleteListener or attaching throws.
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
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.data.personcenter.NewsCollectionInfo;
import com.lanvifen.app.api.http.request.personalcenter.NewsCollectionListRequest;
import com.lanvifen.app.api.http.request.personalcenter.NewsDeleteCollectionRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.CollectInformationAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.List;

public class CollectInformationFragment extends BaseSwipeMoreTableFragment<NewsCollectionInfo> implements OnResponseListener {

    @BindView(R.id.delete)
    TextView delete;

    /**
     * The page stored in this request is the last page asked for; loadMore, onRefresh and
     * onFailure all move it.
     */
    private NewsCollectionListRequest newsCollectionListRequest;
    private NewsDeleteCollectionRequest newsDeleteCollectionRequest;
    private CollectInformationAdapter adapter;

    /**
     * Holds the ids of items tapped in delete mode; the delete request itself is built from each
     * item's flag instead.
     */
    private List<String> deleteItems;

    private DelayLoadDialog progressDialog;

    private OnDeleteCompleteListener mListener;

    public CollectInformationFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_information;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRefreshLayout(R.id.refresh_layout);
        // The adapter gets the same arrayList the fragment fills, so list changes show after
        // notifyDataSetChanged.
        adapter = new CollectInformationAdapter(getContext(), arrayList);
        bindSwipeMoreRecycler(R.id.recycler_view, adapter);
        newsCollectionListRequest = new NewsCollectionListRequest();
        newsCollectionListRequest.setOnResponseListener(this);
        // Type 0 lets the shared callbacks tell a list response apart from a delete response,
        // which is type 1.
        newsCollectionListRequest.setRequestType(0);

        newsDeleteCollectionRequest = new NewsDeleteCollectionRequest();
        newsDeleteCollectionRequest.setOnResponseListener(this);
        newsDeleteCollectionRequest.setRequestType(1);

        // The dialog is opened only for delete requests, in onStart.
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
        // Only a host implementing this fragment's own OnDeleteCompleteListener is accepted; any
        // other host makes attach throw.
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
        // The page moves forward before the call, so after page 2 has loaded this asks for page 3,
        // and a failure steps it back to 2.
        newsCollectionListRequest.setPage(newsCollectionListRequest.getPage() + 1);
        // The load-more flag comes back on the response, which is how onSuccess knows to append
        // rather than clear.
        newsCollectionListRequest.setLoadMore(true);
        newsCollectionListRequest.executePost();
    }

    @Override
    public void onRefresh() {
        newsCollectionListRequest.setPage(1);
        newsCollectionListRequest.setLoadMore(false);
        newsCollectionListRequest.executePost();
    }

    public void showDelete(){
        // deleteItems is created here, so delete mode has to be entered through this method before
        // a delete-mode tap in onItemClick uses the list.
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
        // Builds the id list in list order, adding a comma only once the builder has text; flagged
        // ids 5 and 9 give "5,9".
        StringBuilder ids = new StringBuilder();
        for (int i = 0;i < arrayList.size();i ++){
            if (arrayList.get(i).isDelete()){
                if (!TextUtils.isEmpty(ids.toString())){
                    ids.append(",");
                }
                ids.append(arrayList.get(i).getId());
            }
        }

        // With nothing flagged the builder stays empty, so a toast is shown and no request goes
        // out.
        if (TextUtils.isEmpty(ids.toString())){
            ToastUtils.showToast("未选择");
        }else {
            newsDeleteCollectionRequest.setIds(ids.toString());
            newsDeleteCollectionRequest.executePost();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        // In delete mode a tap flips both the item's flag and its id in deleteItems; otherwise it
        // opens the detail screen.
        if (adapter.isShowDelete()){
            if (arrayList.get(position).isDelete()){
                deleteItems.remove(arrayList.get(position).getId());
                arrayList.get(position).setDelete(false);
            }else {
                deleteItems.add(arrayList.get(position).getId());
                arrayList.get(position).setDelete(true);
            }
            notifyDataSetChanged();
        }else {
            // Copies the collected entry into a NewsInfo for the detail screen, turning the news
            // id into a string and setting isCollect to 1 because the entry comes from the
            // collection.
            NewsCollectionInfo item = arrayList.get(position);
            NewsInfo info = new NewsInfo();
            info.setId(String.valueOf(item.getNewsId()));
            info.setCounts(item.getCounts());
            info.setCreateTime(item.getCreateTime());
            info.setIsCollect(1);
            info.setTitle(item.getTitle());
            info.setLogoPath(item.getLogoPath());
            info.setNumbers(item.getNumbers());
            info.setLikes(item.getLikes());
            info.setIsPoint(item.getIsPoint());
            UISkipUtils.startInfoDetailActivity(getActivity(), info, 3);
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only delete requests open the progress dialog, since list loads end with stopRefresh
        // instead.
        if (response.getRequestType() == 1)
            progressDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // A failed load-more returns to the last loaded page so the next attempt asks for it again.
        if (response.getRequestType() == 0 && response.isLoadMore() && newsCollectionListRequest.getPage() > 1)
            newsCollectionListRequest.setPage(newsCollectionListRequest.getPage() - 1);
        // The dialog is dismissed only if it is showing, because a failed list load never opened
        // it.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        Toast.makeText(getContext(), response.getError_msg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        switch (response.getRequestType()){
            case 0:
                // A refresh replaces the whole list; a load-more response adds its page after the
                // current items.
                if (!response.isLoadMore()) {
                    arrayList.clear();
                }
                arrayList.addAll((List<NewsCollectionInfo>) response.getData());
                notifyDataSetChanged();
                break;

            case 1:
                progressDialog.dismiss();
                ToastUtils.showToast("删除成功");
                // Reloading from page 1 drops the deleted items from the list, and the null check
                // covers a response that arrives after onDetach.
                onRefresh();
                if (mListener != null)
                    mListener.onDeleteComplete();
                break;
        }
    }

    /**
     * Implemented by the host activity so it hears when a delete has finished.
     */
    public interface OnDeleteCompleteListener{
        void onDeleteComplete();
    }
}
