/*
 * Shows one fixed route and the passengers holding reserved seats on it, and lets the user add or
 * cancel seats or edit the route. Once the views are bound, getPageName paints the releaseItem
 * passed in by the caller. loadRoute then fetches the Route by routeId, rebuilds releaseItem from
 * it and calls showRoute, which refreshes the seat state and the passenger list. Seat changes are
 * sent as requests that carry routeId. The seat picker returns under request code 101 and the
 * route editor under 102, and back hands the latest releaseItem to the caller.
 */
package com.torlatro.haha.ui.autorelease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.FixedRouteRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.model.FixPassenger;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.WeekObject;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.passenger.AddReservedSeatsActivity_;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoRouteDetailActivity extends BaseActionBarActivity {

	/**
	 * Route summary from the caller's extra, shown until the server copy arrives; loadRoute then
	 * replaces it so onBackPressed returns current values.
	 */
	AutoReleaseItemObject releaseItem;

	/**
	 * Server id of the fixed route, read from the route_id extra and sent with every request this
	 * screen makes.
	 */
	int routeId;

	TextView startTimeView;

	TextView text1;

	TextView cycle_dates;

	ScrollView scrool_view;

	View add_fix_passenger;

	ListViewForScrollView listView;

	TextView logo;

	TextView start;

	TextView end;

	PassengerAdapter adapter;

	Route route;

	/**
	 * Holds the loaded route's passengers; findPassenger searches it and removeTipView hands it to
	 * the adapter.
	 */
	ArrayList<FixPassenger> passengers = new ArrayList<FixPassenger>();

	/**
	 * One listener shared by every passenger row; rows report cancel taps to it.
	 */
	private AutoRoutePassengerItemView.PassengerCancelListener passengerListener = new PassengerRemoveRequestListener(
			this);

	/**
	 * Runs after the fields are bound. The adapter must exist before a loadRoute response reaches
	 * removeTipView, and showItem dereferences releaseItem, so the caller must supply it. The add
	 * button stays hidden until updateReserveState shows it for the loaded route.
	 */
	void getPageName() {
		scrool_view.smoothScrollTo(0, 0);

		setupAdapter();

		showItem(releaseItem);

		add_fix_passenger.setVisibility(View.GONE);

		loadRoute();
	}

	private void showItem(AutoReleaseItemObject item) {
		start.setText(item.getRoute_start());
		end.setText(item.getRoute_end());

		showStartTime(item.getRoute_start_time());
		cycle_dates.setText(WeekObject.getWeekNames(item.getCycle_dates()));
	}

	private void showRoute(Route route) {
		start.setText(route.getRoute_start());
		end.setText(route.getRoute_end());

		showStartTime(route.getRoute_start_time());
		cycle_dates.setText(WeekObject.getWeekNames(route.getCycle_dates()));

		updateReserveState();

		removeTipView();

	}

	/**
	 * A value that date4j can parse is cut down to its hour and minute, so a full date-time string
	 * is shown as just hh:mm. A null or empty result leaves the previous text in place.
	 */
	private void showStartTime(String str) {
		if (hirondelle.date4j.DateTime.isParseable(str)) {
			str = new hirondelle.date4j.DateTime(str).format("hh:mm");
		}
		if (!TextUtils.isEmpty(str)) {
			startTimeView.setText(str);
		}
	}

	/**
	 * Linear search that returns the first passenger with this user id, or null if none matches.
	 */
	final FixPassenger findPassenger(int id) {
		for (FixPassenger p : passengers) {
			if (p.getUser_id() == id) {
				return p;
			}
		}
		return null;
	}

	private void setupAdapter() {
		adapter = new PassengerAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Called before the layout is set; a negative routeId closes the screen. When route_id is
	 * missing, routeId stays 0 and passes this check.
	 */
	void initTipView() {
		if (routeId < 0) {
			finish();
		}
	}

	/**
	 * Joins the user ids in list order, so ids 7, 12 and 30 become "7,12,30", and sends a single
	 * AddReserveSeat request. A null or empty list sends nothing and shows no loading dialog.
	 */
	void reserveSeats(List<FixPassenger> list) {
		if (list != null && list.size() > 0) {
			String userIds = String.valueOf(list.get(0).getUser_id());
			for (int i = 1; i < list.size(); i++) {
				userIds += ("," + list.get(i).getUser_id());
			}

			Map<String, String> params = BaseRequest.newParams();
			params.put("seat_user_ids", userIds + "");
			params.put("route_fixed_id", String.valueOf(routeId));

			LoadingDialogUtils.showLoading(this);
			addRequest(new StringResultRequest("Routefixed",
					"AddReserveSeat", params, new PassengerAddSuccessListener(
							this, list),
					new RouteDetailRefreshErrorHandler(this)));
		}
	}

	/**
	 * Cancels the seat of a single user on this route with one CancelReserveSeat request.
	 */
	void cancelReserve(int userId) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("seat_user_id", String.valueOf(userId));
		params.put("route_fixed_id", String.valueOf(routeId));

		LoadingDialogUtils.showLoading(this);
		addRequest(new StringResultRequest("Routefixed",
				"CancelReserveSeat", params,
				new PassengerRemoveSuccessListener(this, userId),
				new RouteDetailErrorHandler(this)));
	}

	/**
	 * Handles request code 101. A request is sent only for RESULT_OK with a non-null passengers
	 * list, but passengersChanged is set even when the picker was cancelled.
	 */
	void onPassengersPicked(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			ArrayList<FixPassenger> list = data
					.getParcelableArrayListExtra("passengers");
			if (list != null) {
				reserveSeats(list);
			}
		}

		passengersChanged = true;
	}

	boolean passengersChanged = false;

	/**
	 * The result code and data are ignored; the route is reloaded whenever the editor returns.
	 */
	void onRouteEdited(int resultCode, Intent data) {
		loadRoute();
	}

	/**
	 * Opens the seat picker for the current route. The button stays hidden until a route has
	 * loaded.
	 */
	void add_fix_passenger() {
		AddReservedSeatsActivity_.intent(this).withRoute(route)
				.startForResult(101);
	}

	// Seats still free everywhere: only the address can be edited
	void cancelHideTimer() {
		// Equality means no seat is taken, for example 4 of 4 available. Otherwise the release
		// editor opens in mode 2, and both paths return under request code 102.
		if (route.getRoute_seats_available() == route.getRoute_seats()) {
			SetRouteAddressActivity.launchEditForResult(this, route, 102);
		} else {
			ReleaseRouteActivity_.intent(this).route(route).mode(2)
					.editLocked(false).startForResult(102);
		}
	}

	/**
	 * Refills the shared list from the loaded route and points the adapter at it. In the subclass
	 * this method and notifyAdapter are each posted to the main thread, so the posted notification
	 * runs after setItems.
	 */
	void removeTipView() {
		passengers.clear();
		passengers.addAll(route.getFixPassengers());

		notifyAdapter();

		adapter.setItems(passengers);
	}

	void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	public class PassengerAdapter extends BaseListAdapter<FixPassenger> {

		Context context;

		public PassengerAdapter(Context context) {
			super(context);
			this.context = context;
		}

		/**
		 * Hands the adapter a new list built from the argument, unlike removeTipView, which passes
		 * the activity's own list.
		 */
		public void setPassengers(ArrayList<FixPassenger> passengers) {
			setItems(new ArrayList<FixPassenger>(passengers));
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			AutoRoutePassengerItemView view = null;
			if (contentView == null) {
				view = AutoRoutePassengerItemView_.build(context);
			} else {
				view = (AutoRoutePassengerItemView) contentView;
			}
			view.setData(items.get(position), passengerListener);
			return view;
		}
	}

	/**
	 * Static entry point that lets other classes refresh the seat state of a given activity.
	 */
	static void updateReserveState(AutoRouteDetailActivity activity) {
		activity.updateReserveState();
	}

	/**
	 * With zero seats available, the logo is hidden, the label is switched and the add button is
	 * disabled; any other count enables it. The button is made visible in both cases.
	 */
	private void updateReserveState() {
		if (route.getRoute_seats_available() == 0) {
			logo.setVisibility(View.GONE);
			text1.setText("预留已满");
			add_fix_passenger.setEnabled(false);
		} else {
			logo.setVisibility(View.VISIBLE);
			text1.setText("预留座位");
			add_fix_passenger.setEnabled(true);
		}
		add_fix_passenger.setVisibility(View.VISIBLE);

	}

	/**
	 * Success stores the route, rebuilds releaseItem from it and repaints the screen. Failure only
	 * dismisses the dialog and shows the message, so route stays as it was.
	 */
	private void loadRoute() {
		LoadingDialogUtils.showLoading(AutoRouteDetailActivity.this);

		FixedRouteRequest getRouteRequest = FixedRouteRequest.forId(routeId,
				new Response.Listener<Route>() {

					@Override
					public void onResponse(Route response) {

						LoadingDialogUtils
								.dismissLoading(AutoRouteDetailActivity.this);

						scrool_view.setVisibility(View.VISIBLE);

						route = response;

						releaseItem = AutoReleaseItemObject.getAutoItem(route);

						showRoute(response);
					}
				}, new BaseRequest.ErrorCallback() {

					@Override
					public void onError(int errorCode, String errorMessage) {
						LoadingDialogUtils
								.dismissLoading(AutoRouteDetailActivity.this);

						showLongToast(errorMessage);
					}
				});

		addRequest(getRouteRequest);
	}

	// Hands the updated item back to the caller
	@Override
	public void onBackPressed() {
		// Only an item with a positive id is returned as the result; otherwise normal back
		// handling finishes without result data.
		if (releaseItem != null && releaseItem.getId() > 0) {
			Intent intent = new Intent();
			intent.putExtra("releaseItem", releaseItem);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
