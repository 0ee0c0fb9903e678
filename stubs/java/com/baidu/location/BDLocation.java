/*
 * Stand-in for the Baidu location SDK (location service; not served by any registry):
 * one location fix. locType 61 (GPS) and 161 (network) are usable fixes.
 */
package com.baidu.location;

/**
 * Holds one location fix as plain fields that nothing here computes: each getter returns what its
 * setter last stored, and an unset field keeps Java's default of 0 or null.
 */
public class BDLocation {
    private int locType;
    private float radius;
    private double latitude;
    private double longitude;
    private String country, province, city, district, countryCode, cityCode, addrStr;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
}
