// Stand-in for the Baidu Map SDK's DrivingRouteResult: the answer to a driving route search (the app asks
// for none, so the stand-in never makes one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public final class DrivingRouteResult extends SearchResult {
    private DrivingRouteResult(ERRORNO error) {
        super(error);
    }
}
