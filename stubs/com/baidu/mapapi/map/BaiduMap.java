// Stand-in for the Baidu Map SDK's BaiduMap: the controller of a MapView. Nothing is rendered (there are no map
// tiles or Baidu servers here); it keeps the overlays, info window, my-location data and map status it is given,
// tells its OnMapStatusChangeListener about each status change, reports "loaded" once its MapView is attached
// to a window, and snapshots the (empty) MapView.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    static final LatLng ORIGIN = new LatLng(0, 0);
    static final float DEFAULT_ZOOM = 12;
    /** Zoom range of this stand-in (newLatLngBounds stays inside it). */
    static final float MIN_ZOOM = 3, MAX_ZOOM = 21;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(ORIGIN, DEFAULT_ZOOM, 0);
    private InfoWindow infoWindow;
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes all overlays and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** Like setMapStatus: without rendering there is no animation to run. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /** The callback hears onMapLoaded once the MapView is attached to a window (at once, posted, if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadedCallback != null) {
                        loadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /** Draws the MapView (at least 1x1 pixel) into a bitmap and hands it to the callback on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    /** Called by MapView when it is attached to a window. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    private void changeStatus(MapStatusUpdate update) {
        LatLng target = status.target;
        float zoom = status.zoom;
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.bounds != null) {
            double north = update.bounds.northeast.latitude, east = update.bounds.northeast.longitude;
            double south = update.bounds.southwest.latitude, west = update.bounds.southwest.longitude;
            target = new LatLng((north + south) / 2, (east + west) / 2);
            zoom = fitZoom(north, east, south, west, zoom);
        }
        MapStatus old = status;
        status = new MapStatus(target, zoom, old.overlook);
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(old);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    /** The largest zoom at which the box fits into the view; the given zoom when the view or the box has no size. */
    private float fitZoom(double north, double east, double south, double west, float zoom) {
        double spanX = Projection.worldX(east, 256) - Projection.worldX(west, 256);
        double spanY = Projection.worldY(south, 256) - Projection.worldY(north, 256);
        int width = mapView.getWidth(), height = mapView.getHeight();
        if (width <= 0 || height <= 0 || (spanX <= 0 && spanY <= 0)) {
            return zoom;
        }
        double fit = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE,
                spanY > 0 ? height / spanY : Double.MAX_VALUE);
        float result = (float) (Math.log(fit) / Math.log(2));
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, result));
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
