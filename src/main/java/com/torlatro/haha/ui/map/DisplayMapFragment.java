/*
 * Shows a read-only route on a Baidu map, built from the fragment's arguments: start and end
 * flags, way points or a metro leg, an optional pin with a text bubble, and the device's own
 * location. initMap reads the arguments and creates the overlay helper; drawRoutes then places
 * markers, collects points, draws a polyline through routePoints and zooms to allPoints when span
 * is 1. For a metro trip it queues two route plan options, from the user's start to the entrance
 * and from the exit to the user's end, and each searchNextRoute call sends one of them to
 * RoutePlanSearch. onDestroy releases the search and turns off the my-location layer.
 */
package com.torlatro.haha.ui.map;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.torlatro.haha.R;
import com.torlatro.haha.util.DisplayScale;
import com.torlatro.haha.util.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

public class DisplayMapFragment extends MapFragment {


    /**
     * Every point the zoom should cover: the route points, plus the pin and each location fix.
     */
    ArrayList<LatLng> allPoints = new ArrayList<LatLng>();

    BaiduMap baiduMap;
    MapOverlayHelper overlayManager;

    private boolean drawLine;

    private int span;

    private LatLng startLatLng;
    private LatLng endLatLng;

    private ArrayList<LatLng> wayLatLngs;
    /**
     * Points joined by the polyline, in drawing order: the start, then the entrance and exit or
     * the way points, then the end.
     */
    private ArrayList<LatLng> routePoints = new ArrayList<LatLng>();

    private Geo entrance;// 起点地铁入口
    private Geo exit;// 终点地铁出口

    private Geo userStart;// 用户起点
    private Geo userEnd;// 用户终点
    private boolean locationEnabled;
    private int startType;
    private int endType;

    private RoutePlanSearch routeSearch;

    /**
     * 通过queue传递跳到下一行路的通知
     */
    private final Queue<Object> routeOptionQueue = new ArrayDeque<Object>();
    private Geo point;
    private boolean infoWindowShown = false;

    private LatLng toLatLng(Geo geo) {
        return new LatLng(geo.lat, geo.lng);
    }

    public static DisplayMapFragmentBuilder builder() {
        return new DisplayMapFragmentBuilder();
    }

    /**
     * cityName is used only by transit options; walking options take just the two points.
     */
    private TransitRoutePlanOption buildTransitOption(LatLng start, LatLng end, String cityName) {
        // 规划参数封装
        final TransitRoutePlanOption tr = new TransitRoutePlanOption().from(PlanNode.withLocation(start))
                .to(PlanNode.withLocation(end)).city(cityName);
        return tr;
    }

    private WalkingRoutePlanOption buildWalkingOption(LatLng start, LatLng end) {
        final WalkingRoutePlanOption wk = new WalkingRoutePlanOption().from(PlanNode.withLocation(start)).to(
                PlanNode.withLocation(end));
        return wk;
    }

    /**
     * Collects values in a Bundle that build hands to a new fragment as its arguments; each setter
     * returns the builder so calls can be chained.
     */
    public static class DisplayMapFragmentBuilder {
        private Bundle args = new Bundle();

        private DisplayMapFragmentBuilder() {
        }

        public DisplayMapFragmentBuilder setSpan(int span) {
            args.putInt("span", span);
            return this;
        }

        public DisplayMapFragmentBuilder setStart(Geo start) {
            args.putSerializable("start", start);
            return this;
        }

        public DisplayMapFragmentBuilder setDrawLine(boolean drawLine) {
            args.putBoolean("drawLine", drawLine);
            return this;
        }

        public DisplayMapFragmentBuilder setWays(Geo[] ways) {
            args.putSerializable("ways", ways);
            return this;
        }

        public DisplayMapFragmentBuilder setPoint(Geo geo) {
            args.putSerializable("point", geo);
            return this;

        }

        public DisplayMapFragment build() {
            final DisplayMapFragment result = DisplayMapFragment.newInstance();
            result.setArguments(args);
            return result;
        }

        public DisplayMapFragmentBuilder setEnd(Geo end) {
            args.putSerializable("end", end);
            return this;
        }

        public DisplayMapFragmentBuilder setLocationEnabled(boolean enabled) {
            args.putBoolean("location_enabled", enabled);
            return this;
        }
    }

