/*
 * Concrete list row that inflates the route item layout into itself and assigns the three TextView
 * fields read by bind. Each constructor registers the object with a notifier it owns.
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged to find the
 * views by id. create builds a ready row from code.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReleaseRouteListItem_ extends MyReleaseRouteListItem
		implements OnViewChangedListener {

	private boolean initialized_ = false;
	private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

	public MyReleaseRouteListItem_(Context context) {
		super(context);
		injectDependencies();
	}

	public MyReleaseRouteListItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies();
	}

	public MyReleaseRouteListItem_(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		injectDependencies();
	}

	public static MyReleaseRouteListItem create(Context context) {
		// onFinishInflate is called by hand because no inflater calls it for a view made with new.
		// Without the call the fields stay null and bind fails.
		MyReleaseRouteListItem_ instance = new MyReleaseRouteListItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void injectDependencies() {
		// The registration goes to viewHelper_ because it is made the current notifier only for
		// that call. The notifier that was current before is then restored.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// Views are found by id in the layout just inflated into this row; an absent id leaves
		// that field null.
		this.startTimeView = ((TextView) viewFinder
				.findViewById(R.id.route_startTime));
		this.routeView = ((TextView) viewFinder.findViewById(R.id.route_start_end));
		this.seatsPriceView = ((TextView) viewFinder
				.findViewById(R.id.route_seats_price));
	}

	@Override
	public void onFinishInflate() {
		// initialized_ keeps the layout from being inflated twice when onFinishInflate runs more
		// than once.
		if (!this.initialized_) {
			this.initialized_ = true;
			inflate(getContext(), R.layout.view_my_release_route_list_item, this);
			this.viewHelper_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
