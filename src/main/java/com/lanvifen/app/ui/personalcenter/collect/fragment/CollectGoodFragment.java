/*
 * Shows the user's collected goods as a paged, pull-to-refresh two-column grid, with deletion in
 * edit mode. A list request (type 0) and a delete request (type 1) both report to this fragment,
 * and every callback switches on that type. The host calls showDelete and hideDelete to enter and
 * leave edit mode. In edit mode a click toggles a row's delete flag, and outside it a click opens
 * the product detail screen. A successful delete reloads page 1, sends a broadcast through
 * BroadNotifyUtils and notifies the host if one is attached as a listener.
 */
package com.lanvifen.app.ui.personalcenter.collect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.GoodsCollectionInfo;
import com.lanvifen.app.api.http.request.personalcenter.GoodCollectListRequest;
import com.lanvifen.app.api.http.request.personalcenter.GoodsDeleteCollectionRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.CollectGoodAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 收藏 --商品
 */
public class CollectGoodFragment extends BaseSwipeMoreTableFragment<GoodsCollectionInfo>
  implements OnResponseListener {
  /**
   * 删除按钮
   */
  @BindView(R.id.delete)
  TextView delete;
  /**
   * 收藏—商品
   */
  private GoodCollectListRequest goodCollectListRequest;
  /**
   * 删除接口
   */
  private GoodsDeleteCollectionRequest goodsDeleteCollectionRequest;
  /**
   * 数据适配器
   */
  private CollectGoodAdapter adapter;
  /**
   * 菊花
   */
  private DelayLoadDialog progressDialog;
  /**
   * 删除的item
   */
  private List<String> deleteItems;
  /**
   * 回调
   */
  private OnDeleteCompleteListener mListener;

  @Override public int getLayoutId() {
    return R.layout.fragment_collect_good;
  }

  /**
   * The adapter wraps the base class's arrayList, so list changes show after notifyDataSetChanged.
   * The requests and the dialog only exist from here on.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindRefreshLayout(R.id.refresh_layout);
    // A span count of 2 lays the goods out two per row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    adapter = new CollectGoodAdapter(getContext(), arrayList);
    bindSwipeMoreRecycler(R.id.recycler_view, gridLayoutManager, adapter);

    goodCollectListRequest = new GoodCollectListRequest();
    goodCollectListRequest.setOnResponseListener(this);
    // Type 0 marks list responses, and type 1 below marks delete responses. Only type 1 shows the
    // progress dialog.
    goodCollectListRequest.setRequestType(0);

    goodsDeleteCollectionRequest = new GoodsDeleteCollectionRequest();
    goodsDeleteCollectionRequest.setOnResponseListener(this);
    goodsDeleteCollectionRequest.setRequestType(1);

    progressDialog = new DelayLoadDialog(getContext());
    progressDialog.setMessage("正在删除...");
    progressDialog.setCanceledOnTouchOutside(false);
  }

  @Override public void onResume() {
    super.onResume();
    // Every return to the foreground starts a refresh of the list.
    startRefresh(true);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A host without OnDeleteCompleteListener is only logged. mListener then stays null, and a
    // successful delete skips the callback.
    if (context instanceof OnDeleteCompleteListener) {
      mListener = (OnDeleteCompleteListener) context;
    } else {
      logger.w(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override public void loadMore() {
    // The page is advanced before the request is sent. Example: page 1 becomes 2 for the first
    // load-more.
    goodCollectListRequest.setPage(goodCollectListRequest.getPage() + 1);
    goodCollectListRequest.setLoadMore(true);
    goodCollectListRequest.executePost();
  }

  @Override public void onRefresh() {
    // A refresh returns to page 1 and clears the load-more mark, so onSuccess empties the list
    // before adding rows.
    goodCollectListRequest.setPage(1);
    goodCollectListRequest.setLoadMore(false);
    goodCollectListRequest.executePost();
  }

  /**
   * 编辑模式
   */
  public void showDelete() {
    // The selection list is created on the first entry to edit mode and reused after that.
    if (deleteItems == null) {
      deleteItems = new ArrayList<String>();
    }
    adapter.showDelete();
    delete.setVisibility(View.VISIBLE);
  }

  /**
   * 非编辑模式
   */
  public void hideDelete() {
    adapter.hideDelete();
    delete.setVisibility(View.GONE);
  }

  @Override public void onItemClick(RecyclerView.ViewHolder holder, View convertView, int position) {
    super.onItemClick(holder, convertView, position);
    // In edit mode a click toggles the row's delete flag and its id in deleteItems, then redraws.
    if (adapter.isShowDelete()) {
      if (arrayList.get(position).isDelete()) {
        deleteItems.remove(arrayList.get(position).getId());
        arrayList.get(position).setDelete(false);
      } else {
        deleteItems.add(arrayList.get(position).getId());
        arrayList.get(position).setDelete(true);
      }
      notifyDataSetChanged();
    } else {//商品详情
      // The detail screen is opened with the product id, not the collection record's id.
      UISkipUtils.startCommodityDetailActivity(getActivity(), arrayList.get(position).getProductId());
    }
  }

  @OnClick({ R.id.delete }) public void onClick() {
    // Flagged row ids are joined by commas in list order. For example, ids 3 and 8 give "3,8". An
    // empty result shows "未选择" and sends nothing.
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < arrayList.size(); ++i) {
      if (arrayList.get(i).isDelete()) {
        if (!TextUtils.isEmpty(builder.toString())) {
          builder.append(",");
        }
        builder.append(arrayList.get(i).getId());
      }
    }
    if (TextUtils.isEmpty(builder.toString())) {
      ToastUtils.showToast("未选择");
    } else {
      goodsDeleteCollectionRequest.setIds(builder.toString());
      goodsDeleteCollectionRequest.executePost();
    }
  }

  @Override public void onStart(BaseResponse response) {
    if (response.getRequestType() == 1) {
      progressDialog.show();
    }
  }

  @Override public void onFailure(BaseResponse response) {
    // Any failure stops the refresh indicator, closes the delete dialog if it is open and shows
    // the error message.
    stopRefresh();
    // A failed load-more steps the page back so the same page is requested again.
    if (response.getRequestType() == 0 && response.isLoadMore()) {
      goodCollectListRequest.setPage(goodCollectListRequest.getPage() - 1);
    }
    if(progressDialog.isShowing()){
      progressDialog.dismiss();
    }
    Toast.makeText(getContext(), response.getError_msg(), Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(BaseResponse response) {
    stopRefresh();
    switch (response.getRequestType()) {
      case 0://商品列表
        // 下拉刷新 // 上拉加载
        if (!response.isLoadMore()) {
          arrayList.clear();
        }
        // Rows are appended. A refresh has already cleared the list, so page 1 replaces it and
        // later pages extend it.
        arrayList.addAll((Collection<GoodsCollectionInfo>) response.getData());
        notifyDataSetChanged();
        break;
      case 1://删除
        progressDialog.dismiss();
        ToastUtils.showToast("删除成功");
        // After a delete, the list reloads from page 1 and the host, if attached, ends edit mode
        // on all tabs.
        onRefresh();
        BroadNotifyUtils.sendReceiver(9, null);
        if (mListener != null) {
          mListener.onDeleteComplete();
        }
        break;
    }
  }

  /**
   * Implemented by the host activity to reset its shared edit mode after a delete succeeds.
   */
  public interface OnDeleteCompleteListener {
    void onDeleteComplete();
  }
}
