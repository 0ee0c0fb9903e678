/*
 * Carries the formatted total play time given to player update listeners, starting as "00:00".
 */
package com.lorvatia.library.player.data;

public class PlayerUpdateInfo {

	private String totalTime = "00:00";
	
	public PlayerUpdateInfo() {
	}

	
	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
}
