/*
 * Shows the user's receipt addresses in a refreshable swipe list and keeps it in step with the
 * server. Every reload posts the same ReceiptAddressRequest, and its success callback replaces the
 * whole list. Reloads happen on open, on pull-to-refresh, on the adapter's refresh broadcast after
 * a delete or default change, and on return from any started activity. When opened with a nonzero
 * "type" extra it acts as a picker and returns the tapped address to the caller.
 */
package com.lanvifen.app.ui.personalcenter.setting.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.http.request.personalcenter.ReceiptAddressRequest;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

public class ReceiptAddressActivity extends BaseSwipeTableActivity<ReceiptAddressInfo> implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * 0, the default when the extra is absent, means plain browsing; any other value makes a row
     * tap return that address and close the screen.
     */
    private int type;
    private ReceiptAddressRequest request = new ReceiptAddressRequest();

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        switch (receiverType) {
            // address list changed
            case NotifyContaces.NOTIFY_REFRESH_DATA:
                // The adapter sends this after a delete or a default-address save succeeds, so the
                // list always reflects the server.
                startRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_address);
        // Registered here and removed in onDestroy, so refresh broadcasts are handled only while
        // this screen exists.
        BroadNotifyUtils.addReceiver(this);
        navigationView.setTitle("收货地址");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new ReceiptAddressAdapter(this, arrayList));
        request.setOnResponseListener(this);
        type = getIntent().getIntExtra("type", 0);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        if (type != 0) {
            Intent in = new Intent();
            in.putExtra("ReceiptAddressInfo", arrayList.get(position));
            // The caller receives result code 66 with the address under the "ReceiptAddressInfo"
            // extra; in browsing mode the tap is left to the base class alone.
            setResult(66, in);
            finish();
        }
    }

    @OnClick({R.id.add_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                UISkipUtils.startAddAdressActivity(this,null);
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
        stopRefresh();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        arrayList.clear();
        // Assumes the response data is a List of ReceiptAddressInfo; the list is cleared first, so
        // each success fully replaces the rows rather than appending to them.
        arrayList.addAll((List<ReceiptAddressInfo>) response.getData());
        notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returned activity whatever its codes, for example after an address was
        // added or edited.
        startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }
}
