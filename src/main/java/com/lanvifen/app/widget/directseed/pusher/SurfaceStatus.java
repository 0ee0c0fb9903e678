/*
 * Surface lifecycle states that the fragment's SurfaceHolder callback records to decide when to
 * start the camera preview.
 */
package com.lanvifen.app.widget.directseed.pusher;

public enum  SurfaceStatus {
    /**
     * 未初始化，刚刚创建
     */
    UNINITED,

    /**
     * surface已创建
     */
    CREATED,

    /**
     * surface尺寸变化
     */
    CHANGED,

    /**
     * surface已销毁
     */
    DESTROYED,

    /**
     * surface销毁后重新创建
     */
    RECREATED
}
