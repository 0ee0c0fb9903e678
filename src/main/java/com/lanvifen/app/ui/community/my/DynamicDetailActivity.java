/*
 * Shows one notice or post with its paged comments and lets the user comment, like or unlike,
 * report, delete and copy the text. The post arrives as the "info" parcelable. Row 0 of arrayList
 * is a placeholder, headerInfo, so the adapter can draw the post above the comment rows, and every
 * list rebuild keeps it first. Three request objects share this activity as listener. Each call
 * sets a request type (1 list, 2 comment, 3 like, 4 report, 5 delete, 6 unlike) so that onStart,
 * onFailure and onSuccess can tell replies apart.
 */
package com.lanvifen.app.ui.community.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityContentListInfo;
import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
import com.lanvifen.app.api.http.request.community.CommunityContentListRequest;
import com.lanvifen.app.api.http.request.community.OperatorRequest;
import com.lanvifen.app.api.http.request.community.SavePointRequest;
import com.lanvifen.app.ui.itemadapter.community.DynaminDetailAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.widget.DynamicDetailPop;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.Collection;

/**
 * 动态、公告详情
 * （传入 position 位置以及 type，HotDynamic 为热门，用于点赞后通知列表刷新）
 */
public class DynamicDetailActivity extends BaseSwipeMoreTableActivity<CommunityContentListInfo>
        implements View.OnClickListener, DynamicDetailPop.OnItemClickListener, OnResponseListener, DynaminDetailAdapter.OnDynamicDetailListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.like_number)
    TextView likeNumber;
    @BindView(R.id.activity_dynamic_detail)
    View activityDynamicDetail;

    private NoticeOrDynamicInfo info;// 公告或者动态实体
    private int position;
    private String type;
    private DynaminDetailAdapter adapter;
    private DynamicDetailPop popupWindow;
    private CommunityContentListInfo headerInfo;
    private CommunityContentListRequest request;
    private OperatorRequest operatorRequest;
    private SavePointRequest savePointRequest;
    private DelayLoadDialog progressDialog;
    private String deleteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "info" extra the activity finishes before setting a layout, and none of the
        // setup below runs.
        if (getIntent().getParcelableExtra("info") == null) {
            finish();
        } else {
            setContentView(R.layout.activity_dynamic_detail);
            info = getIntent().getParcelableExtra("info");
            // position defaults to 0 and is used only in the like broadcasts.
            position = getIntent().getIntExtra("position", 0);
            type = getIntent().getStringExtra("type");

            navigationView.setTitle("正文内容");
            navigationView.setImageBtn(R.mipmap.icon_function_keys, this);
            bindRefreshLayout(R.id.refresh_layout);
            headerInfo = new CommunityContentListInfo();
            // The placeholder is added before the adapter is built, so position 0 is the header
            // from the start.
            arrayList.add(headerInfo);
            adapter = new DynaminDetailAdapter(this, arrayList, info);
            adapter.setOnDynamicDetailListener(this);
            bindSwipeMoreRecycler(R.id.recycler_view, adapter);
            adapter.setOnItemLongClickListener(this);// 长按列表项
            popupWindow = new DynamicDetailPop(this);
            popupWindow.setListener(this);// 弹窗弹出事件
            comment.setOnKeyListener(onKeyListener);
            request = new CommunityContentListRequest();
            request.setOnResponseListener(this);
            // Type 1 marks list replies; the other requests set their own type before each call.
            request.setRequestType(1);
            operatorRequest = new OperatorRequest();
            operatorRequest.setOnResponseListener(this);
            savePointRequest = new SavePointRequest();
            savePointRequest.setOnResponseListener(this);
            progressDialog = new DelayLoadDialog(this);
            // The dialog is non-cancelable, so the user waits out each write request; onSuccess
            // dismisses it for types 2 to 6, and onFailure dismisses it if it is showing.
            progressDialog.setCancelable(false);
            initData();
            startRefresh(true);// 页面请求列表数据
        }
    }

    /**
     * 设置初始化点赞商值
     */
    private void initData() {
        // Counts above 99 show as "99+": 120 gives "99+", and 42 gives "42".
        likeNumber.setText(String.valueOf(info.getLikes() > 99 ? "99+" : info.getLikes()));
    }

    @Override
    public void loadMore() {
        request.setLoadMore(true);
        request.setId(info.getId());
        // The page is kept as a string, so it is parsed, incremented and stored back, turning "2"
        // into "3"; onFailure undoes this step when a load-more fails.
        request.setPage(String.valueOf(Integer.parseInt(String.valueOf(request.getPage())) + 1));
        request.executePost();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        request.setId(info.getId());
        // A refresh always restarts at page 1, and since isLoadMore is false, onSuccess clears the
        // list first.
        request.setPage("1");
        request.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
    }

    /**
     * 长按列表项，显示弹窗
     */
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemLongClick(viewHolder, view, position);
        // Row 0 is the post itself, so copy is offered and the post id is used; other rows are
        // comments and hand over their own uid and id. deleteCom stays false here, unlike in the
        // title-bar menu.
        if (position == 0) {
            popupWindow.setVisibleCopyPage(true);
            popupWindow.setId(info.getId());
            popupWindow.setDeleteCom(false);
        } else {
            popupWindow.setVisible(arrayList.get(position).getUid());
            popupWindow.setId(arrayList.get(position).getId());
            popupWindow.setVisibleCopyPage(false);
            popupWindow.setDeleteCom(false);
        }
        popupWindow.showPopup(activityDynamicDetail, Gravity.BOTTOM);
    }

    @Override
    public void onItemClick(int type, String id, boolean isDeleteCom) {
        switch (type) {
            case 1: // 举报
                operatorRequest.setType(1);
                operatorRequest.setRequestType(4);
                operatorRequest.setId(id);
                operatorRequest.executePost();
                break;
            case 2: // 删除
                if (isDeleteCom) {
                    // setDeleteCom(true) is called only from the title-bar button, which targets
                    // the post, and that case sends operator type 4; the other case sends 2.
                    operatorRequest.setType(4);
                } else {
                    operatorRequest.setType(2);
                }
                // deleteId is kept so the delete reply can tell whether the post or a comment was
                // removed.
                this.deleteId = id;
                operatorRequest.setRequestType(5);
                operatorRequest.setId(id);
                operatorRequest.executePost();
                break;
            case 3: // 复制到剪切板
                if (info != null && !TextUtils.isEmpty(info.getContent())) {
                    // This always copies the post text, whichever row opened the popup.
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", info.getContent());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("已复制到粘贴板");
                } else {
                    ToastUtils.showToast("复制内容不存在！！");
                }
                break;
        }
    }

    // 发表评论
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean isCode = false;
            // Only the key-down half of Enter sends, so one press posts once. Enter is consumed
            // even when the box is empty, while other keys return false and reach the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                if (TextUtils.isEmpty(comment.getText())) {
                    ToastUtils.showToast("请输入评论！");
                } else {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    operatorRequest.setType(3);
                    operatorRequest.setId(info.getId());
                    operatorRequest.setContent(comment.getText().toString().trim());
                    operatorRequest.setRequestType(2);
                    operatorRequest.executePost();
                }
                isCode = true;
            }
            return isCode;
        }
    };

    @Override
    public void onStart(BaseResponse response) {
        // List loads (type 1) show no dialog and leave progress to the refresh layout; types 3 and
        // 6 share one message.
        if (response.getRequestType() == 2) {
            progressDialog.setMessage("发布评论中...");
            progressDialog.show();
        }
        if (response.getRequestType() == 3 || response.getRequestType() == 6) {
            progressDialog.setMessage("请稍候...");
            progressDialog.show();
        }
        if (response.getRequestType() == 4) {
            progressDialog.setMessage("正在举报...");
            progressDialog.show();
        }
        if (response.getRequestType() == 5) {
            progressDialog.setMessage("正在删除...");
            progressDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed load-more rolls the page back, so the next loadMore retries the same page:
        // "3" goes back to "2".
        if (response.getRequestType() == 1 && response.isLoadMore()) {
            request.setPage(String.valueOf(Integer.parseInt(request.getPage()) - 1));
        }
        ToastUtils.showToast(response.getError_msg());
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        switch (response.getRequestType()) {
            case 1: // 请求评论列表数据
                // A refresh rebuilds from scratch and re-adds the header first; a load-more
                // appends after the existing rows.
                if (!response.isLoadMore()) {
                    arrayList.clear();
                    arrayList.add(headerInfo);
                }
                // The reply data is cast to a collection of comment rows.
                arrayList.addAll((Collection<? extends CommunityContentListInfo>) response.getData());
                notifyDataSetChanged();
                break;
            case 2: // 发表评论
                progressDialog.dismiss();
                ToastUtils.showToast("评论成功！！");
                comment.setText("");
                // commentCounts is a string, so it is parsed and rewritten: "5" becomes "6".
                info.setCommentCounts(String.valueOf(Integer.parseInt(info.getCommentCounts()) + 1));// 添加一条评论后，评论数量+1
                notifyDataSetChanged();// 评论成功后刷新顶部
                // A full reload from page 1 follows, so the new comment appears in the list.
                startRefresh();// 刷新评论列表
                break;
            case 3: // 已点赞
                progressDialog.dismiss();
                // getLikes is numeric but setLikes takes a string, so the sum is converted back: 7
                // becomes "8".
                info.setLikes(String.valueOf(info.getLikes() + 1));
                info.setIsPoint(1);
                ToastUtils.showToast("已点赞！！");
                // initData updates the like label, and notifyDataSetChanged redraws the header
                // row.
                initData();
                notifyDataSetChanged();
                Bundle bundleLike = new Bundle();
                bundleLike.putInt("position", position);
                bundleLike.putString("type", type);
                bundleLike.putBoolean("isLike", true);
                // Tells the originating list to update the row at position:
                // NOTIFY_HOT_DYNAMIC_APPRECIATE for HotDynamic, 12 otherwise.
                if ("HotDynamic".equals(type)) {
                    BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_HOT_DYNAMIC_APPRECIATE, bundleLike);
                } else {
                    BroadNotifyUtils.sendReceiver(12, bundleLike);
                }
                break;
            case 4: // 已举报
                progressDialog.dismiss();
                ToastUtils.showToast("已举报！！");
                break;
            case 5:
                progressDialog.dismiss();
                // Equal ids mean the post itself was deleted, so RESULT_OK goes to the caller and
                // the screen closes. Otherwise a comment was removed, the count drops ("5" to "4")
                // and the list reloads.
                if (deleteId.equals(info.getId())) {
                    ToastUtils.showToast("已删除");
                    setResult(RESULT_OK);
                    finish();
                } else {// 删除评论
                    progressDialog.dismiss();
                    ToastUtils.showToast("已删除");
                    info.setCommentCounts(String.valueOf(Integer.parseInt(info.getCommentCounts()) - 1));// 删除一条评论后，评论数量-1
                    notifyDataSetChanged();
                    startRefresh();
                }
                break;
            case 6:
                progressDialog.dismiss();
                // This mirrors the like case: likes drops by one (8 becomes "7") and isPoint goes
                // back to 0.
                info.setLikes(String.valueOf(info.getLikes() - 1));
                info.setIsPoint(0);
                ToastUtils.showToast("已取消点赞");
                initData();
                notifyDataSetChanged();
                Bundle bundleLikes = new Bundle();
                bundleLikes.putInt("position", position);
                bundleLikes.putString("type", type);
                bundleLikes.putBoolean("isLike", false);
                // Like the like case: NOTIFY_HOT_DYNAMIC_APPRECIATE for HotDynamic, 12 otherwise.
                BroadNotifyUtils.sendReceiver("HotDynamic".equals(type) ? NotifyContaces.NOTIFY_HOT_DYNAMIC_APPRECIATE : 12, bundleLikes);
                break;
        }
    }

    @Override
    @OnClick({R.id.like, R.id.right_ibtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like:
                // isPoint 0 means not yet liked, so this sends type "1" tagged as request 3;
                // otherwise it sends "0" tagged as request 6, and onSuccess applies the matching
                // count change.
                if (info.getIsPoint() == 0) {
                    savePointRequest.setType("1");
                    savePointRequest.setRequestType(3);
                } else {
                    savePointRequest.setType("0");
                    savePointRequest.setRequestType(6);
                }
                savePointRequest.setId(info.getId());
                savePointRequest.executePost();
                break;
            case R.id.right_ibtn:
                // The title-bar menu always targets the post: its uid and id, no copy entry, and
                // deleteCom true, so a delete uses operator type 4.
                popupWindow.setVisible(info.getUid());
                popupWindow.setVisibleCopyPage(false);
                popupWindow.setId(info.getId());
                popupWindow.setDeleteCom(true);
                popupWindow.showPopup(activityDynamicDetail, Gravity.BOTTOM);
                break;
        }
    }

    @Override
    public void onClickModel(View view) {
        // This is the same like toggle as the like button, reached through the adapter's
        // OnDynamicDetailListener callback.
        if (info.getIsPoint() == 0) {
            savePointRequest.setType("1");
            savePointRequest.setRequestType(3);
        } else {
            savePointRequest.setType("0");
            savePointRequest.setRequestType(6);
        }
        savePointRequest.setId(info.getId());
        savePointRequest.executePost();
    }
}
