/*
 * Stand-in for the Baidu location SDK (location service; not served by any registry):
 * the settings of a LocationClient, kept as given.
 */
package com.baidu.location;

/**
 * Keeps each setting as a plain field with no checks; only the scan span can be read back.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean needAddress, openGps, locationNotify, needLocationDescribe, needLocationPoiList;
    private boolean ignoreKillProcess, ignoreCacheException, enableSimulateGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int span) { scanSpan = span; }
    public int getScanSpan() { return scanSpan; }
    public void setIsNeedAddress(boolean v) { needAddress = v; }
    public void setOpenGps(boolean v) { openGps = v; }
    public void setLocationNotify(boolean v) { locationNotify = v; }
    public void setIsNeedLocationDescribe(boolean v) { needLocationDescribe = v; }
    public void setIsNeedLocationPoiList(boolean v) { needLocationPoiList = v; }
    public void setIgnoreKillProcess(boolean v) { ignoreKillProcess = v; }
    public void SetIgnoreCacheException(boolean v) { ignoreCacheException = v; }
    public void setEnableSimulateGps(boolean v) { enableSimulateGps = v; }
}
