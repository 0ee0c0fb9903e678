/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * what an overlay is to be made from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
