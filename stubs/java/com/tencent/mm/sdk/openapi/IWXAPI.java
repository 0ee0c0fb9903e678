/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, needs the WeChat app): the app's handle on
 * WeChat.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
