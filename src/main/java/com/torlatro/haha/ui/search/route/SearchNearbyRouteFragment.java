/*
 * Runs a nearby route search. newInstance packs the start, end, time and sex into the shared
 * search arguments under the nearby action, and loadRoutes sends a nearby search request built
 * from the fields the base fragment keeps.
 */
package com.torlatro.haha.ui.search.route;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.RouteSearchRequests;

public class SearchNearbyRouteFragment extends SearchRouteResultFragment{
	
	public static SearchNearbyRouteFragment newInstance(Geo start,Geo end,long timeStamp,int sex){
		
		SearchNearbyRouteFragment fragment = new SearchNearbyRouteFragment();
		Bundle args = fragment.buildBundle(start, end, sex, timeStamp,"intent_action_nearby_search_route");
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadRoutes(String key, int since, int limit) {
		addRequest(RouteSearchRequests.createSearchNearby(startGeo, endGeo,timeStamp, sex, key, since, limit,requestListener,routeCallback));
	}

}
