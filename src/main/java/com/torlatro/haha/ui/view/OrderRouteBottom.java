/*
 * Bottom panel for ordering seats on a Route: a seat stepper, a cancel action and a confirm
 * action. setRoute stores the route and configures the stepper. The listener then keeps seatCount
 * in step with the stepper, and confirm submits that count through OrderRequests. Both confirm and
 * notifyDismiss tell the OnDismissListener to close first.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.order.OrderRequests;

public class OrderRouteBottom extends LinearLayout {

	MinusEditAddViewV2 seatView;

	TextView cancelButton;

	TextView okButton;

	int seatCount;

	public OrderRouteBottom(Context context) {
		super(context);
	}

	public OrderRouteBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public OrderRouteBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void setupSeats() {
		// Typing is turned off, the value starts at 1, the maximum is the number of free seats and
		// the minimum is 1. Example: 3 free seats allow 1 to 3.
		seatView.setValues(false, 1, route.getRoute_seats_available(), 1);
		// Read directly because the listener is set only afterwards, so the value written during
		// setValues is never reported to it.
		seatCount = seatView.getCurrentNum();
		seatView.setOnValueChangeListener(new MinusEditAddViewV2.OnValueChangeListener() {

			@Override
			public void onValueChanged(int value) {
				seatCount = value;
			}
		});
	}

	private void submitOrder() {
		// getContext() must be a FragmentActivity or the cast throws. route must already be set
		// through setRoute.
		OrderRequests.submitRouteOrder((FragmentActivity) getContext(),
				route, seatCount, "", -1);
	}

	void confirm() {
		// The listener is told to dismiss before the order is submitted, so closing does not wait
		// for the request.
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
		submitOrder();
	}

	void notifyDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	private Route route;

	public void setRoute(Route route) {
		this.route = route;
		setupSeats();
	}

	private OnDismissListener dismissListener;

	public interface OnDismissListener {

		void onDismiss();
	}

	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

}
