package com.lanvifen.app.widget.directseed.player;

/**
 * 播放状态管理的接口类
 */

public interface PlayerController {

	/**
	 * 创建Surface
	 */
	public void createVideoSurface();

	/**
	 * 开始播放
	 */
	public void startPlay();
	
	/**
	 * 暂停播放
	 */
	public void pausePlay();
	
	/**
	 * 停止播放
	 */
	public void stopPlay();
	
	/**
	 * 初始化播放
	 */
	public void initPlay();
	
	/**
	 * 跳到指定播放位置
	 * 
	 * @param msec 指定的播放位置
	 */
	public void seekTo(int msec);
	
	/**
	 * 是否正在播放视频，如果处于播放，返回true
	 */
	public boolean isPlaying();
	
	/**
	 * 处理播放器销毁
	 */
	public void onDestory();
	
	/**
	 * 当页面暂停时，进行相应的处理
	 */
	public void onPause();
	
	/**
	 * 当页面停止时，进行相应的处理
	 */
	public void onStop();
	
	/**
	 * 当页面再次获取焦点时，进行相应的处理
	 */
	public void onResume();
	
}
