/*
 * Concrete header that inflates the passenger route detail layout into itself and assigns the
 * fields used by refresh. Each constructor registers the object with a notifier it owns and loads
 * the route format string. onFinishInflate inflates once and fires the notifier, which calls
 * onViewChanged to find the views and attach the edit button listener. create builds a ready
 * header from code.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassengerRouteDetailHeadView_ extends
		PassengerRouteDetailHeadView implements OnViewChangedListener {

	private boolean initialized_ = false;
	private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

	public PassengerRouteDetailHeadView_(Context context) {
		super(context);
		injectDependencies();
	}

	public PassengerRouteDetailHeadView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies();
	}

	public PassengerRouteDetailHeadView_(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		injectDependencies();
	}

	public static PassengerRouteDetailHeadView create(Context context) {
		// onFinishInflate is called by hand because a view made with new is never inflated by the
		// framework. Without the call, setItem would hit null fields.
		PassengerRouteDetailHeadView_ instance = new PassengerRouteDetailHeadView_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	private void injectDependencies() {
		// viewHelper_ is the current notifier only for the registration, so the listener goes into
		// this header's notifier before the previous one is restored.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// Loaded in the constructor, before any setItem call, so bindRouteInfo always finds the
		// format set.
		this.format = getContext().getResources().getString(
				R.string.route_start_end_format);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		this.routeView = ((TextView) viewFinder.findViewById(R.id.route_start_end));
		this.tradeContainer = ((FrameLayout) viewFinder.findViewById(R.id.trade_item));
		this.quotedInfoView = ((TextView) viewFinder.findViewById(R.id.quoted_info));
		this.timeView = ((TextView) viewFinder.findViewById(R.id.route_time));
		this.editButton = ((Button) viewFinder.findViewById(R.id.editPassengerRoute));
		// tradeInfoView wraps the trade area that bindTrade shows or hides, while tradeContainer
		// holds the TradeItemView itself.
		this.tradeInfoView = viewFinder.findViewById(R.id.trade_info);
		View editPassengerRouteButton = viewFinder
				.findViewById(R.id.editPassengerRoute);
		// The listener is attached only if the edit button exists in the layout.
		if (editPassengerRouteButton != null) {
			editPassengerRouteButton
					.setOnClickListener(new PassengerRouteDetailHeadClickListener(
							this));
		}

	}

	@Override
	public void onFinishInflate() {
		// initialized_ stops a second inflation when onFinishInflate is called by both create and
		// the framework.
		if (!this.initialized_) {
			this.initialized_ = true;
			inflate(getContext(), R.layout.view_passenger_route_detail_head, this);
			this.viewHelper_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
