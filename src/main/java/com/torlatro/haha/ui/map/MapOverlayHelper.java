/*
 * Small wrapper that adds markers, polylines and camera moves to one map, and does nothing when
 * the map it was given is null. Markers and polylines both go through addOverlay, which returns
 * the new overlay only when it is a marker.
 */
package com.torlatro.haha.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class MapOverlayHelper {
	private BaiduMap baiduMap;

	public MapOverlayHelper(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

    /**
     * Returns null when there is no map or the added overlay is not a marker, for example a
     * polyline.
     */
    public Marker addOverlay(OverlayOptions options){
        if(baiduMap == null)
            return null;
        Overlay overlay = baiduMap.addOverlay(options);
        if(overlay instanceof Marker)
            return (Marker) overlay;
        return null;
    }

	public Marker addMarker(LatLng ll, int drawableResId, int zIndex) {
		OverlayOptions option = new MarkerOptions()
				.position(ll)
                .zIndex(zIndex)
				.icon(BitmapDescriptorFactory.fromResource(drawableResId));
		return addOverlay(option);
	}

	public void clear() {
        if(baiduMap != null)
            baiduMap.clear();
	}

	/**
	 * A null or empty list adds nothing; otherwise each point gets its own marker with the same
	 * icon and z-index, and the markers are not returned.
	 */
	public void addMarkers(ArrayList<LatLng> points, int drawableResId, int zIndex) {
		if (points == null || points.isEmpty())
			return;

		for (LatLng ll : points) {
			addMarker(ll, drawableResId, zIndex);
		}
	}

	/**
	 * Builds the smallest bounds that include every point and animates the camera to fit them. The
	 * list is walked before the null-map check, so it must not be null.
	 */
	public void zoomToBounds(List<LatLng> arrayList) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng ll : arrayList) {
			builder.include(ll);
		}
		LatLngBounds bounds = builder.build();
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(bounds);
        if(baiduMap != null)
            baiduMap.animateMapStatus(msu);
	}

	public void addPolyline(List<LatLng> points, int width, int color, int zIndex) {
		OverlayOptions ooPolyline = new PolylineOptions().points(points).color(color).zIndex(zIndex).width(width);
		addOverlay(ooPolyline);
	}
}
