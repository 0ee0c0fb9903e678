/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * something drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
