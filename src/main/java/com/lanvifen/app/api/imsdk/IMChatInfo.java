package com.lanvifen.app.api.imsdk;

/**
 * IM 操作结果: flag 为成功与否, data 为结果数据(群id, 成员数, 群id列表或错误信息)
 */
public class IMChatInfo {

    private boolean flag;
    private Object data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
