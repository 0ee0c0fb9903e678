/*
 * Stand-in for the AliVc live push SDK (camera, native encoder and RTMP server; not served by any
 * registry): error callbacks of AlivcLivePusher.
 */
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {

    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
