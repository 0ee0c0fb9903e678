/*
 * A full-screen Activity that holds both the viewer overlay and the streamer overlay from one
 * layout, showing only the viewer one; neither overlay is given room data here.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lorvatia.library.base.activity.BaseActivity;

public class TestSeedNewActivity extends BaseActivity{


    @BindView(R.id.seed_player_layout) SeedPlayerView seedPlayerView;
    @BindView(R.id.seed_push_flow_view) SeedPushFlowView seedPushFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_seed_new);
        // Full-screen flags are applied to the window after the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only one overlay is visible at a time; here the streamer overlay is hidden.
        seedPlayerView.setVisibility(View.VISIBLE);
        seedPushFlowView.setVisibility(View.GONE);

    }


}
