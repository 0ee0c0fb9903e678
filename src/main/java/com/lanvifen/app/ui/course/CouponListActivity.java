/*
 * Lists the coupons for the record named by the intent extras "id" and "recordType", lets the user
 * bind a new coupon by typed or scanned number, and returns a tapped coupon to the caller. Two
 * request objects share this activity as their response listener. The list request is posted from
 * onRefresh, and its success replaces the adapter's data. The bind request is tagged with request
 * type 1, shows a loading dialog when it starts, and on success clears the input and refreshes the
 * list. Both requests are configured in onCreate before startRefresh is called.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CouponInfo;
import com.lanvifen.app.api.http.request.course.BindCouponRequest;
import com.lanvifen.app.api.http.request.course.CouponListRequest;
import com.lanvifen.app.ui.course.scan.ScanActivity;
import com.lanvifen.app.ui.itemadapter.course.CouponAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.base.adapter.BaseRecyclerAdapter;
import com.lorvatia.library.base.adapter.BaseSpaceItemDecoration;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.List;

/**
 * 抵扣券列表界面
 */
public class CouponListActivity extends BaseSwipeTableActivity<CouponInfo> implements OnResponseListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.qr_edt)
    EditText edtQr;

    /**
     * Reused for every refresh, so the id and recordType set in onCreate apply to every reload.
     */
    private CouponListRequest request = new CouponListRequest();

    /**
     * Reused for every bind, and only the coupon number changes between posts. Its request type 1
     * is what sends its callbacks to the dialog and bind branches.
     */
    private BindCouponRequest bindRequest = new BindCouponRequest();

    /**
     * Read from the intent with 0 as the default if the extra is missing, then copied into both
     * requests.
     */
    private int recordType;

    private String id;

    /**
     * Shown only when the bind request starts, and dismissed on bind success or on any failure.
     */
    private DelayLoadDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        id = getIntent().getStringExtra("id");
        recordType = getIntent().getIntExtra("recordType", 0);
        navigationView.setTitle("使用课程抵扣券");
        navigationView.setImageLeftBtn(R.mipmap.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideInputSoft(CouponListActivity.this, v);
                finish();
            }
        });
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new CouponAdapter(this, arrayList));
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 10));
        // Configuration must be complete before the first refresh below, because onRefresh posts
        // this request as it stands.
        request.setRecordType(recordType);
        request.setId(id);
        request.setOnResponseListener(this);

        bindRequest.setRecordType(recordType);
        bindRequest.setId(id);
        bindRequest.setRequestType(1);
        bindRequest.setOnResponseListener(this);
        loadDialog = new DelayLoadDialog(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    @OnClick({R.id.qr_iv, R.id.enter_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qr_iv:
                UISkipUtils.startScanActivity(this);
                break;
            case R.id.enter_btn:
                // An empty entry only shows a toast, and no bind request is sent.
                String edtCoupon = getViewStr(edtQr);
                if (TextUtils.isEmpty(edtCoupon)) {
                    ToastUtils.showToast("请输入抵扣券编号！！");
                } else {
                    bindRequest.setCouponNo(edtCoupon);
                    bindRequest.executePost();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the bind request shows the dialog; list loading relies on the refresh layout's own
        // indicator.
        if(response.getRequestType() == 1){
            loadDialog.setMessage("正在处理抵扣券信息，请稍后...");
            loadDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Either request can fail here, so both the refresh indicator and the dialog are cleared
        // whichever one was running.
        stopRefresh();
        loadDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                stopRefresh();
                // The whole list is replaced rather than appended. The unchecked cast assumes the
                // list response carries a List of CouponInfo.
                arrayList.clear();
                arrayList.addAll((List<CouponInfo>) response.getData());
                notifyDataSetChanged();
                break;
            case 1:
                loadDialog.dismiss();
                ToastUtils.showToast("成功绑定抵扣券！！");
                // Clearing the input and refreshing makes the newly bound coupon appear in the
                // list.
                edtQr.setText("");
                startRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        Intent intent = new Intent();
        // The caller receives result code 1 with the chosen coupon under "couponInfo".
        intent.putExtra("couponInfo", arrayList.get(position));
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result code with data is handled. requestCode is not checked.
        if (resultCode == ScanActivity.SCAN_RESULT_CODE && data != null) {
            String value = data.getStringExtra("scanTextData");
            // An empty scan result gets the same toast as an empty manual entry, and nothing is
            // posted.
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showToast("请输入抵扣券编号！！");
            } else {
                bindRequest.setCouponNo(value);
                bindRequest.executePost();
            }
        }
    }
}
