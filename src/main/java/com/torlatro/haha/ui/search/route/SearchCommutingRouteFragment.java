/*
 * Runs a commuting route search as a SearchRouteResultFragment. newInstance packs the points,
 * time, sex and commuting type into the arguments, getPageName reads the type back, and loadRoutes
 * sends a work search request that uses it.
 */
package com.torlatro.haha.ui.search.route;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.RouteSearchRequests;

public class SearchCommutingRouteFragment extends SearchRouteResultFragment{
	
	private int commutingType;
	
	public static SearchCommutingRouteFragment newInstance(Geo start,Geo end,long timeStamp,int sex,int type){
		
		SearchCommutingRouteFragment fragment = new SearchCommutingRouteFragment();
		Bundle args = fragment.buildBundle(start, end, sex, timeStamp, "intent_action_commuting_search_route");
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadRoutes(String key, int since, int limit) {
		// commutingType stays 0 until getPageName has read the "type" argument, so that call must
		// come before the first load.
		addRequest(RouteSearchRequests.createSearchWork(commutingType, startGeo, endGeo, timeStamp, sex, key, since, limit,requestListener,routeCallback));
	}
	
	@Override
	public void getPageName() {
		super.getPageName();
		
		Bundle args = getArguments();
		if ( args !=null){
			if( args.containsKey("type")){
				commutingType = args.getInt("type");
			}
		}
	}
	

}
