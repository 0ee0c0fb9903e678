/*
 * Stand-in for the AliVc live push SDK (camera, native encoder and RTMP server; not served by any
 * registry): a setting of AlivcLivePushConfig. Only the constants the app uses.
 */
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_FRONT
}
