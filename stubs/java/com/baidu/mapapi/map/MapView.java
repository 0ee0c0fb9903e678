/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * a plain FrameLayout where the map would be. It draws no map; the markers added to its BaiduMap
 * show as a row of their images, and tapping one reports that marker.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {
    private static boolean sCustomEnable;
    private static String sCustomStylePath;

    private final BaiduMap mMap = new BaiduMap(this);
    private final LinearLayout mMarkerRow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE4));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mMarkerRow = new LinearLayout(context);
        scroll.addView(mMarkerRow);
        addView(scroll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void setMapCustomEnable(boolean enable) {
        sCustomEnable = enable;
    }

    public static void setCustomMapStylePath(String path) {
        sCustomStylePath = path;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        clearMarkers();
    }

    void showMarker(final Marker marker) {
        ImageView iv = new ImageView(getContext());
        if (marker.mIcon != null) {
            iv.setImageBitmap(marker.mIcon.mBitmap);
        }
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.onMarkerTap(marker);
            }
        });
        mMarkerRow.addView(iv);
    }

    void clearMarkers() {
        mMarkerRow.removeAllViews();
    }
}
