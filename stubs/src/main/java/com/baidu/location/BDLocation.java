// Stand-in for the Baidu location SDK's BDLocation: one position fix.
package com.baidu.location;

/**
 * Keeps only latitude, longitude and province; Baidu's class also reports city, address and fix
 * type.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;

    public BDLocation(double latitude, double longitude, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }
}
