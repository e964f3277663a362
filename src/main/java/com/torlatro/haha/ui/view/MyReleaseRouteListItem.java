/*
 * List row that shows one Route offered by the user. bind stores the route, then writes the
 * departure time, the start-to-end text, and a line with the price per seat and the seats still
 * free. The TextView fields are set by a subclass, so bind needs them assigned first.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.model.Route;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.MoneyFormatter;

import java.util.Date;

public class MyReleaseRouteListItem extends RelativeLayout {

	TextView startTimeView;

	TextView routeView;

	TextView seatsPriceView;

	public MyReleaseRouteListItem(Context context) {
		super(context);
	}

	public MyReleaseRouteListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyReleaseRouteListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	private void bindStartTime() {
		// Uses the same millisecond timestamp conversion and month-day hour:minute pattern as the
		// passenger route row.
		startTimeView.setText(DateUtils.formatDate(
				new Date(route.getTimeStamp()), "MM月dd日 HH:mm 出发"));
	}

	private void bindRoute() {
		routeView.setText(String.format("%s 到 %s", route.getRoute_start(),
				route.getRoute_end()));
	}

	private void bindSeatsPrice() {
	
		// The price goes through MoneyFormatter into a %s slot. The free seat count fills %d and
		// so must be an integral type.
		seatsPriceView.setText(String.format("%s元/座，余座 %d",
				MoneyFormatter.format(route.getRoute_price()),
				route.getRoute_seats_available()));
	}

	private Route route;

	public void bind(Route route) {
		// The field is set before the helpers run because each helper reads it; a null route
		// throws in the first helper.
		this.route = route;

		bindStartTime();
		bindRoute();
		bindSeatsPrice();
	}

}
