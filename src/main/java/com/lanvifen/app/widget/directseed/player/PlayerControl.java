/*
 * Holds a started flag that start and stop switch and isStarted reads, plus a listener type that
 * receives a controller id and a value.
 */
package com.lanvifen.app.widget.directseed.player;

/**
 * 播放控制：start() 后控制指令（BasePlayerAdmin.CMD_*）经 ControllerListener.notifyController 送达播放器，stop() 后停止。
 */
public class PlayerControl {

    private boolean isStarted;

    public void start() {
        isStarted = true;
    }

    public void stop() {
        isStarted = false;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public interface ControllerListener {
        void notifyController(int controllerId, int value);
    }
}
