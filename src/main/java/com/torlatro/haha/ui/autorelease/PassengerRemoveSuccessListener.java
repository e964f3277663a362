/*
 * Success callback for a passenger-removal request: it hides the loading dialog, then drops the
 * passenger at the stored position from the detail activity's list and refreshes the route's
 * passengers, free seats, reserve state and adapter.
 */
package com.torlatro.haha.ui.autorelease;

import com.android.volley.Response;
import com.torlatro.haha.model.FixPassenger;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class PassengerRemoveSuccessListener implements Response.Listener<String> {

	final AutoRouteDetailActivity activity;
	final int position;
	
	
	PassengerRemoveSuccessListener(AutoRouteDetailActivity activity,
			int position) {
		super();
		this.activity = activity;
		this.position = position;
	}


	@Override
	public void onResponse(String t) {
		LoadingDialogUtils.dismissLoading(activity);
		FixPassenger remove = activity.findPassenger(position);
		// If no passenger is found at the position, only the loading dialog changes.
		if (remove != null) {
			activity.passengers.remove(remove);
			activity.route.setFixPassengers(activity.passengers);
			activity.route.setRoute_seats_available(activity.route.getRoute_seats() - activity.route.getFixPassengers().size());		
			AutoRouteDetailActivity.updateReserveState(activity);
			activity.adapter.setPassengers(activity.passengers);
		}
		
	}

}
