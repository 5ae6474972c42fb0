// Stand-in for the Baidu map SDK's BitmapDescriptorFactory; it only records the resource id, so it
// can run before any Context exists.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
