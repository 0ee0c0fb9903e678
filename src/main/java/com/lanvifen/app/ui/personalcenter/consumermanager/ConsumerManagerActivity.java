/*
 * Shows a searchable, paged list of clients. onCreate binds the refresh layout and the recycler to
 * the inherited arrayList, wires the search box, and starts the first refresh. A single
 * ClientListRequest holds the page number, the load-more flag and the search text, so onRefresh,
 * loadMore and both search paths change it before posting. Results come back through onSuccess,
 * which replaces the list on a refresh and appends on a load more, and through onFailure, which
 * undoes a failed page step. Tapping a row opens ConsumerOrderRecordActivity for that client.
 */
package com.lanvifen.app.ui.personalcenter.consumermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ClientListInfo;
import com.lanvifen.app.api.http.request.personalcenter.ClientListRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.ConsumerManagerAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class ConsumerManagerActivity extends BaseSwipeMoreTableActivity<ClientListInfo> implements BaseRecyclerAdapter.OnItemClickListener, OnResponseListener, View.OnKeyListener {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * The same request is reused for every page, and its page counter is the only record of how
     * far the list has loaded, so it must live as long as the activity.
     */
    private ClientListRequest request = new ClientListRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_manager);

        navigationView.setTitle("客户管理");

        bindRefreshLayout(R.id.refresh_layout);
        // The adapter wraps arrayList itself, so onSuccess edits that list in place and then calls
        // notifyDataSetChanged instead of handing the adapter new data.
        bindSwipeMoreRecycler(R.id.recycler_view, new ConsumerManagerAdapter(this, arrayList));
        InitViewClick();

        // The listener is set before startRefresh so that the first page's response reaches
        // onSuccess.
        request.setOnResponseListener(this);
        startRefresh(true);
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Steps to the next page, for example from page 2 to page 3; if that post fails, onFailure
        // steps back to 2.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with load-more off, which is what makes onSuccess
        // clear the list before adding.
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    /**
     * item 点击
     *
     * @param parent
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder parent, View view, int position) {
        Intent intent = new Intent(this, ConsumerOrderRecordActivity.class);
        ClientListInfo infor=arrayList.get(position);
        intent.putExtra("realName", infor.getRealName());
        intent.putExtra("userName", infor.getUserName());
        // ConsumerOrderRecordActivity reads this extra with getIntExtra and falls back to 0 when
        // it is absent.
        intent.putExtra("id", infor.getId());
        intent.putExtra("logoPath", infor.getLogoPath());
        startActivity(intent);
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed load more moved the page forward, and the page > 1 check keeps the counter
        // from going below 1.
        if (response.isLoadMore() && request.getPage() > 1) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        // A response with null data leaves the current list unchanged.
        if (response.getData() != null) {
            if (!response.isLoadMore()) {
                arrayList.clear();
            }
            arrayList.addAll((Collection<ClientListInfo>) response.getData());
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 监听键盘中的搜索按钮
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 收起键盘
            KeyboardUtils.hideInputSoft(this, v);
            // On key-down of Enter, re-runs the list with the box's current text as the search
            // parameter.
            request.setParam(getViewStr(etSearch));
            startRefresh();
        }
        // Returning false does not consume the event, so the EditText still handles the key
        // itself.
        return false;
    }

    /**
     * 页面控件的点击事件,搜索
     */
    private void InitViewClick() {

        etSearch.setOnKeyListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including clearing the box, trims the text into the request and
                // refreshes, so the results follow each keystroke.
                request.setParam(s.toString().trim());
                startRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
