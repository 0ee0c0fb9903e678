/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * the map of a MapView. It keeps the overlays, the user's location and the status in memory; the
 * MapView shows each marker's image and a tap on it goes to the OnMarkerClickListener.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mMyLocationConfiguration;
    private MyLocationData mMyLocationData;
    private MapStatus mMapStatus;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        mOverlays.add(overlay);
        if (overlay instanceof Marker) {
            mMapView.showMarker((Marker) overlay);
        }
        return overlay;
    }

    public void clear() {
        mOverlays.clear();
        mMapView.clearMarkers();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    void onMarkerTap(Marker marker) {
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerClick(marker);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mStatus;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
