/*
 * Stand-in for the Baidu location SDK (location service; not served by any registry):
 * there is no location service here, so a started client reports nothing by itself;
 * notifyLocation (stand-in hook, e.g. for tests) hands a fix to the registered listeners while the
 * client is started.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Stand-in hook: delivers a fix to the listeners, as the service would. */
    public void notifyLocation(BDLocation location) {
        if (mStarted) {
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
