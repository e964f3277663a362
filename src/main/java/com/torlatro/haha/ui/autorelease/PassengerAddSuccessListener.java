/*
 * Success callback for a request that adds fixed passengers to a route: it hides the loading
 * dialog, appends the new passengers to the detail activity's list, and pushes that list into the
 * route and the adapter.
 */
package com.torlatro.haha.ui.autorelease;

import java.util.List;

import com.android.volley.Response;
import com.torlatro.haha.model.FixPassenger;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class PassengerAddSuccessListener implements Response.Listener<String> {

	final AutoRouteDetailActivity activity;
	final List<FixPassenger> list;
	
	
	PassengerAddSuccessListener(AutoRouteDetailActivity activity,
			List<FixPassenger> list) {
		super();
		this.activity = activity;
		this.list = list;
	}


	@Override
	public void onResponse(String t) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.passengers.addAll(list);
		activity.route.setFixPassengers(activity.passengers);
		activity.adapter.setPassengers(activity.passengers);
		// Free seats are recomputed from total seats minus the passenger count, e.g. 4 seats with
		// 3 passengers gives 1, before the reserve state is updated from it.
		activity.route.setRoute_seats_available(activity.route.getRoute_seats() - activity.route.getFixPassengers().size());
		AutoRouteDetailActivity.updateReserveState(activity);
	}

}
