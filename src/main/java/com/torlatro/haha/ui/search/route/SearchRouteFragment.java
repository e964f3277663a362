/*
 * Runs the plain route search. newInstance builds the arguments with no action, and both load
 * methods send search requests, the second one also passing lastScore.
 */
package com.torlatro.haha.ui.search.route;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.RouteSearchRequests;

public class SearchRouteFragment extends SearchRouteResultFragment {

	public static SearchRouteFragment newInstance(Geo start,Geo end,long timeStamp,int sex){
		SearchRouteFragment fragment = new SearchRouteFragment();
		Bundle args = fragment.buildBundle(start,end,sex,timeStamp,null);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public void loadRoutes(String key, int since, int limit) {
		// A timeStamp of 0 becomes the current time and is stored, so later pages reuse that same
		// time, while a non-zero value is kept as given.
		timeStamp = timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
		addRequest(RouteSearchRequests.createSearch(startGeo, endGeo,timeStamp, sex, key, since, limit,requestListener,routeCallback));
	}
	
	@Override
	public void loadRoutesWithLastScore(String key, int since, int limit,String lastScore) {
		timeStamp = timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
		addRequest(RouteSearchRequests.createSearchRoute(startGeo, endGeo,timeStamp, sex, key, since, limit,lastScore,requestListener,routeCallback));
	}


}
