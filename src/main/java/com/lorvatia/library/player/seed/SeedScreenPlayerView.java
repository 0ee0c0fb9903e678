/*
 * A RelativeLayout that inflates player_seed_screen_view and exposes a frame to host the player's
 * SurfaceView, plus one TextView shared by the error and loading states. Every constructor calls
 * init, so both child views are found before any setter runs. setControlType records the playing
 * flag and broadcasts it as message 22 with an "isPlaying" boolean.
 */
package com.lorvatia.library.player.seed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatia.library.R;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;

public class SeedScreenPlayerView extends RelativeLayout{
	
	private Logger logger = new Logger(getClass().getSimpleName());
	
	private FrameLayout frameLayout;
	private TextView tvError;
	private boolean isPlaying = false;
	
	public SeedScreenPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}

	public SeedScreenPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public SeedScreenPlayerView(Context context) {
		super(context);
		
		init();
	}
    private void init(){
    	
    	LayoutInflater.from(getContext())
		    .inflate(R.layout.player_seed_screen_view, this);
    	
	    frameLayout = (FrameLayout) findViewById(R.id.seed_player_layout);
	    tvError = (TextView) this.findViewById(R.id.seed_error_tv);
    }
    
	public void bindSurfaceView(SurfaceView surfaceView){
		
		// Puts a black background behind the centered surface so any area it does not cover shows
		// black.
		frameLayout.setBackgroundColor(Color.rgb(0, 0, 0));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		surfaceView.setLayoutParams(lp);
		// Clearing the frame first keeps a single hosted surface, and it lets the same surface be
		// rebound without addView throwing over an existing parent.
		unbindSurfaceView();
        frameLayout.addView(surfaceView);
	}
	
	public void unbindSurfaceView(){
		
		frameLayout.removeAllViews();
	}

	public void setControlType(boolean state){
		
		this.isPlaying = state;
		logger.test_i("setControlType : ", String.valueOf(state));
		
		Bundle data = new Bundle();
		data.putBoolean("isPlaying", state);
		// 22: media play state message
		BroadNotifyUtils.sendReceiver(22, data);
	}
	
	public void updateCurrentTime(int currentTime){
		
	}
	
	public void setTotalTime(int totalTimeSize,String totalTime){
		
		
	}
	
	public void setErrorData(String data){
		
		// Error and loading share tvError, so each call swaps both the top icon and the text.
		setErrorVisibility(VISIBLE);
		tvError.setCompoundDrawablesWithIntrinsicBounds
		(0,R.mipmap.icon_player_error, 0, 0);
		tvError.setText(data);
	}
	
	public void setLoading(){
		
		setErrorVisibility(VISIBLE);
		tvError.setCompoundDrawablesWithIntrinsicBounds
		(0,R.mipmap.icon_player_loading, 0, 0);
		tvError.setText("正在努力加载中...");
	}
	
	/**
	 * The manager passes GONE here for showLoading(false), which hides whichever of the error or
	 * loading states is currently shown.
	 */
	public void setErrorVisibility(int visibility){
		
		tvError.setVisibility(visibility);
	}
	
	public boolean getMenuVisibility(){
		
		return false;
	}
	
	
	public void setMenuVisibility(boolean state){
		
		
	}
	
	public void setMenuCountDown(boolean state){
		
		
	}
}
