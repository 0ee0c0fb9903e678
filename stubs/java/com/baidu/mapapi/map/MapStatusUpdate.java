/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * a change of where the map looks.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
