/*
 * Searches passenger routes near the chosen points. newInstance packs the start, end, time and sex
 * into the arguments under its own action name, and loadRoutes sends each page request to
 * searchNearbyRoutes with the inherited search fields and callbacks.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;

/**
 * 搜索附近拼车请求
 */
public class SearchNearbyPassengerRouteFragment extends SearchRouteResultFragment {
	public static SearchNearbyPassengerRouteFragment newInstance(
			Geo startGeo, Geo endGeo, long timeStamp, int sex) {
		SearchNearbyPassengerRouteFragment fragment = new SearchNearbyPassengerRouteFragment();
		Bundle args = fragment
				.buildBundle(
						startGeo,
						endGeo,
						sex,
						timeStamp,
						"intent_action_nearby_search_passenger_route",
						2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadRoutes(String searchKey, int pageNum, int pageSize) {
		addRequest(PassengerRouteApi.searchNearbyRoutes(startGeo, endGeo,
				timeStamp, sex, searchKey, pageNum,
				pageSize, requestListener, routeCallback));
	}
}
