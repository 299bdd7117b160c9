// Stand-in for the AMap location SDK's AMapLocation (closed SDK): one location result, a fix or an error.
package com.amap.api.location;

/**
 * errorCode 0 is a fix; any other code is an error described by errorInfo, with empty names and
 * zero coordinates. Made by AMapLocationClient.
 */
public class AMapLocation {
    private final double longitude;
    private final double latitude;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String address;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double longitude, double latitude, String country, String province, String city,
                 String district, String street, String address, int errorCode, String errorInfo) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "AMapLocation(lng=" + longitude + ", lat=" + latitude + ", address=" + address
                + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo + ")";
    }
}
