/*
 * Holds player details for SeedPlayerManager's listener; for now only the formatted total
 * duration, which defaults to 00:00.
 */
package com.lanvifen.app.widget.directseed.player.data;

public class PlayerUpdateInfo {
    
    /**
     * 总时长
     */
    private String totalTime = "00:00";

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
