/*
 * Searches passenger routes inside one group. newInstance stores groupId in the arguments beside
 * the common search values, and getPageName restores it after the parent's setup. loadRoutes
 * passes it to searchGroupRoutes together with the inherited search fields.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;

/**
 * 群组内搜索拼车请求
 */
public class SearchGroupPassengerRouteFragment extends SearchRouteResultFragment {

	/**
	 * Null until getPageName finds "groupId" in the arguments; loadRoutes sends whatever value it
	 * holds at that moment.
	 */
	private String groupId;

	public static SearchGroupPassengerRouteFragment newInstance(String groupId,
			Geo startGeo, Geo endGeo, long timeStamp, int sex) {
		SearchGroupPassengerRouteFragment fragment = new SearchGroupPassengerRouteFragment();
		Bundle args = fragment.buildBundle(startGeo, endGeo, sex, timeStamp,
				"intent_action_group_search_passenger_route",
				2);
		args.putString("groupId", groupId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
    public void loadRoutes(String searchKey, int pageNum, int pageSize) {
		addRequest(PassengerRouteApi.searchGroupRoutes(groupId, startGeo, endGeo,
				timeStamp, sex, searchKey, pageNum,
				pageSize, requestListener, routeCallback));
	}

	@Override
	public void getPageName() {
		super.getPageName();
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("groupId")) {
				groupId = args.getString("groupId");
			}
		}
	}

}
