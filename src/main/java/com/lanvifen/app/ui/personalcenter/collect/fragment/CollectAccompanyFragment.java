/*
 * Shows the user's collected companion teachers as a paged, pull-to-refresh list and lets them
 * delete entries in edit mode. Two requests report to this fragment as their one listener and are
 * told apart by request type: 0 for the list, 1 for delete. The host calls showDelete and
 * hideDelete. In edit mode a click toggles a row's delete flag, and the delete button sends the
 * flagged ids. Outside edit mode a click opens the teacher's detail screen. A successful delete
 * reloads page 1, sends a broadcast through BroadNotifyUtils and calls the host's
 * onDeleteComplete.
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
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.data.personcenter.TeacherCollectionInfo;
import com.lanvifen.app.api.http.request.personalcenter.TeacherCollectionListRequest;
import com.lanvifen.app.api.http.request.personalcenter.TeacherDeleteCollectionRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.CollectAccompanyAdapter;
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
 * 收藏 -陪伴师
 */
public class CollectAccompanyFragment extends BaseSwipeMoreTableFragment<TeacherCollectionInfo> implements OnResponseListener {
  /**
   * 删除按钮
   */
  @BindView(R.id.delete)
  TextView delete;
  /**
   * 收藏——陪伴师接口
   */
  private TeacherCollectionListRequest teacherCollectionListRequest;
  /**
   * 删除接口
   */
  private TeacherDeleteCollectionRequest teacherDeleteCollectionRequest;
  /**
   * 数据适配器
   */
  private CollectAccompanyAdapter adapter;
  /**
   * 菊花
   */
  private DelayLoadDialog progressDialog;
  /**
   * 删除的id
   */
  private List<String> deleteItems;
  /**
   * 回调
   */
  private OnDeleteCompleteListener mListener;

  /**
   * The adapter wraps the base class's arrayList, so any change to arrayList shows after
   * notifyDataSetChanged. The requests and the dialog only exist from this point on.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new CollectAccompanyAdapter(getContext(), arrayList);
    bindRefreshLayout(R.id.refresh_layout);
    bindSwipeMoreRecycler(R.id.recycler_view, adapter);

    teacherCollectionListRequest = new TeacherCollectionListRequest();
    teacherCollectionListRequest.setOnResponseListener(this);
    // Type 0 marks list responses. onStart, onSuccess and onFailure switch on it, because both
    // requests report to this same listener.
    teacherCollectionListRequest.setRequestType(0);

    teacherDeleteCollectionRequest = new TeacherDeleteCollectionRequest();
    teacherDeleteCollectionRequest.setOnResponseListener(this);
    // Type 1 marks delete responses, and only these show the progress dialog.
    teacherDeleteCollectionRequest.setRequestType(1);

    progressDialog = new DelayLoadDialog(getContext());
    progressDialog.setMessage("正在删除...");
    progressDialog.setCanceledOnTouchOutside(false);
  }

  @Override public void onResume() {
    super.onResume();
    // Every return to the foreground starts a refresh of the list.
    startRefresh(true);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_collect_accompany;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement OnDeleteCompleteListener, or attaching fails with a
    // RuntimeException. The goods tab only logs a warning in the same case.
    if (context instanceof OnDeleteCompleteListener) {
      mListener = (OnDeleteCompleteListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override public void loadMore() {
    // The page is advanced before the request is sent, and onFailure steps it back if the
    // load-more fails. Example: page 2 becomes 3, the request fails, and the page returns to 2.
    teacherCollectionListRequest.setPage(teacherCollectionListRequest.getPage() + 1);
    teacherCollectionListRequest.setLoadMore(true);
    teacherCollectionListRequest.executePost();
  }

  @Override public void onItemLongClick(RecyclerView.ViewHolder holder, View convertView, int position) {
    super.onItemLongClick(holder, convertView, position);
    // A long-press does nothing more, as on the other collection tabs (it used to open the shop
    // product screen with this teacher-collection id).
  }

  @Override public void onRefresh() {
    // A refresh returns to page 1 and clears the load-more mark, so onSuccess empties the list
    // before adding rows.
    teacherCollectionListRequest.setPage(1);
    teacherCollectionListRequest.setLoadMore(false);
    teacherCollectionListRequest.executePost();
  }

  /**
   * 编辑模式
   */
  public void showDelete() {
    // The selection list is created on the first entry to edit mode and kept for later entries.
    if (deleteItems == null) {
      deleteItems = new ArrayList<String>();
    }
    adapter.showDelete();
    delete.setVisibility(View.VISIBLE);
  }

