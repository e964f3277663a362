/*
 * Receives route search results for the display fragment and draws the first transit or walking
 * line returned. Every result, success or failure, first asks the fragment for the next search. A
 * failure then shows a toast, while a success adds the line's overlay, merges its points into the
 * fragment's shared point list and zooms to cover all points drawn so far.
 */
package com.torlatro.haha.ui.map;

import android.graphics.Color;
import android.widget.Toast;

import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.torlatro.haha.util.Logger;

class RoutePlanResultListener implements OnGetRoutePlanResultListener {
    final DisplayMapFragment fragment;

    RoutePlanResultListener(DisplayMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Called before the error check, so the next search is requested even when this one
        // failed.
        fragment.searchNextRoute();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(fragment.getActivity(), "抱歉，公交换乘未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first of the returned lines is drawn.
            TransitRouteLine line = result.getRouteLines().get(0);
            TransitRouteOverlay overlay = new TransitRouteOverlay(fragment.baiduMap);
            overlay.setRouteLine(line);
            overlay.addToMap();

            // allPoints collects the points of every route drawn, so each zoom fits all routes,
            // not just this one.
            fragment.allPoints.addAll(overlay.getPoints());
            fragment.overlayManager.zoomToBounds(fragment.allPoints);
            Logger.logDebug("MapFragment", "instructions:" + overlay.getInstructions());
            Logger.logDebug("MapFragment", "title:" + line.getTitle());
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Same order as the transit case: the next search is requested before the result is
        // checked.
        fragment.searchNextRoute();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(fragment.getActivity(), "抱歉，步行未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteLine line = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(fragment.baiduMap);
            overlay.setRouteLine(line);
            // Walking lines are drawn in blue at alpha 178 of 255 with width 10, while transit
            // lines keep the overlay's own style.
            overlay.setLineStyle(Color.argb(178, 0, 78, 255), 10);
            overlay.addToMap();

            fragment.allPoints.addAll(overlay.getPoints());
            fragment.overlayManager.zoomToBounds(fragment.allPoints);
            Logger.logDebug("MapFragment", "instructions:" + overlay.getInstructions());
        }
    }
}
