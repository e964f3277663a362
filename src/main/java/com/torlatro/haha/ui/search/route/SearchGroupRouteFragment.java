/*
 * Runs a route search limited to one group. newInstance adds the group id to the common search
 * arguments, getPageName reads it back into groupId, and loadRoutes sends a group search request
 * with it.
 */
package com.torlatro.haha.ui.search.route;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.RouteSearchRequests;

public class SearchGroupRouteFragment extends SearchRouteResultFragment{
	
	private String groupId;
	
	public static SearchGroupRouteFragment newInstance(String groupId,Geo start,Geo end,long timeStamp,int sex){
		SearchGroupRouteFragment fragment = new SearchGroupRouteFragment();
		Bundle args = fragment.buildBundle(start, end, sex, timeStamp,"intent_action_group_search_route");
		args.putString("groupId", groupId);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public void loadRoutes(String key, int since, int limit) {
		// groupId stays null until getPageName has copied it from the arguments, so that call must
		// come before the first load.
		addRequest(RouteSearchRequests.createSearchGroup(groupId, startGeo, endGeo,timeStamp, sex, key, since, limit,requestListener,routeCallback));
	}
	
	@Override
	public void getPageName() {
		super.getPageName();
		
		Bundle args = getArguments();
		if ( args !=null){
			if( args.containsKey("groupId")){
				groupId = args.getString("groupId");
			}
		}
	}
}