  /**
   * 隐藏编辑状态
   */
  public void hideDelete() {
    adapter.hideDelete();
    delete.setVisibility(View.GONE);
  }

  @Override public void onItemClick(RecyclerView.ViewHolder holder, View convertView, int position) {
    super.onItemClick(holder, convertView, position);
    // In edit mode a click toggles the row. A flagged row is unflagged and its id removed from
    // deleteItems. An unflagged row is flagged and its id added. notifyDataSetChanged then redraws
    // the mark.
    if (adapter.isShowDelete()) {
      if (arrayList.get(position).isDelete()) {
        deleteItems.remove(arrayList.get(position).getId());
        arrayList.get(position).setDelete(false);
      } else {
        deleteItems.add(arrayList.get(position).getId());
        arrayList.get(position).setDelete(true);
      }
      notifyDataSetChanged();
    } else {//陪伴师详情
      // The detail screen gets an AccomUserIteminfo copied from the collected record. Its id is
      // the teacher id rather than the collection id, and isCollect is set to 1 since the teacher
      // comes from the collection.
      TeacherCollectionInfo info = arrayList.get(position);
      AccomUserIteminfo sendInfo = new AccomUserIteminfo();
      logger.test_i("id  :  ", info.getId());
      sendInfo.setId(info.getTeacherId());
      sendInfo.setCounts(info.getCounts());
      sendInfo.setDistance(info.getDistance());
      sendInfo.setItemName(info.getTeacherName());
      sendInfo.setLogoPath(info.getLogoPath());
      sendInfo.setSex(info.getSex());
      sendInfo.setTeacherLevel(info.getStar());
      sendInfo.setTagvalue(info.getItemTheme());
      sendInfo.setIsCollect(1);
      UISkipUtils.startAccomDetailsActivity(getActivity(), sendInfo);
    }
  }

  @OnClick({ R.id.delete }) public void onClick() {
    // Ids of flagged rows are joined by commas in list order. For example, flagged rows with ids 5
    // and 9 give "5,9". If no row is flagged, "未选择" is shown and no request is sent.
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
      teacherDeleteCollectionRequest.setIds(builder.toString());
      teacherDeleteCollectionRequest.executePost();
    }
  }

  @Override public void onStart(BaseResponse response) {
    if (response.getRequestType() == 1) {
      progressDialog.show();
    }
  }

  /**
   * Any failure stops the refresh indicator, closes the delete dialog if it is open and shows the
   * response's error message.
   */
  @Override public void onFailure(BaseResponse response) {
    stopRefresh();
    // Undoes loadMore's page step, so the next load-more asks for the same page again.
    if (response.getRequestType() == 0 && response.isLoadMore()) {
      teacherCollectionListRequest.setPage(teacherCollectionListRequest.getPage() - 1);
    }
    if(progressDialog.isShowing()){
      progressDialog.dismiss();
    }
    Toast.makeText(getContext(), response.getError_msg(), Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(BaseResponse response) {
    stopRefresh();
    switch (response.getRequestType()) {
      case 0://陪伴师列表
        // 下拉刷新 // 上拉加载
        if (!response.isLoadMore()) {
          arrayList.clear();
        }
        // Rows are appended. A refresh has already cleared the list, so page 1 replaces the list
        // and later pages extend it.
        arrayList.addAll((Collection<TeacherCollectionInfo>) response.getData());
        notifyDataSetChanged();
        break;
      case 1://删除
        progressDialog.dismiss();
        ToastUtils.showToast("删除成功");
        // After a delete, the list reloads from page 1 and the host leaves edit mode on all tabs.
        // mListener is null after onDetach, hence the check.
        onRefresh();
        BroadNotifyUtils.sendReceiver(9, null);
        if (mListener != null) {
          mListener.onDeleteComplete();
        }
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Implemented by the host activity to reset its shared edit mode after a delete succeeds.
   */
  public interface OnDeleteCompleteListener {
    void onDeleteComplete();
  }
}
