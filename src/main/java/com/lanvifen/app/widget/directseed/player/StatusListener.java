/*
 * Callback interface: takes a status code and returns an int.
 */
package com.lanvifen.app.widget.directseed.player;

/**
 * 监听类
 */

public interface StatusListener {
	int notifyStatus(int status);
}
