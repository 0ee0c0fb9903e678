/*
 * Stand-in for the Baidu location SDK (location service; not served by any registry):
 * receives each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
