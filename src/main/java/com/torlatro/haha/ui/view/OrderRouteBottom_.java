/*
 * Concrete bottom panel that inflates the ordering dialog layout into itself and assigns the seat
 * stepper and both buttons. Each constructor registers the object with a notifier it owns.
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged to look up the
 * views and attach the button listeners. create builds a ready panel from code, and setRoute
 * should be called on it only after that.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderRouteBottom_ extends OrderRouteBottom implements
		OnViewChangedListener {

	private boolean initialized_ = false;
	private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

	public OrderRouteBottom_(Context context) {
		super(context);
		injectDependencies();
	}

	public OrderRouteBottom_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies();
	}

	public OrderRouteBottom_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		injectDependencies();
	}

	public static OrderRouteBottom create(Context context) {
		// No inflater calls onFinishInflate on a view made with new, so create calls it. seatView
		// must be assigned before setRoute can configure it.
		OrderRouteBottom_ instance = new OrderRouteBottom_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void injectDependencies() {
		// viewHelper_ is the current notifier only while this object registers. The registration
		// goes into this panel's notifier, and the prior notifier is then put back.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// The cast needs the layout's seat view to be a MinusEditAddViewV2 or a subclass of it.
		this.seatView = ((MinusEditAddViewV2) viewFinder.findViewById(R.id.seat));
		this.cancelButton = ((TextView) viewFinder.findViewById(R.id.cancelBtn));
		this.okButton = ((TextView) viewFinder.findViewById(R.id.okBtn));
		View firstButton = viewFinder.findViewById(R.id.cancelBtn);
		// A button missing from the layout simply gets no click listener.
		if (firstButton != null) {
			firstButton
					.setOnClickListener(new OrderRouteBottomFirstClickListener(
							this));
		}
		View secondButton = viewFinder.findViewById(R.id.okBtn);
		if (secondButton != null) {
			secondButton
					.setOnClickListener(new OrderRouteBottomSecondClickListener(
							this));
		}

	}

	@Override
	public void onFinishInflate() {
		// initialized_ stops a second inflation if onFinishInflate is called again.
		if (!this.initialized_) {
			this.initialized_ = true;
			inflate(getContext(), R.layout.view_order_route_bottom_in_dialog,
					this);
			this.viewHelper_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
