// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to the camera (a new target, a new
// zoom level or a zoom step); null target and NaN zoom keep the current value.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus status) {
        return new MapStatus((Float.isNaN(zoom) ? status.zoom : zoom) + zoomBy,
                target == null ? status.target : target);
    }
}
