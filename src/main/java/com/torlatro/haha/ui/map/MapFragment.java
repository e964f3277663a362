/*
 * Abstract fragment that inflates its own layout holding a map view, sets up the map at zoom 15,
 * and forwards the pause, resume and view destruction to the map view. Subclasses implement the
 * two location callbacks; they can call showMyLocation to mark a fix and centre on it, and
 * setZoomControlsVisible to toggle the built-in zoom buttons. mapView is assigned in onCreateView
 * and cleared in onDestroy, and the helpers that check it do nothing once it is cleared.
 */
package com.torlatro.haha.ui.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.util.LocationHelper;
import com.torlatro.haha.util.Logger;

public abstract class MapFragment extends BaseFragment {
    /**
     * Listener passed to every startLocation call; it is built with a reference back to this
     * fragment.
     */
    private BDLocationListener defaultLocationListener = new MapFragmentLocationListener(this);
    protected MapView mapView;
    protected Handler handler;

    private BaiduMap baiduMap;
    BDLocationListener locationListener;
    /**
     * Enables the my-location layer and feeds it the fix's radius as accuracy and a fixed heading
     * of 100 degrees. It then animates the camera to centre on the fix.
     */
    public void showMyLocation(BDLocation location, Drawable markDrawable) {

        if (location == null)
            return;

        if (mapView == null)
            return;

        baiduMap.setMyLocationEnabled(true);

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 方向，顺时针0-360
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        baiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.animateMapStatus(u);
    }

    public void setLocationListener(BDLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Finds the first ZoomControls among the map view's direct children and shows or hides it;
     * nothing happens if there is none.
     */
    protected void setZoomControlsVisible(boolean visible) {
        if (mapView == null)
            return;

        int childCount = mapView.getChildCount();

        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null)
            zoom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void initMap(View container){
        MapStatus mapStatus = new MapStatus.Builder().overlook(-20).zoom(
                15).build();
        BaiduMapOptions mapOptions = new BaiduMapOptions()
                .mapStatus(mapStatus).compassEnabled(false).zoomControlsEnabled(false);
        // Work posted to this handler runs on the main thread, whatever thread posts it.
        handler = new Handler(Looper.getMainLooper());

        baiduMap = mapView.getMap();
        // Starts the map at zoom level 15.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
    }

    public abstract void onLocationChanged(BDLocation location);

    public abstract void onLocationFound(BDLocation location);

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    /**
     * Each call creates a new LocationHelper that reports to the default listener.
     */
    public void startLocation(){
        new LocationHelper().locate(getActivity(), defaultLocationListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_map, container, false);

        // 获取地图控件引用
        mapView = (MapView) v.findViewById(R.id.mapView);

        // initMap reads mapView, so it must run after the lookup.
        initMap(v);

        return v;
    }

    /**
     * Clearing mapView makes showMyLocation and setZoomControlsVisible return early after
     * destruction.
     */
    @Override
    public void onDestroy() {
        Logger.logDebug("MapFragment", "onDestroy.destroy:");
        mapView =null;
        super.onDestroy();
    }
    /**
     * Fragments receive onDestroyView before onDestroy, so mapView is still set when its
     * destruction is forwarded here.
     */
    @Override
    public void onDestroyView() {
        Logger.logDebug("MapFragment", "mapView.onDestroyView:");
        mapView.onDestroy();
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        Logger.logDebug("MapFragment", "onDetach");
        super.onDetach();
    }
    /**
     * Pause and resume go to the map view before the superclass call, and both assume the view was
     * created.
     */
    @Override
    public void onPause() {
        Logger.logDebug("MapFragment", "onPause");
        mapView.onPause();
        super.onPause();
    }
    @Override
    public void onResume() {
        Logger.logDebug("MapFragment", "onResume");
        mapView.onResume();
        super.onResume();
    }
}
