/*
 * Single-method callback through which IMGroupChat reports IMChatInfo results.
 */
package com.lanvifen.app.api.imsdk;

public interface OnIMChatListener {
    public void imChat(IMChatInfo info);
}
