/*
 * Lets the user search live sessions by name and open the chosen one. Typing or pressing Enter
 * stores the keyword and calls startRefresh, which leads to onRefresh posting page 1 of the
 * search. loadMore reposts with the same keyword and whatever page onSuccess last stored. Both
 * onSuccess and onFailure stop the refresh indicator, and onSuccess replaces or extends the shared
 * arrayList that the adapter displays.
 */
package com.lanvifen.app.ui.course.direct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.http.request.directseed.DirectSeedListReqeust;
import com.lanvifen.app.ui.itemadapter.direct.DirectSeedListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class SeedSearchActivity extends BaseSwipeMoreTableActivity<DirectSeedListInfo> implements View.OnKeyListener, OnResponseListener {

    @BindView(R.id.search_et)
    EditText edt;

    /**
     * One request object serves every query, so its page number carries over between refresh and
     * load-more calls.
     */
    private DirectSeedListReqeust reqeust = new DirectSeedListReqeust();
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seed_search);
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new DirectSeedListAdapter(this, arrayList));
        // Registered before any refresh can start, so every response reaches this activity.
        reqeust.setOnResponseListener(this);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke, including a deletion, starts a new page-1 search with the
                // trimmed text.
                keyword = s.toString().trim();
                startRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // Enter also hides the soft keyboard and re-runs the search.
            KeyboardUtils.hideInputSoft(this, v);
            keyword = getViewStr(edt);
            startRefresh();
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles Enter
        // itself.
        return false;
    }

    @OnClick(R.id.cancel_textview)
    public void onClick(View view) {
        // With text present, the cancel button only clears the field, which fires onTextChanged
        // and so starts a new search. A tap on an empty field hides the keyboard and closes the
        // screen.
        if (TextUtils.isEmpty(getViewStr(edt))) {
            KeyboardUtils.hideInputSoft(this, view);
            finish();
        } else {
            edt.setText("");
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        super.onItemClick(holder, v, position);
        DirectSeedListInfo info = arrayList.get(position);
        // A live state other than 0 or 1 makes the tap do nothing. For state 1 the player opens
        // only when buy state is 1; otherwise the detail page opens, as it does for state 0.
        switch (info.getLiveState()) {
            case 0://预告
                UISkipUtils.startDirectSeedDetailsActivity(this, info);
                break;
            case 1://直播
                if (info.getBuyState() == 1) {
                    UISkipUtils.startDirectSeedingActivity(this, info.getId(), info.getPlayUrl(), info.getRoomId(), info.getItemName());
                } else {
                    UISkipUtils.startDirectSeedDetailsActivity(this, info);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        reqeust.setItemName(keyword);
        reqeust.setLoadMore(false);
        // Resetting to page 1 matters because earlier load-more responses may have advanced the
        // page.
        reqeust.setPage(1);
        reqeust.executePost();
    }

    @Override
    public void loadMore() {
        reqeust.setItemName(keyword);
        reqeust.setLoadMore(true);
        // No page is set here; it relies on onSuccess having stored the next one. Example: a
        // refresh loads page 1 and stores 2, this call fetches page 2, and its success stores 3.
        reqeust.executePost();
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
        // A response with null data leaves the list untouched, so a refresh does not clear it in
        // this case.
        if (response.getData() != null) {
            List<DirectSeedListInfo> lists = (List<DirectSeedListInfo>) response.getData();
            // A refresh clears the list first, so a keyword with no match shows none. An empty page
            // leaves the page counter unchanged.
            if (!response.isLoadMore())
                arrayList.clear();
            if (lists == null || lists.size() == 0) {
                notifyDataSetChanged();
                return;
            }
            // After a refresh the next page is 2, since page 1 was just loaded; after a load more
            // the counter grows by one.
            reqeust.setPage(response.isLoadMore() ? reqeust.getPage() + 1 : 2);
            arrayList.addAll(lists);
            notifyDataSetChanged();
        }
    }
}
