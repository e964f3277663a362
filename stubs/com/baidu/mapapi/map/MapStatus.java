// Stand-in for the Baidu Map SDK's MapStatus: where the map looks (centre point, zoom level, tilt).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    /** The point at the centre of the map. */
    public final LatLng target;
    final float zoom;
    final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    public static final class Builder {
        private float zoom = BaiduMap.DEFAULT_ZOOM;
        private float overlook;

        public Builder() {
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(BaiduMap.ORIGIN, zoom, overlook);
        }
    }
}
