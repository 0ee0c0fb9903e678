/*
 * Drives a seed-screen player that tries an AudioPlayerManager first and falls back to the base
 * class video path, forwarding display updates to a SeedScreenPlayerView. Construction registers a
 * NetworkMonitor, and onMessage reacts to its 1003 messages by showing a RemindDialog on mobile
 * data or on disconnect. onDestory unregisters the monitor and stops audio. createVideoSurface
 * sets allowPlay only when the audio player is created, and nearly every view update is gated on
 * allowPlay. Total time is formatted as mm:ss and also pushed to an optional
 * OnPlayerUpdateInfoListener.
 */
package com.lorvatia.library.player.seed;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.player.AudioPlayerManager;
import com.lorvatia.library.player.BasePlayerAdmin;
import com.lorvatia.library.player.data.PlayerUpdateInfo;
import com.lorvatia.library.player.network.NetworkMonitor;
import com.lorvatia.library.widget.dialog.RemindDialog;

public class SeedPlayerManager extends BasePlayerAdmin 
               implements BroadNotifyUtils.MessageReceiver,AudioPlayerManager.OnAudioPlayerListner{

	private String playUrl;
	private SeedScreenPlayerView croPlayerView;
	private NetworkMonitor networkMonitor;
	private AudioPlayerManager audioPlayerManager;
	private boolean allowPlay = false;
	private boolean isCheckWifi = false;
	private OnPlayerUpdateInfoListener listener;

	private PlayerUpdateInfo callBackInfo;
	
	public SeedPlayerManager(Activity context) {
		super(context);
		
		setMediaType(true);
		callBackInfo = new PlayerUpdateInfo();
				
		dialog = new RemindDialog(context);
        networkMonitor = new NetworkMonitor(context);
        // The receiver is registered here, and onDestory is the matching unregister, so each
        // manager must be destroyed exactly once.
        networkMonitor.registerMonitor();
        
        audioPlayerManager = new AudioPlayerManager();
        audioPlayerManager.setEnableAudioPlayer(true);
        audioPlayerManager.setOnAudioPlayerListener(this);
	}
	
	/**
	 * Sets up the same state as the one-argument constructor and also binds the view. With the
	 * other constructor, setVerOrCroPlayerView must run before any allowPlay-gated update, or
	 * those calls reach a null view.
	 */
	public SeedPlayerManager(Activity context,SeedScreenPlayerView croPlayerView) {
		super(context);
		
		setMediaType(true);
				
		dialog = new RemindDialog(context);
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.registerMonitor();
        
		callBackInfo = new PlayerUpdateInfo();
		setVerOrCroPlayerView(croPlayerView);
        
        audioPlayerManager = new AudioPlayerManager();
        audioPlayerManager.setEnableAudioPlayer(true);
        audioPlayerManager.setOnAudioPlayerListener(this);
	}

	@Override
	public void onMessage(int messageType, Bundle data) {

		if(data !=null){
			
			// 1003: network state change message
			if(messageType == 1003){
				
				boolean isConnect = data.getBoolean("connect",false);
				// On a connection, mobile data triggers the continue dialog, which showDialog only
				// displays when isCheckWifi is set. WiFi does nothing, and a lost connection
				// always shows the notice.
				if(isConnect){
					
					boolean isWiFi = data.getBoolean("isWifi",false);
					if(!isWiFi){
						
						showDialog(true);
					}
				}else{
					
					showDialog(false);
				}
			}
		}	
	}

	public void setVerOrCroPlayerView(SeedScreenPlayerView croPlayerView){
		
		this.croPlayerView = croPlayerView;
	}

	@Override
	public void createVideoSurface() {
        
		// A true return means the audio player owns this URL and view updates are enabled.
		// Otherwise the base video surface is created directly, or, when isCheckWifi is set, only
		// on WiFi. Off WiFi the dialog's answer decides playback, and allowPlay stays unchanged on
		// this branch.
		if(audioPlayerManager.createAudioPlayer(getContext(),getPlayUrl())){
			
			allowPlay = true;
			updateControlType(isLandscape, true);
		}else{
			
			if(isCheckWifi){
				
				boolean isWifi = networkMonitor.isWifiConnect();
				if(isWifi){
					
					super.createVideoSurface();
				}else{
					
					showDialog(true);
				}
			}else{
				
				super.createVideoSurface();
			}
		}	
	}

	@Override
	public void bindSurfaceView(boolean isLandscape, SurfaceView surfaceView) {
		
		// isLandscape is ignored because a single view serves both orientations.
		if(allowPlay)croPlayerView.bindSurfaceView(surfaceView);
	}

	@Override
	public void updateSeekProgress(boolean isLandscape, int progress) {
		
		// A false return from seekTo means audio did not handle the seek, so the position goes to
		// the view instead.
		if(!audioPlayerManager.seekTo(progress)){
			
			if(allowPlay)croPlayerView.updateCurrentTime(progress);
		}
	}

	public void setPlayUrl(String url){
		
		this.playUrl = url;
	}
	
	@Override
	public String getPlayUrl() {
		
		return this.playUrl;
	}

	@Override
	public void updateControlType(boolean isLandscape, boolean state) {
		
		if(allowPlay) croPlayerView.setControlType(state);
	}

	@Override
	public void showLoading(boolean isLandscape, boolean isShow) {
		
		if(allowPlay){
			
			if(isShow){
				
				croPlayerView.setLoading();
			}else{
					
				croPlayerView.setErrorVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean isMenuVisibility() {
		
		return croPlayerView.getMenuVisibility();
	}

	@Override
	public void updateMenuVisiblity(boolean isLandscape,boolean isShow) {
		
		if(allowPlay){
			
			croPlayerView.setMenuVisibility(isShow);
		}
	}

	@Override
	public void startMenuCountDown(boolean isLandscape,boolean isStart) {
		
		if(allowPlay){
			
			croPlayerView.setMenuCountDown(isStart);
		}
	}

	@Override
	public void showError(boolean isLandscape,String error, boolean isShow) {
		
		if(isShow && allowPlay){
			
			croPlayerView.setErrorData(error);
		}
	}

	@Override
	public void updateTotalTime(boolean isLandscape, int totalTime) {
		
		if(allowPlay){
			
			// Rounds milliseconds to whole seconds. For example, 125400 becomes 125.4 + 0.5 =
			// 125.9, truncated to 125 s, which gives 2 min 5 s and "02:05". Past 99 minutes the
			// minute field simply grows, e.g. 6000 s gives "100:00".
			int sec = (int) ((int) (totalTime/1000.0f+0.5f));
			int min = sec / 60;
			sec = sec % 60;
			StringBuffer sbTime = new StringBuffer();
			sbTime.append(min<10 ? "0"+min : min);
			sbTime.append(":");
			sbTime.append(sec<10 ? "0"+sec : sec);
			
			croPlayerView.setTotalTime(totalTime,sbTime.toString()); 
			
			// One PlayerUpdateInfo instance is reused for every callback, so a listener that keeps
			// it will see later values.
			if(listener != null){
				
				callBackInfo.setTotalTime(sbTime.toString());
				listener.playerUpdateInfo(callBackInfo);
			}
		}
	}

	@Override
	public void onDestory() {
		
		super.onDestory();
		
	    // The base teardown runs first, then the monitor is unregistered and audio is stopped.
	    networkMonitor.unregistermonitor();
	    audioPlayerManager.stop();
	}
	
	private RemindDialog dialog;

	private void showDialog(boolean isConnection){
		
		if(isConnection){
		
			if(isCheckWifi){
				
				dialog.setMessage("当前网络状态非WiFI，是否继续播放？");
				dialog.showAllButton();
				// Each display replaces the click listener. Enter tries audio start and falls back
				// to startPlay when start returns false, and cancel does the same with stop and
				// stopPlay.
				dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
					
					@Override
					public void remindDialogClick(boolean isEnterButton) {
						
						if(isEnterButton){
				
							if(!audioPlayerManager.start()){
								
								startPlay();
							}
						}else{
							
							if(!audioPlayerManager.stop()){
								
								stopPlay();
							}
						}
					}
				});
				
				dialog.show();
			}
		}else{
			
			// The disconnect notice is shown whatever isCheckWifi is set to.
			dialog.setMessage("网络已经断开，请检查网络！！");
			dialog.showOnlyButton(true);
			dialog.show();
		}
		
	}

	@Override
	public void progress(int total, int currentsize) {
		
		// Each audio progress tick reruns the mm:ss formatting and the listener callback, and
		// passes the current position to the view without the allowPlay check.
		updateTotalTime(isLandscape, total);
		croPlayerView.updateCurrentTime(currentsize);
	}

	public boolean isAllowPlay() {
		return allowPlay;
	}
	
	public void setIsCheckWifi(boolean isCheckWifi){
		
		this.isCheckWifi = isCheckWifi;
	}

	/**
	 * Lets callers enable view updates without the audio path having succeeded.
	 */
	public void setAllowPlay(boolean allowPlay) {
		
		this.allowPlay = allowPlay;
	}
	
    public interface OnPlayerUpdateInfoListener
    {
    	public void playerUpdateInfo(PlayerUpdateInfo callBackInfo);
    }
    
    public void setOnPlayerUpdateInfoListener(OnPlayerUpdateInfoListener listener){
    	
    	this.listener = listener;
    }
}
