/*
 * Shows the community-founding intro loaded through the refresh layout and opens the apply form
 * with the APPLY_DN_COMM type. The intro entries are joined into one text block. A RESULT_OK
 * returned to onActivityResult closes this screen.
 */
package com.lanvifen.app.ui.community.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityIntroduceInfo;
import com.lanvifen.app.api.http.request.community.ApplyCommunityRequest;
import com.lanvifen.app.api.http.request.community.SaveApplyRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 发起社团：显示发起说明（/public/searchDNList.do），申请进入申请表（动能入驻城市）
 */
public class ApplyComActivity extends BaseSwipeActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.apply_intro)
    TextView applyIntro;

    private ApplyCommunityRequest request = new ApplyCommunityRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_com);
        navigationView.setTitle("发起社团");
        // The layout must be bound before startRefresh, or there is nothing to refresh.
        bindRefreshLayout(R.id.refresh_layout);
        request.setOnResponseListener(this);
        // The first load goes through the refresh mechanism, so pull-to-refresh and the first load
        // share onRefresh.
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // Every refresh posts the same request object again.
        request.executePost();
    }

    @OnClick(R.id.apply_community_btn)
    public void onClick(View view) {
        // APPLY_DN_COMM tells the form which title and record type to use.
        UISkipUtils.startApplyConEditActivity(this, SaveApplyRequest.APPLY_DN_COMM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 申请提交成功后关闭
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK closes this screen, whatever requestCode came back.
            finish();
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // The refresh indicator is stopped in both callbacks, so a failure never leaves it
        // spinning.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        StringBuilder sb = new StringBuilder();
        List<CommunityIntroduceInfo> list = (List<CommunityIntroduceInfo>) response.getData();
        if (list != null) {
            for (CommunityIntroduceInfo info : list) {
                // Adds a blank line only between entries, never before the first. Example: entries
                // A/a and B/b give "A\na\n\nB\nb".
                if (sb.length() > 0) sb.append("\n\n");
                sb.append(info.getTitle()).append("\n").append(info.getContent());
            }
        }
        // A null list sets an empty text, which clears any earlier intro.
        applyIntro.setText(sb.toString());
    }
}
