// Stand-in for the Baidu Map SDK's RoutePlanSearch. There is no Baidu route server here: each search answers
// its listener, on the main thread after the call returns, with one route line of one straight step from the
// start point to the end point it was given, titled and described with the straight-line distance.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.app.model.detail.Geo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.Locale;

public final class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Always accepted (true); the answer follows on the main thread. */
    public boolean transitSearch(TransitRoutePlanOption option) {
        LatLng from = option.from.location, to = option.to.location;
        String text = String.format(Locale.CHINA, "%s乘公共交通约%d米", option.city == null ? "" : option.city,
                distance(from, to));
        final TransitRouteResult result = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR,
                Collections.singletonList(new TransitRouteLine(text, from, to, text)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Always accepted (true); the answer follows on the main thread. */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng from = option.from.location, to = option.to.location;
        String text = String.format(Locale.CHINA, "步行约%d米", distance(from, to));
        final WalkingRouteResult result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                Collections.singletonList(new WalkingRouteLine(text, from, to, text)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener: answers still pending are not delivered. */
    public void destroy() {
        listener = null;
    }

    /** Great-circle distance in whole metres. */
    private static long distance(LatLng a, LatLng b) {
        return Math.round(1000 * Geo.distance(a.latitude, a.longitude, b.latitude, b.longitude));
    }
}
