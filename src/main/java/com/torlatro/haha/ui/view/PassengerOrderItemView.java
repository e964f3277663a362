/*
 * List row for one passenger trade. setTrade stores the trade and a display mode, then calls
 * refresh, which fills the route, time, seats-and-price, driver and status texts and picks the
 * visible action buttons from the trade status. Mode 1 hides time and route and skips the
 * long-click and detail-click wiring. Actions go through small package-private callback classes
 * that call back into this row: cancel callbacks change the local status, refresh and broadcast,
 * and deleteTrade either sends a request or shows a notice. The child view fields must be assigned
 * before setTrade, since refresh uses them directly.
 */
package com.torlatro.haha.ui.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.ScoreActivity_;
import com.torlatro.haha.ui.trade.TradeConfirmDialog;
import com.torlatro.haha.ui.trade.TradeConfirmDialog_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.MoneyFormatter;

import java.util.TimeZone;

public class PassengerOrderItemView extends LinearLayout implements View.OnLongClickListener {

	private static final String TAG = PassengerOrderItemView.class.getSimpleName();

	TextView tradeTitle, priceText, routeText, carInfoText, timeText;

	TextView statusText;

	TextView commentedText;

	View actionGroupOne, actionGroupTwo;

	Button cancelButton, contactDriverButton, confirmButton, rateButton;

	/**
	 * Current trade; null until setTrade. TradeDetailClickListener and the cancel callbacks read
	 * and change it directly.
	 */
	Trade trade;

	/**
	 * Display mode from setTrade. Only refresh reads it, and it treats the value 1 specially.
	 */
	private int mode;

	/**
	 * Host activity used for dialogs, request helpers and starting other screens.
	 */
	FragmentActivity activity;

	public PassengerOrderItemView(FragmentActivity context) {
		super(context);
		this.activity = context;
	}

	/**
	 * Formats the route time in the device's default time zone. For route type 4 it shows a fixed
	 * label instead of the route; otherwise it shows "start->end".
	 */
	private void bindRoute() {
		Route route = this.trade.getRoute();
		int tradeType = route.getRoute_type();
		this.timeText.setText(hirondelle.date4j.DateTime.forInstant(route.getTimeStamp(), TimeZone.getDefault()).format("MM|月|DD|日| hh:mm"));

		if (tradeType == 4) {
			routeText.setText("直接付款");
		} else {
			this.routeText.setVisibility(View.VISIBLE);
			String routeText = route.getRoute_start() + "->"
					+ route.getRoute_end();
			this.routeText.setText(routeText);
		}
	}

