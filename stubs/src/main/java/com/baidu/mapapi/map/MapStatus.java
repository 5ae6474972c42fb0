// Stand-in for the Baidu map SDK's MapStatus: the camera's target and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final float zoom;
    public final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    public static class Builder {
        private float zoom = Float.NaN;
        private LatLng target;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Parts left unset (NaN zoom, null target) keep the map's current value when applied. */
        public MapStatus build() {
            return new MapStatus(zoom, target);
        }
    }
}
