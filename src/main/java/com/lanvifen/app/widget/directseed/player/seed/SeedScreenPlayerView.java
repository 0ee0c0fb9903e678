/*
 * Hosts the player's surface inside an inflated layout and shows error text, and it re-broadcasts
 * the play state under receiver type 22. SeedPlayerManager calls into it, and four of its update
 * methods have empty bodies, so those calls change nothing on screen.
 */
package com.lanvifen.app.widget.directseed.player.seed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;

/**
 * 定制播放View
 */
public class SeedScreenPlayerView extends RelativeLayout {

    private Logger logger = new Logger(getClass().getSimpleName());

    private FrameLayout frameLayout;
    private TextView tvError;
    private boolean isPlaying = false;

    public SeedScreenPlayerView(Context context) {
        super(context);
        init();
    }

    public SeedScreenPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeedScreenPlayerView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must run before any other method, since frameLayout and tvError stay null until the layout
     * is inflated into this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_seed_screen_view, this);

        frameLayout = (FrameLayout) findViewById(R.id.seed_player_layout);
        tvError = (TextView) findViewById(R.id.seed_error_tv);
    }

    public void bindSurfaceView(SurfaceView surfaceView) {
        frameLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(layout);
        // Removing every child first keeps at most one surface in the frame, and it lets the same
        // SurfaceView be re-added without Android rejecting a child that already has a parent.
        unbindSurfaceView();
        frameLayout.addView(surfaceView);
    }

    public void unbindSurfaceView() {
        frameLayout.removeAllViews();
    }

    public void setControlType(boolean isPlaying) {
        this.isPlaying = isPlaying;
        logger.test_i("setControlType : ", String.valueOf(isPlaying));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlaying", isPlaying);
        // Listeners registered with BroadNotifyUtils receive this as type 22 with the isPlaying
        // flag.
        BroadNotifyUtils.sendReceiver(22, bundle);
    }

    public void updateCurrentTime(int progress) {
        
    }

    public void setTotalTime(int totalTime, String formatTotal) {

    }

    public void setErrorData(String error) {
        setErrorVisibility(View.VISIBLE);
        // Places the error icon above the text before the message is set.
        tvError.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_player_error, 0, 0);
        tvError.setText(error);
    }

    public void setLoading() {
        setErrorVisibility(View.GONE);
    }

    public void setErrorVisibility(int visibility) {
        tvError.setVisibility(visibility);
    }

    public boolean getMenuVisibility() {
        // Always reports the menu as hidden, so the manager's isMenuVisibility is false.
        return false;
    }

    public void setMenuVisibility(boolean isShow) {

    }

    public void setMenuCountDown(boolean isStart) {

    }

}