	/**
	 * Highlights two ranges of the final text, the seat count and the formatted amount, in dark
	 * grey at 1.25x size. The seat count sits at offset 0, so its range is its digit length. The
	 * amount starts where "%s" sits after the count is substituted. With 2 seats that is 11, and
	 * if the formatter gives "30.00" the ranges are [0,1) and [11,16).
	 */
	private void bindSeatsAndPrice() {
		int[][] position = new int[2][2];
		int start = 0;
		String seats = String.valueOf(this.trade.getTrade_seats());
		int end = start + seats.length();

		// part 1
		position[0][0] = start;
		position[0][1] = end;

		start = "%d 个座位，实际支付 %s 元".replaceFirst("%d",
				String.valueOf(this.trade.getTrade_seats())).indexOf("%s");
		String totleMoney = MoneyFormatter.format(this.trade.getTrade_user_amt());
		end = start + totleMoney.length();
		position[1][0] = start;
		position[1][1] = end;

		String text = "%d 个座位，实际支付 %s 元".replaceFirst("%d",
				String.valueOf(this.trade.getTrade_seats())).replaceFirst("%s",
				MoneyFormatter.format(this.trade.getTrade_user_amt()));
		Spannable span = new SpannableString(text);
		for (int i = 0; i < position.length; i++) {
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")),
					position[i][0], position[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new RelativeSizeSpan(1.25f), position[i][0],
					position[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		priceText.setText(span);
	}

	/**
	 * Fills the driver line with the user's nick, or an empty string when no user info is
	 * attached, and with the route's plate-number field.
	 */
	private void bindCarInfo() {

		com.app.model.detail.User u = this.trade.getUser_info();
		String format = "车主 %s，车牌尾号 %s";
		String car = String.format(format, u != null ? u.nick : "", trade.getRoute()
				.getRoute_car_plate_number());
		carInfoText.setText(car);
	}

	private void registerLongClick() {
		this.setOnLongClickListener(this);
	}

	/**
	 * Hides time and route and clears the status drawable before rebinding, so a reused row keeps
	 * nothing from its previous trade.
	 */
	final void refresh() {

		Resources res = getResources();
		Drawable icon = res.getDrawable(R.drawable.ic_orange_arrow);
		// setCompoundDrawables draws nothing without bounds, so the arrow is sized to its minimum
		// width and height.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());

		statusText.setCompoundDrawables(null, null, null, null);
		timeText.setVisibility(View.GONE);
		routeText.setVisibility(View.GONE);

		// Modes other than 1 show time and route and enable long-press. For routes that are not
		// type 4 they also add the arrow and a click that opens trade details. Type 4 clears both.
		if (mode != 1) {

			timeText.setVisibility(View.VISIBLE);
			routeText.setVisibility(View.VISIBLE);
			bindRoute();
			registerLongClick();

			if (trade.getRoute().getRoute_type() == 4) {
				statusText.setCompoundDrawables(null, null, null, null);
				this.setOnClickListener(null);
			} else {
				statusText.setCompoundDrawables(null, null, icon, null);
				this.setOnClickListener(new TradeDetailClickListener(this));
			}
		}
		bindSeatsAndPrice();
		bindCarInfo();
		updateButtons();

		int tradeStatus = trade.getTrade_status();

		Logger.logDebug(TAG, trade.getTrade_id() + "-->tradeStatus:"
				+ tradeStatus);
		this.statusText.setText(this.trade.getTradeDesc(0));
	}

	/**
	 * Hides everything first, then picks by status. Status 0 shows cancel only, 1 shows cancel and
	 * confirm, and 2 to 7 and 12 defer to updateCommentButtons. Any other status removes both
	 * action groups with GONE.
	 */
	private void updateButtons() {
		int tradeStatus = trade.getTrade_status();

		actionGroupOne.setVisibility(View.INVISIBLE);
		actionGroupTwo.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);
		contactDriverButton.setVisibility(View.INVISIBLE);
		rateButton.setVisibility(View.GONE);
		commentedText.setVisibility(View.GONE);

		switch (tradeStatus) {
		default:
			actionGroupOne.setVisibility(View.GONE);
			actionGroupTwo.setVisibility(View.GONE);
			break;

		case 0:
			actionGroupOne.setVisibility(View.VISIBLE);
			actionGroupTwo.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText("取消订单");
			confirmButton.setVisibility(View.INVISIBLE);
			break;

		case 1:
			actionGroupOne.setVisibility(View.VISIBLE);
			actionGroupTwo.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText("取消订单");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(R.string.confirm_trade_ok);
			break;

		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 12:
			actionGroupOne.setVisibility(View.VISIBLE);
			actionGroupTwo.setVisibility(View.VISIBLE);
			updateCommentButtons();
			break;
		}

		// Contact is visible only for statuses 0 and 1, the same two statuses cancelTrade acts on.
		// INVISIBLE keeps the button's space, so the other buttons do not shift.
		if (tradeStatus == 0 || tradeStatus == 1) {
			contactDriverButton.setText("联系车主");
			contactDriverButton.setVisibility(View.VISIBLE);
		} else {
			contactDriverButton.setText("联系车主");
			contactDriverButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows the rate button while the trade has no comment and the commented label once it has
	 * one. Cancel, confirm and contact stay off for these statuses.
	 */
	private void updateCommentButtons() {
		if (!trade.isComment()) {
			commentedText.setVisibility(View.GONE);
			rateButton.setVisibility(View.VISIBLE);
		} else {
			rateButton.setVisibility(View.GONE);
			commentedText.setVisibility(View.VISIBLE);
		}
		cancelButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.INVISIBLE);
		contactDriverButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * When the trade reports it can be deleted, shows a loading dialog and queues a Volley delete
	 * request whose listeners handle the result. Otherwise it shows a notice with only an OK
	 * button, which DialogCloseClickListener handles.
	 */
	final void deleteTrade() {
		if (trade.isDelete()) {
			LoadingDialogUtils.showLoading(activity, "正在删除订单...", false);

			com.android.volley.Request req = TradeRequests.deleteTrade(trade.getTrade_id(),
					new OrderDeleteSuccessListener(this),
					new ApiErrorListener(this));
			HahaApplication.getInstance().getRequestQueue().add(req);

		} else {
			HaHaBaseDialog d = HaHaBaseDialog_.builder().setTitle("提示")
					.setHiddenCancelButton(true).setContent("该订单有未处理的信息，无法删除").setOkButtonText("确定").build();
			d.setOkListener(new DialogCloseClickListener(this, d));
			DialogUtils.showDialog((FragmentActivity) getContext(), d,
					"deleteDialog");
		}
	}

	/**
	 * The broadcast carries no extras, so it only signals that some trade changed.
	 */
	final void sendTradeChangedBroadcast() {
		Intent intent = new Intent(
				"action_broadcast_trade_change");
		getContext().sendBroadcast(intent);
	}

	/**
	 * Sends a cancel request only for status 0 or 1, each with its own callback that sets the
	 * local status to 3 or 5. Any other status sends nothing.
	 */
	void cancelTrade() {
		MemberRequestHelper h = new MemberRequestHelper(activity);
		int tradeStatus = trade.getTrade_status();
		int tradeId = trade.getTrade_id();
		switch (tradeStatus) {
		case 0:
			h.cancelOrder(tradeId, new CancelBeforeConfirmCallback(this));
			break;

		case 1:
			h.cancelOrder(tradeId, new CancelAfterConfirmCallback(this));
			break;
		}

	}

	@Override
	public boolean onLongClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		CharSequence[] items = { "删除" };
		builder.setItems(items, new CancelDialogListener(this));
		builder.create().show();
		return true;
	}

	OnTradeDeleteListener mDeleteListener;

	public void setOnTradeDeleteListener(OnTradeDeleteListener listener) {
		this.mDeleteListener = listener;
	}

	/**
	 * A null trade only stores the mode and leaves the row's old content; refresh needs a non-null
	 * trade with a route.
	 */
	public void setTrade(Trade trade, int mode) {
		this.mode = mode;
		this.trade = trade;
		if (this.trade != null) {
			refresh();
		}
	}

	/**
	 * Builds a confirm dialog for this trade and shows it under the tag tradeConfirm if the new
	 * fragment is not already added.
	 */
	void showConfirmDialog() {

		MemberRequestHelper h = new MemberRequestHelper(activity);
		int id = trade.getTrade_id();

		TradeConfirmDialog d = TradeConfirmDialog_.builder()
				.withTrade(trade).build();
		if (!d.isAdded()) {
			d.show(activity.getSupportFragmentManager(), "tradeConfirm");
		}
	}

	/**
	 * Opens the scoring screen for this trade with score type 0.
	 */
	void openScoreActivity() {
		ScoreActivity_.builder(getContext()).setTrade(this.trade).setScoreType(0).startActivity();
	}

	/**
	 * Does nothing without user info. Otherwise it shows a contact dialog with the user's mobile
	 * and a male flag that is true only for gender 1.
	 */
	void showUserInfoDialog() {

		com.app.model.detail.User u = trade.getUser_info();
		if (u != null) {
			boolean isMale = u.gender == 1;
			DialogUtils.showContactDialog((FragmentActivity) getContext(), true, isMale, u.mobile,
					new OrderContactClickListener(this, u), null);
		}
	}

	/**
	 * Receives the removed trade. It is set through setOnTradeDeleteListener and kept in the
	 * package-visible mDeleteListener.
	 */
	public interface OnTradeDeleteListener {
		void onTradeDelete(Trade trade);

	}

}
