package com.lanvifen.app.widget.qrcode.camera.open;

/**
 * Which side of an Android device a camera faces.
 */
public enum CameraFacing {

  /**
   * 后相机
   */
  BACK,

  /**
   * 前相机
   */
  FRONT

}
