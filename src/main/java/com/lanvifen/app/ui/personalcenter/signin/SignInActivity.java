/*
 * Shows the user's sign-in history as a paged, pull-to-refresh list together with the coin total,
 * and can perform a sign-in when the screen opens. Two requests share the response callbacks and
 * are told apart by type: 1 is the paged history list and 2 is the sign-in itself. A successful
 * sign-in shows its returned message in a dialog and reloads the list from page 1.
 */
package com.lanvifen.app.ui.personalcenter.signin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.SignInListInfo;
import com.lanvifen.app.api.http.request.personalcenter.SignInListRequest;
import com.lanvifen.app.api.http.request.personalcenter.SignInRequest;
import com.lanvifen.app.ui.itemadapter.personalcenter.SignAdapter;
import com.lanvifen.app.widget.SignInDialog;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.List;

import org.json.JSONObject;

public class SignInActivity extends BaseSwipeMoreTableActivity<SignInListInfo> implements
        OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView   navigationView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout  refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView         recyclerView;
    @BindView(R.id.coin_number)
    TextView             coinNumber;
    private    DelayLoadDialog   dialog;
    private SignInRequest signInRequest;
    private SignInListRequest signInListRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        signInRequest = new SignInRequest();
        // Type 2 marks the sign-in request; onStart shows the loading dialog only for this type.
        signInRequest.setRequestType(2);
        signInRequest.setOnResponseListener(this);
        navigationView.setTitle("签到记录");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new SignAdapter(this,arrayList));
        setLimitSizeLoadMore(7);
        signInListRequest = new SignInListRequest();
        signInListRequest.setRequestType(1);
        signInListRequest.setOnResponseListener(this);
        dialog = new DelayLoadDialog(this);
        dialog.setMessage("签到中...");
        // Signs in only when the caller passes "isSign" as true; the history refresh below runs in
        // either case.
        if (getIntent().getBooleanExtra("isSign",false)) {
           signInRequest.executePost();
        }


        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and marks the request as not load-more, so onSuccess
        // replaces the list.
        signInListRequest.setPage(1);
        signInListRequest.setLoadMore(false);
        signInListRequest.executePost();
    }

    @Override
    public void loadMore() {
        // The page is advanced before sending and onFailure steps it back, so a failed page is
        // requested again: if page 3 fails, page returns to 2 and the next loadMore asks for 3
        // again.
        signInListRequest.setPage(signInListRequest.getPage() + 1);
        signInListRequest.setLoadMore(true);
        signInListRequest.executePost();
    }

    public void showDialog(String content) {
        new SignInDialog.Builder(this).setContent(content)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the result dialog reloads the history once more with the refresh
                        // indicator showing.
                        startRefresh(true);
                    }
                }).create().show();
    }



    @Override
    public void onStart(BaseResponse response) {
        switch (response.getRequestType()) {
            case 2:
                dialog.show();
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // The loading dialog is shown only for sign-in, so after a failed list load it may already
        // be hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response.getRequestType() == 1 && response.isLoadMore()) {
            signInListRequest.setPage(signInListRequest.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                stopRefresh();
                Object exData = response.getExData();
                // The coin total is updated only when extra data is present and not empty;
                // otherwise the last shown value stays.
                if (exData != null && !TextUtils.isEmpty(String.valueOf(exData))) {
                    coinNumber.setText(response.getExData()+"蓝币");
                }
                if (!response.isLoadMore()) {
                    arrayList.clear();
                }
                // Assumes the list response data is a List of SignInListInfo; load-more pages are
                // appended after the existing rows.
                arrayList.addAll((List<SignInListInfo>) response.getData());
                notifyDataSetChanged();
                break;
            case 2:
                dialog.dismiss();
                // Sign-in data is a JSONObject; optString yields an empty string when "content" is
                // missing, so the dialog still opens.
                JSONObject jsonObject = (JSONObject) response.getData();
                String content = jsonObject.optString("content");
                showDialog(content);
                onRefresh();
                break;
        }
    }
}
