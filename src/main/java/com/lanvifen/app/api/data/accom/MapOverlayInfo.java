/*
 * One teacher marker on the map, set up through the constructor. There are no setters, so the
 * fields cannot change afterwards.
 */
package com.lanvifen.app.api.data.accom;

import java.io.Serializable;

/**
 * 地图上一个陪伴老师的标注
 */
public class MapOverlayInfo implements Serializable {

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    private double distance;

    public double getDistance() {
        return distance;
    }

    private double lat;

    public double getLat() {
        return lat;
    }

    private double log;

    public double getLog() {
        return log;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    /**
     * The argument order differs from the field order: lat and log come first and distance comes
     * last.
     */
    public MapOverlayInfo(double lat, double log, String avatarUrl, String nickName, double distance) {
        this.lat = lat;
        this.log = log;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.distance = distance;
    }

    @Override
    public String toString() {
        // Gives, for example, MapOverlayInfo{name, url, 1.5,2.5, 3.0km}; distance is printed with
        // a km suffix.
        return "MapOverlayInfo{" + nickName + ", " + avatarUrl + ", " + lat + "," + log + ", " + distance + "km}";
    }
}
