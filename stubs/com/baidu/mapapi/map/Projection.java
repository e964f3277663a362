// Stand-in for the Baidu Map SDK's Projection: converts between points on the map and pixels of the MapView,
// for the map status and view size at the time BaiduMap.getProjection() was called (Web Mercator, 256-pixel
// tiles, 2^zoom tiles across the world, the status's target at the centre of the view).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.worldSize = 256 * Math.pow(2, status.zoom);
        this.centerX = worldX(status.target.longitude, worldSize);
        this.centerY = worldY(status.target.latitude, worldSize);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(worldX(point.longitude, worldSize) - centerX + width / 2.0),
                (int) Math.round(worldY(point.latitude, worldSize) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - width / 2.0 + centerX;
        double y = point.y - height / 2.0 + centerY;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    /** Pixel column of a longitude on a world map worldSize pixels wide. */
    static double worldX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    /** Pixel row of a latitude on a world map worldSize pixels high. */
    static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
