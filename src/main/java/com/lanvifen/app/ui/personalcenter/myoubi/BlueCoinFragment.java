/*
 * Shows a paged list of blue-coin records, with a header that displays the balance passed in as
 * "count". onViewCreated wires the refresh layout, the recycler and the request, and registers
 * this fragment as the request's listener. onRefresh asks for page 1 and replaces the list;
 * loadMore asks for the next page and appends to it. Results come back through onSuccess or
 * onFailure.
 */
package com.lanvifen.app.ui.personalcenter.myoubi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserCurrencyListInfo;
import com.lanvifen.app.api.http.request.personalcenter.UserCurrencyListRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.BlueCionRecordAdapter;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.utils.ToastUtils;

import java.util.Collection;

public class BlueCoinFragment extends BaseSwipeMoreTableFragment<UserCurrencyListInfo> implements OnResponseListener {

    private TextView coinNumber;
    private UserCurrencyListRequest userCurrencyListRequest;
    private View headView;

    /**
     * The count is stored in the arguments bundle, so it is still there when the fragment is
     * recreated; onViewCreated reads it back.
     */
    public static BlueCoinFragment newInstance(String count) {
        BlueCoinFragment fragment = new BlueCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("count",count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blue_coin;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing or empty count skips all setup, leaving the list, the header and the request
        // unset.
        if (!TextUtils.isEmpty(getArguments().getString("count"))){

            bindRefreshLayout(R.id.refresh_layout);
            bindSwipeMoreRecycler(R.id.recycler_view, new BlueCionRecordAdapter(getContext(), arrayList));
            setLimitSizeLoadMore(7);
            // The header is inflated without a parent and only attached to the list in onSuccess.
            headView = LayoutInflater.from(getContext()).inflate(R.layout.head_blue_coin, null);
            coinNumber = (TextView) headView.findViewById(R.id.coin_number);
            // The balance text is the raw count string with the coin unit appended after it.
            coinNumber.setText(getArguments().getString("count")+"蓝币");
            userCurrencyListRequest = new UserCurrencyListRequest();
            userCurrencyListRequest.setOnResponseListener(this);
            startRefresh(true);
        }
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request is sent, and onFailure steps it back: on page 3,
        // a load-more asks for page 4, and a failure resets it to 3.
        userCurrencyListRequest.setLoadMore(true);
        userCurrencyListRequest.setPage(userCurrencyListRequest.getPage() + 1);
        userCurrencyListRequest.executePost();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and marks the request as not load-more, so a
        // successful response replaces the list instead of appending.
        userCurrencyListRequest.setLoadMore(false);
        userCurrencyListRequest.setPage(1);
        userCurrencyListRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // On failure the list is left as it was. The spinner stops, a failed load-more steps the
        // page back, and the server's message is shown.
        stopRefresh();
        if (response.isLoadMore()) {
            userCurrencyListRequest.setPage(userCurrencyListRequest.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();

        addHeadView(headView);
        // Only a refresh response clears the old rows; a load-more response keeps them and adds
        // the new page after them.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        // The response data is treated as a raw collection and assumed to hold
        // UserCurrencyListInfo items.
        arrayList.addAll((Collection) response.getData());
        notifyDataSetChanged();
    }
}
