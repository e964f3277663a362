/*
 * Header for a passenger route detail screen, filled from a PassengerRouteItem. setItem stores the
 * item and refresh updates the edit button, the route and time text, an optional trade panel and
 * the quote status line. openEditor sends the item's route to an editor screen through an implicit
 * intent. The view fields and the format string are supplied by a subclass before setItem is
 * called.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.model.Trade;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class PassengerRouteDetailHeadView extends LinearLayout {

	TextView routeView;

	FrameLayout tradeContainer;

	TextView quotedInfoView;

	TextView timeView;

	Button editButton;
	
	View tradeInfoView;

	public PassengerRouteDetailHeadView(Context context) {
		super(context);
	}

	public PassengerRouteDetailHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PassengerRouteDetailHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void refresh() {

		// The edit button shows only when getEdit() is positive; zero or negative hides it.
		editButton.setVisibility(item.getEdit() > 0 ? View.VISIBLE : View.GONE);

		bindRouteInfo();

		bindTrade();

		// Any positive quote count shows the received-quote text; zero or less shows the
		// not-yet-received text.
		if (item.getQuote_num() > 0) {
			quotedInfoView.setText("收到报价");
		} else {
			quotedInfoView.setText("暂未收到报价");
		}

	}

	/**
	 * Pattern with two %s slots for the route start and end, read from a string resource by the
	 * subclass.
	 */
	String format;

	private void bindRouteInfo() {
		PassengerRoute passengerRoute = item.getPassengerRoute();
		routeView
				.setText(String.format(format,
						passengerRoute.getPassenger_route_start(),
						passengerRoute.getPassenger_route_end()));
		// The timestamp is read as an instant in the device's default time zone and printed as
		// month-day hour:minute.
		String timeText = DateTime
				.forInstant(passengerRoute.getTimeStamp(), TimeZone.getDefault())
				.format("MM-DD hh:mm");
		timeView.setText(timeText);
	}

	private void bindTrade() {
		Trade trade = item.getTrade();
		if (trade == null) {
			tradeInfoView.setVisibility(GONE);
		} else {
			tradeInfoView.setVisibility(VISIBLE);

			// A new TradeItemView is built on each call, and the container is cleared first so
			// only the latest trade stays. The cast requires the context to be a FragmentActivity.
			TradeItemView tradeItemView = TradeItemViewBinder.create((FragmentActivity) getContext());
			tradeItemView.setTrade(trade);
			tradeContainer.removeAllViews();
			tradeContainer.addView(tradeItemView);
		}
	}

	void openEditor() {
		Intent intent = new Intent();
		// The editor is found by this action string alone. If no activity handles it,
		// startActivity throws ActivityNotFoundException.
		intent.setAction("intent_action_haha_update_passenger_route");
		intent.putExtra("route", item.getPassengerRoute());
		getContext().startActivity(intent);
	}

	private PassengerRouteItem item;

	public void setItem(PassengerRouteItem item) {
		// item must be non-null, since refresh reads it straight away.
		this.item = item;
		refresh();
	}
}
