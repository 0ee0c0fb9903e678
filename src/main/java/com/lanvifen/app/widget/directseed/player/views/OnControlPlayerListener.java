package com.lanvifen.app.widget.directseed.player.views;

/**
 * Progress values are seek bar positions. switchScreen gets true from the portrait full button and
 * false from landscape back.
 */
public interface OnControlPlayerListener {
    //播放-----------TRUE
    // 暂停-----------FALSE
    void playerType(boolean isPlayer);
    //关闭页面
    void close();
    //true 开始拖动,不需要进度
    //false 拖到某个位置-----当前的数值
    void seekType(boolean start, int progress);
    //切换横竖屏
    //true 切换横屏
    //false 切换竖屏
    void switchScreen(boolean isShowMenu);
}
