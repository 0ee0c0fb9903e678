/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, needs the WeChat app): WeChat's answer to
 * a request; errCode 0 is success, -2 cancelled, -4 refused.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** What the answer is about; 5 is a payment. */
    public abstract int getType();
}