    /**
     * Puts a marker on the leg's end, which is the metro entrance, and queues a transit option
     * when type is 1, otherwise a walking option.
     */
    private void enqueueRouteToEnd(LatLng start, LatLng end, String cityName, int type) {
        // 画出地铁站点
        overlayManager.addMarker(end, R.drawable.ic_map_way_point, 10);
        if (type == 1) {
            routeOptionQueue.offer(buildTransitOption(start, end, cityName));
        } else {
            routeOptionQueue.offer(buildWalkingOption(start, end));
        }

    }

    /**
     * Needs point to be set: it supplies the marker position and the bubble text, and the map
     * status listener receives the pin position.
     */
    public void showPin() {
        setZoomControlsVisible(true);
        LatLng pinLatLng = toLatLng(point);
        overlayManager.addMarker(pinLatLng, R.drawable.pins, 1);
        showInfoWindow(pinLatLng);
        baiduMap.setOnMapStatusChangeListener(new DisplayMapStatusListener(this, pinLatLng));

    }

    void showInfoWindow(LatLng pinLatLng) {
        infoWindowShown = true;
        TextView textView = new TextView(getActivity());
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundResource(R.drawable.bg_tooltip);
        textView.setText(point.address);
        Point screenPoint = baiduMap.getProjection().toScreenLocation(pinLatLng);
        // Lifts the bubble above the pin by moving the pin's screen point up dpToPx(34) pixels and
        // mapping it back to a LatLng, because InfoWindow is placed at a map position.
        screenPoint.y -= new DisplayScale(getActivity()).dpToPx(34);

        LatLng newPoint = baiduMap.getProjection().fromScreenLocation(screenPoint);
        InfoWindow infoWindow = new InfoWindow(textView, newPoint, null);

        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Puts a marker on the leg's start, which is the metro exit, and queues transit when type is
     * 1, otherwise walking.
     */
    private void enqueueRouteFromStart(LatLng start, LatLng end, String cityName, int type) {

        overlayManager.addMarker(start, R.drawable.ic_map_way_point, 10);

        if (type == 1) {
            routeOptionQueue.offer(buildTransitOption(start, end, cityName));
        } else {
            routeOptionQueue.offer(buildWalkingOption(start, end));
        }

    }

    public static DisplayMapFragment newInstance() {
        return new DisplayMapFragment();
    }

    @Override
    public void onLocationChanged(BDLocation location) {

    }

    @Override
    public void onLocationFound(BDLocation bdLocation) {
        // Each fix is added to allPoints and the map zooms again, whether or not span asked for
        // zooming.
        if (bdLocation != null && isResumed()) {
            showMyLocation(bdLocation, null);
            allPoints.add(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            overlayManager.zoomToBounds(allPoints);
        }
    }

    /**
     * A field changes only when its key is present; otherwise it keeps its default, for example
     * span stays 0 and no zoom happens.
     */
    private void readArguments() {
        final Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("start")) {
                startLatLng = toLatLng((Geo) args.getSerializable("start"));
            }
            if (args.containsKey("end")) {
                endLatLng = toLatLng((Geo) args.getSerializable("end"));
            }
            if (args.containsKey("drawLine")) {
                drawLine = args.getBoolean("drawLine");
            }
            if (args.containsKey("span")) {
                // The -1 default is used only when the key is present but does not hold an int.
                span = args.getInt("span", -1);
            }
            if (args.containsKey("ways")) {
                // If the stored value is not a Geo array, wayLatLngs stays null and drawRoutes
                // skips way points.
                final Object[] o = (Object[]) args.getSerializable("ways");
                if (o != null && o instanceof Geo[]) {
                    final Geo[] ways = (Geo[]) o;
                    wayLatLngs = new ArrayList<LatLng>(ways.length);
                    for (Geo w : ways) {
                        wayLatLngs.add(toLatLng(w));
                    }
                }
            }
            if (args.containsKey("point")) {
                point = (Geo) args.getSerializable("point");
            }

            // The builder has no setters for these keys; they are read only if the arguments carry
            // them.
            if (args.containsKey("entrance")) {
                entrance = (Geo) args.getSerializable("entrance");
            }
            if (args.containsKey("exit")) {
                exit = (Geo) args.getSerializable("exit");
            }
            if (args.containsKey("user_start")) {
                userStart = (Geo) args.getSerializable("user_start");
            }
            if (args.containsKey("user_end")) {
                userEnd = (Geo) args.getSerializable("user_end");
            }
            if (args.containsKey("location_enabled")) {
                locationEnabled = args.getBoolean("location_enabled");
            }
            // start_type and end_type choose transit when 1 and walking otherwise; when absent
            // they stay 0, so walking is used.
            if (args.containsKey("start_type")) {
                startType = args.getInt("start_type");
            }
            if (args.containsKey("end_type")) {
                endType = args.getInt("end_type");
            }
        }
    }

