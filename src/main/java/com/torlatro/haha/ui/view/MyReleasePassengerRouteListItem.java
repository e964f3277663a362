/*
 * List row that shows one PassengerRoute. bind stores the route and fills three text views:
 * departure time, start-to-end text and seat count. The TextView fields are assigned outside this
 * class, so bind may only run after they are set.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.util.DateUtils;

import java.util.Date;

public class MyReleasePassengerRouteListItem extends RelativeLayout {

	TextView startTimeView;

	TextView routeView;

	TextView seatsView;

	public MyReleasePassengerRouteListItem(Context context) {
		super(context);
	}

	public MyReleasePassengerRouteListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyReleasePassengerRouteListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void bindStartTime() {
		// getTimeStamp goes to Date(long), so it is read as milliseconds since the epoch. The
		// pattern prints month, day, hour and minute, followed by fixed text.
		startTimeView.setText(DateUtils.formatDate(new Date(
				passengerRoute.getTimeStamp()), "MM月dd日 HH:mm 出发"));
	}

	private void bindRoute() {
		routeView.setText(String.format("%s 到 %s",
				passengerRoute.getPassenger_route_start(),
				passengerRoute.getPassenger_route_end()));
	}

	private void bindSeats() {
		// %d needs an integral value; if getPassenger_route_seats returned a non-integral type,
		// String.format would throw IllegalFormatConversionException.
		seatsView.setText(String.format("%d 人",
				passengerRoute.getPassenger_route_seats()));
	}

	private PassengerRoute passengerRoute;

	public void bind(PassengerRoute passengerRoute) {
		// The route is stored before the helpers run because each helper reads this field; a null
		// route makes the first helper throw.
		this.passengerRoute = passengerRoute;

		bindStartTime();
		bindRoute();
		bindSeats();
	}

}
