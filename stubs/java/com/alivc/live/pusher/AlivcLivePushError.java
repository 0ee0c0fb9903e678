/*
 * Stand-in for the AliVc live push SDK (camera, native encoder and RTMP server; not served by any
 * registry): an error reported to AlivcLivePushErrorListener.
 */
package com.alivc.live.pusher;

public class AlivcLivePushError {
    private final String mMsg;

    public AlivcLivePushError(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
