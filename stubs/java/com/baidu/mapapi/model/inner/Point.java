/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * a point in pixels.
 */
package com.baidu.mapapi.model.inner;

public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
