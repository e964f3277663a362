/*
 * A bottom panel for quoting a price on a passenger request. The user picks a per-seat price in a
 * number editor, and the panel shows the seat count, the total, and two buttons whose labels
 * depend on the request's status and whether a quote already exists. setRoute stores the request
 * and refreshes the views, so it must come after inflation and before either button is pressed.
 * The ok action, and the cancel action when a quote exists, first require a signed-in, verified
 * user. If that fails they report a dismissal with no route; if it passes they open a confirmation
 * dialog whose ok listener holds this view.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.SharedPrefs;

public class QuotePriceBottom extends LinearLayout {

	/**
	 * The request being quoted on; every refresh and button handler reads it.
	 */
	PassengerRoute route;

	/**
	 * Optional; each notify method checks it for null.
	 */
	private OnDismissListener dismissListener;

	MinusEditAddViewV2 price;

	TextView seat, amt, cancelBtn, okBtn;

	public QuotePriceBottom(Context context) {
		super(context);
	}

	public QuotePriceBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public QuotePriceBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Called after the editor is bound; value changes go to a listener that holds this view.
	 */
	void setupQuantityEditor() {
		price.setValues(true, 10, 9999, 0);
		price.setOnValueChangeListener(new MinusEditListener(this));
	}

	// Tags the request with this view before queueing it
	void executeRequest(Request<?> request) {
		RequestQueue queue = HahaApplication.getInstance().getRequestQueue();
		// Tagging requests with this view lets the shared queue cancel all of this panel's
		// requests at once through cancelAll(this).
		request.setTag(this);
		queue.add(request);
	}

	private void showSeats() {
		seat.setText(String.valueOf(route.getPassenger_route_seats()));
	}

	final void showPrice() {
		amt.setText(String.valueOf(calcTotal()) + "元");
	}

	private long calcTotal() {
		// The total is the editor's current number times the requested seats, so 30 × 2 = 60 is
		// shown as "60元"; the product is held as a long.
		long total = price.getCurrentNum() * route.getPassenger_route_seats();
		return total;
	}

	private void refreshViews() {
		showSeats();
		showPrice();
		updateButtons();
	}

	final void updateButtons() {
		// Only statuses 1 and 2 set the labels; for any other status the buttons keep their
		// current text and enabled state.
		switch (route.getPassenger_route_status()) {
		case 1:
			okBtn.setText("确  定");
			okBtn.setEnabled(true);
			cancelBtn.setEnabled(true);
			cancelBtn.setText("取  消");
			break;
		case 2:
			// A positive quote id means a quote already exists, so the buttons switch to requote
			// and cancel-trade.
			if (route.getQuote_id() > 0) {
				okBtn.setText("重新报价");
				okBtn.setEnabled(true);
				cancelBtn.setText("取消交易");
				cancelBtn.setEnabled(true);
			} else {
				okBtn.setText("确  定");
				okBtn.setEnabled(true);
				cancelBtn.setEnabled(true);
				cancelBtn.setText("取  消");
			}
			break;
		default:
			break;
		}
	}

	public void setRoute(PassengerRoute route) {
		this.route = route;
		refreshViews();
	}
	
	/**
	 * With an existing quote, the cancel button starts the cancel-trade confirmation; otherwise it
	 * only reports a dismissal with null.
	 */
	void cancelBtn(){
		if (route.getQuote_id() > 0) {
			confirmCancelTrade();
		} else {
			notifyDismissEmpty();
		}
	}

	void okBtn() {
		confirmQuoteDialog();
	}

	/**
	 * Passes null to signal that the panel closed without a route; notifyDismissRoute passes the
	 * current route instead.
	 */
	void notifyDismissEmpty() {
		if (dismissListener != null) {
			dismissListener.onDismiss(null);
		}
	}

	void notifyDismissRoute() {
		if (dismissListener != null) {
			dismissListener.onDismiss(route);
		}
	}

	void confirmQuoteDialog() {
		User user = SharedPrefs.OwnUserConfig.getUserInfo();
		if (null == user) {
			// Not signed in: the login screen opens with request code 1 and the panel is
			// dismissed.
			LoginActivity_.intent(getContext()).startForResult(1);
			notifyDismissEmpty();
			return;
		}
		// An unverified user also dismisses the panel; the confirmation appears only when both
		// checks pass.
		if (!DialogUtils.isUserVerified(getContext(), user)) {
			notifyDismissEmpty();
			return;
		}
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
				.setContent("你确定给对方报价吗?").build();
		dialog.setOkListener(new SubmitPriceClickListener(this));
		DialogUtils.showDialog((FragmentActivity) getContext(), dialog,
				"theQuoted");
	}

	/**
	 * Uses the same sign-in and verification gate as confirmQuoteDialog, leading to a cancel-trade
	 * confirmation.
	 */
	void confirmCancelTrade() {
		User user = SharedPrefs.OwnUserConfig.getUserInfo();
		if (null == user) {
			LoginActivity_.intent(getContext()).startForResult(1);
			notifyDismissEmpty();
			return;
		}
		if (!DialogUtils.isUserVerified(getContext(), user)) {
			notifyDismissEmpty();
			return;
		}
		HaHaBaseDialog dialog = HaHaBaseDialog_
				.builder()
				.setContent(
						getResources().getString(R.string.confirm_cancle_trade))
				.build();
		dialog.setOkListener(new CancelQuoteClickListener(this));
		// The dialog tag comes from a string resource, unlike the fixed tag used for the quote
		// dialog.
		DialogUtils.showDialog((FragmentActivity) getContext(), dialog,
				getResources().getString(R.string.cancle_trans));
	}

	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public interface OnDismissListener {

		void onDismiss(PassengerRoute route);
	}

}
