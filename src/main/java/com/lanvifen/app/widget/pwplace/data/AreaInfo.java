/*
 * Holds a single name that is read through getName; the class has no setter.
 */
package com.lanvifen.app.widget.pwplace.data;

/**
 * 区县
 */
public class AreaInfo {

    private String name;

    public String getName() {
        return name;
    }
}
