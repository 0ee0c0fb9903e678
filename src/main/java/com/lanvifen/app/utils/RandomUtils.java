/*
 * Picks a random list element, or returns "" for a null or empty list.
 */
package com.lanvifen.app.utils;

import java.util.List;

/**
 * 随机工具类
 */
public class RandomUtils {

    /**
     * 获取随机值
     */
    public static String getValue(List<String> list) {
        if (list != null) {
            int length = list.size();
            if (length > 0) {
                // Gives 1 to length, and the modulo turns length into 0. With length 3: 1, 2, 3
                // become indexes 1, 2, 0, all equally likely.
                int random = (int) (1 + Math.random()* length);
                int index = random % length;
                return list.get(index);
            }
        }
        return "";
    }
}
