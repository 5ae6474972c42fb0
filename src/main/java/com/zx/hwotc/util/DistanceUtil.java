/*
 * Computes the great-circle distance between two coordinates in meters and formats it as whole
 * meters or rounded kilometres for display.
 */
package com.zx.hwotc.util;

public class DistanceUtil {
    private static double Rad(double d) {
        return d * Math.PI / 180.0;
    }

    public static double distanceMeters(double lat1, double lng1, double lat2,
                                        double lng2) {
        double radLat1 = Rad(lat1);
        double radLat2 = Rad(lat2);
        double a = radLat1 - radLat2;
        double b = Rad(lng1) - Rad(lng2);
        // Haversine formula on radians, scaled by the 6378137 m equatorial Earth radius, then
        // rounded to four decimal places.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378137;
        s = Math.round(s * 10000) / 10000.0;
        LogUtil.logDebug("Get2PointDistance", "DistanceOfTwoPoints s:" + s);
        return s;
    }

    public static String distanceText(double longitude, double latitude, double poiLongitude, double poiLatitude) {
        // Argument order differs: this method takes longitude first, while distanceMeters takes
        // latitude first.
        double distance = DistanceUtil.distanceMeters(latitude, longitude, poiLatitude, poiLongitude);
        String result = "";
        int dis0 = (int)(distance / 1000);
        System.out.println("dis:"+dis0);
        if (dis0 >= 1) {
            // dis1 modulo 10 is the hundreds digit plus its fraction, used to round half up. 2550
            // m gives 25.5 % 10 = 5.5, so "3km"; 1499 m gives 4.99, so "1km". Under 1000 m the
            // meters are truncated, so 999.9 gives "999m".
            double dis1 = distance / 100;
            dis1 = (dis1) % 10;
            if (dis1 >= 5) {
                dis0 = dis0 + 1;
            }
            result = dis0 + "km";
        } else {
            result = (int)distance + "m";
        }
        return result;
    }
}
