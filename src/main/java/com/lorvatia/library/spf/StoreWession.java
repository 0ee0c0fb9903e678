/*
 * Stores a session cookie's name and value as two strings in the preferences file named
 * StoreWession, through a lazily created shared instance.
 */
package com.lorvatia.library.spf;

/**
 * 会话(Cookie)存储: 请求时以 keyName=keyValue 发回服务器
 */
public class StoreWession extends BaseSPF {

    private static StoreWession storeWession = null;

    public StoreWession() {
        super("StoreWession");
    }

    public static synchronized StoreWession getInstances() {
        // Synchronized so that concurrent first calls create only one instance.
        if (storeWession == null)
            storeWession = new StoreWession();
        return storeWession;
    }

    public void setKeyName(String name) {
        writeString("keyName", name);
    }

    public String getKeyName() {
        // Returns "" until a name has been saved.
        return readString("keyName");
    }

    public void setKeyValue(String value) {
        writeString("keyValue", value);
    }

    public String getKeyValue() {
        return readString("keyValue");
    }
}