    @Override
    protected void initMap(View view) {
        super.initMap(view);

        readArguments();

        // Without a map, no overlay helper is created and no load callback is registered.
        this.baiduMap = getBaiduMap();
        if (baiduMap != null) {
            overlayManager = new MapOverlayHelper(baiduMap);
            baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        }
        setZoomControlsVisible(false);
    }

    final void drawRoutes() {


        // Clears earlier overlays, but allPoints and routePoints are not cleared, so another call
        // appends the same points again.
        overlayManager.clear();
        //画出始发地点
        if (startLatLng != null) {
            allPoints.add(startLatLng);
            routePoints.add(startLatLng);
            overlayManager.addMarker(startLatLng, R.drawable.map_flag_start, 1);
        }

        // The metro leg needs all four of entrance, exit, user start and user end; when it
        // applies, way points are skipped.
        if (entrance != null && exit != null && userStart != null && userEnd != null) {
            allPoints.add(toLatLng(entrance));
            allPoints.add(toLatLng(exit));
            routePoints.add(toLatLng(entrance));
            routePoints.add(toLatLng(exit));

            // The search must exist before searchNextRoute runs; it is created only in this
            // branch, which is why onDestroy checks it for null.
            initRouteSearch();

            enqueueRouteToEnd(toLatLng(userStart), toLatLng(entrance), entrance.city, startType);
            enqueueRouteFromStart(toLatLng(exit), toLatLng(userEnd), exit.city, endType);
            // Starts only the first queued search, the leg from the user's start to the entrance;
            // the exit leg stays queued until searchNextRoute is called again.
            searchNextRoute();
        }
        //画出途径点
        else if (wayLatLngs != null) {
            allPoints.addAll(wayLatLngs);
            routePoints.addAll(wayLatLngs);
            overlayManager.addMarkers(wayLatLngs, R.drawable.ic_map_way_point, 0);
        }
        // Location fixes are added to allPoints in onLocationFound, not here.
        if (locationEnabled) {
            baiduMap.setMyLocationEnabled(locationEnabled);
            startLocation();
        }
        //画出终点地点
        if (endLatLng != null) {
            // The end is appended after the middle points so the polyline finishes there.
            allPoints.add(endLatLng);
            routePoints.add(endLatLng);
            overlayManager.addMarker(endLatLng, R.drawable.map_flag_end, 1);
        }


        //画出路线
        if (drawLine) {
            // Draws whatever routePoints holds at this point; with only a start and an end, that
            // is a single segment.
            drawRouteLine();
        }

        //画出图钉
        if (point != null) {
            // The pin counts toward the zoom bounds but is not part of the polyline.
            allPoints.add(toLatLng(point));
            showPin();

        }
        // Zooms only when span is exactly 1.
        if (span == 1) {
            overlayManager.zoomToBounds(allPoints);
        }
    }

    private void drawRouteLine() {
        // Width 10, with ARGB colours opaque red and opaque white.
        overlayManager.addPolyline(routePoints, 10, 0xffff0000, 0xffffffff);
    }

    /**
     * 搜索下一条路径踏线
     */
    final void searchNextRoute() {
        // Locks the queue while polling, so concurrent calls each take a different option; an
        // empty queue gives null and no search starts.
        synchronized (routeOptionQueue) {
            Logger.logDebug("MapFragment", "routePlanOptions size:" + routeOptionQueue.size());
            final Object o = routeOptionQueue.poll();
            if (o instanceof TransitRoutePlanOption) {
                routeSearch.transitSearch((TransitRoutePlanOption) o);
            } else if (o instanceof WalkingRoutePlanOption) {
                routeSearch.walkingSearch((WalkingRoutePlanOption) o);
            }
        }
    }

    private void initRouteSearch() {
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        // Turns off the my-location layer that drawRoutes may have enabled.
        baiduMap.setMyLocationEnabled(false);
    }
}
