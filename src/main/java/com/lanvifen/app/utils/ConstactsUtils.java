/*
 * Holds one shared integer constant, 100.
 */
package com.lanvifen.app.utils;

/**
 * 常量值工具类
 */

public class ConstactsUtils {

    public static final int EXIT_CANEL = 100 ;

}
