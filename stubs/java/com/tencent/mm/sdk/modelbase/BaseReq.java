/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, needs the WeChat app): a request from WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
