/*
 * Searches commute passenger routes. newInstance adds the commute type under "type" next to the
 * common search arguments. getPageName copies it into commuteType after the parent's own setup,
 * and loadRoutes passes it as the first argument to searchWorkRoutes.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;

/**
 * 上下班用车搜索拼车请求
 */
public class SearchCommutingPassengerRouteFragment extends
		SearchRouteResultFragment {

	/**
	 * Stays 0 if getPageName has not run yet or the arguments lack "type".
	 */
	private int commuteType;

	public static SearchCommutingPassengerRouteFragment newInstance(
			Geo startGeo, Geo endGeo, long timeStamp, int sex, int type) {
		SearchCommutingPassengerRouteFragment fragment = new SearchCommutingPassengerRouteFragment();
		Bundle args = fragment
				.buildBundle(
						startGeo,
						endGeo,
						sex,
						timeStamp,
						"intent_action_commuting_search_passenger_route",
						2);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadRoutes(String searchKey, int pageNum, int pageSize) {
		addRequest(PassengerRouteApi.searchWorkRoutes(commuteType, startGeo, endGeo,
				timeStamp, sex, searchKey, pageNum,
				pageSize, requestListener, routeCallback));
	}

    @Override
    public void getPageName() {
        // The parent's setup runs first, and the type is read afterwards from the same argument
        // Bundle.
        super.getPageName();
        Bundle args = getArguments();
        if(args!=null){
            if(args.containsKey("type")){
                commuteType = args.getInt("type");
            }
        }
    }
}
