/*
 * Concrete list row that inflates the passenger route item layout into itself and assigns the
 * three TextView fields used by bind. Each constructor registers this object with its own
 * notifier. onFinishInflate inflates once and fires the notifier, which runs onViewChanged to look
 * the views up by id. create builds a row in code and triggers that inflation directly.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReleasePassengerRouteListItem_ extends
		MyReleasePassengerRouteListItem implements OnViewChangedListener {

	private boolean initialized_ = false;
	private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

	public MyReleasePassengerRouteListItem_(Context context) {
		super(context);
		injectDependencies();
	}

	public MyReleasePassengerRouteListItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies();
	}

	public MyReleasePassengerRouteListItem_(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		injectDependencies();
	}

	public static MyReleasePassengerRouteListItem create(Context context) {
		// A view built in code gets no onFinishInflate call from a layout inflater. create makes
		// the call itself, so the returned row has its fields set and is ready for bind.
		MyReleasePassengerRouteListItem_ instance = new MyReleasePassengerRouteListItem_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	private void injectDependencies() {
		// viewHelper_ becomes the static current notifier only while this object registers. The
		// registration therefore lands in this row's notifier, and the previous notifier is then
		// restored.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// Any id missing from the layout leaves its field null, and bind would then throw on that
		// view.
		this.routeView = ((TextView) viewFinder.findViewById(R.id.route_start_end));
		this.seatsView = ((TextView) viewFinder.findViewById(R.id.route_seats));
		this.startTimeView = ((TextView) viewFinder
				.findViewById(R.id.route_startTime));
	}

	@Override
	public void onFinishInflate() {
		// initialized_ makes inflation happen once, even when create and the framework both call
		// onFinishInflate.
		if (!this.initialized_) {
			this.initialized_ = true;
			inflate(getContext(), R.layout.view_my_release_passenger_route_list_item,
					this);
			this.viewHelper_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
