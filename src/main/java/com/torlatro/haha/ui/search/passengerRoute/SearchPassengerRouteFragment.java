/*
 * Default passenger-route search with two request paths, one for plain paging and one that also
 * carries lastScore. Both paths fill in a missing time before sending.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;

/**
 * 默认搜索拼车请求
 */
public class SearchPassengerRouteFragment extends SearchRouteResultFragment {
	public static SearchPassengerRouteFragment newInstance(Geo startGeo,
			Geo endGeo, long timeStamp, int sex) {
		SearchPassengerRouteFragment fragment = new SearchPassengerRouteFragment();
		Bundle args = fragment.buildBundle(startGeo, endGeo, sex, timeStamp,
				"intent_action_default_search_passenger_route",
				2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadRoutes(String searchKey, int pageNum, int pageSize) {
        // A timeStamp of 0 is replaced by the current time. Because the field itself is
        // overwritten, later pages reuse the first call's time instead of taking a new one.
        if(timeStamp == 0){
            timeStamp = System.currentTimeMillis();
        }
		addRequest(PassengerRouteApi.searchRoutes(startGeo, endGeo,
				timeStamp, sex, searchKey, pageNum,
				pageSize, requestListener, routeCallback));
	}

    @Override
    public void loadRoutesWithLastScore(String searchKey, int pageNum, int pageSize, String lastScore) {
        // This is the same substitution as in loadRoutes, so whichever path runs first sets the
        // time for both.
        if(timeStamp == 0){
            timeStamp = System.currentTimeMillis();
        }
        addRequest(PassengerRouteApi.searchRoutesWithScore(startGeo, endGeo,
                timeStamp, sex, searchKey, pageNum,
                pageSize, lastScore, requestListener, routeCallback));
    }
}
