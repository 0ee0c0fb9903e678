/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API): plain in-memory version with no network, only the members the app calls. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom
}
