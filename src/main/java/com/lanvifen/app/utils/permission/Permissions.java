package com.lanvifen.app.utils.permission;

/**
 * 操作权限枚举类
 */
enum Permissions {
    /**
     * 已授予权限
     */
    GRANTED,
    /**
     * 拒绝权限
     */
    DENIED,
    /**
     * 没找到权限
     */
    NOT_FOUND
}
