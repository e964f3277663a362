/*
 * Renders a system notice in a chat (quote, order, trade and review notices) and picks which
 * action buttons or status text to show from the message's system type, content type and status
 * fields. The constructor fixes systemType, and inflateContent builds the content with a status
 * row holding two buttons, a divider and a status label. Both onBindMessage and bindMessage rerun
 * setButton, which hides the whole row and then reveals only what the current status allows. Only
 * bindMessage stores the message's data1 JSON, which onClick parses on each tap to get the ids it
 * needs to open trade or order screens, show dialogs or call the click listener.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.driver.DriverRouteTradeDetailActivity_;
import com.torlatro.haha.ui.order.DriverOrderActivity;
import com.torlatro.haha.ui.order.PassengerOrderActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价通知,订单通知，成交通知，评价通知
 */
public class QuoteNotifyView extends BaseMessageView implements View.OnClickListener {

	/**
	 * Raw JSON from the message's data1 field, read by onClick; only bindMessage sets it, so a
	 * view bound only through onBindMessage keeps an earlier value or null.
	 */
	String dataJson;
	/**
	 * Set once in the constructor; neither bind method changes it, so a rebind with a message of
	 * another system type still branches on the first one.
	 */
	protected int systemType;

	protected TextView noticeContentView;

	protected LinearLayout statusLayout;
	protected Button okButton;
	protected Button cancelButton;
	protected View dividerLine;
	protected TextView statusText;

	public QuoteNotifyView(Context context, MsgV3 msgV3) {
		super(context, msgV3);
		systemType = msgV3.getSystem_type();
		setContentType(msgV3.getContent_type(), msgV3.getMsg_sendorreceive());
	}

	public static QuoteNotifyView create(Context context, MsgV3 msgV3) {
		// The view is built in code, not inflated from XML, so onFinishInflate, which the
		// framework would call after XML inflation, is invoked by hand here.
		QuoteNotifyView view = new QuoteNotifyView(context, msgV3);
		view.onFinishInflate();
		return view;
	}

	/**
	 * Shows both buttons and the divider but leaves statusText as it was; setButton calls hideAll
	 * first, so the label stays hidden.
	 */
	private void showButtons(String btn_ok_text, String btn_cancle_text) {
		statusLayout.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		dividerLine.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);

		okButton.setText(btn_ok_text);
		cancelButton.setText(btn_cancle_text);
	}

	private void showStatusText(String statusString) {
		statusLayout.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(statusString);
	}

	private void hideAll() {
		statusLayout.setVisibility(View.GONE);
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
	}

	/**
	 * Single-button layout: the divider is not touched, so after hideAll it stays hidden and only
	 * the OK button, labelled order detail, is visible.
	 */
	private void showOrderDetailButton() {
		statusLayout.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		okButton.setText(R.string.order_detail);
		cancelButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void inflateContent() {
		View view = inflate(getContext(),
				R.layout.quoteprice_notifycation_content_view, null);
		// Clearing the container first keeps a second inflateContent call from stacking a second
		// copy of the content.
		contentLayout.removeAllViews();
		contentLayout.addView(view);

		noticeContentView = (TextView) view.findViewById(R.id.content_view);
		statusLayout = (LinearLayout) view.findViewById(R.id.status_layout);
		okButton = (Button) view.findViewById(R.id.btn_ok);
		cancelButton = (Button) view.findViewById(R.id.btn_cancle);
		statusText = (TextView) view.findViewById(R.id.status_tv);
		dividerLine = view.findViewById(R.id.dividerLine);
		
		// Both buttons share this listener; onClick tells them apart by view id.
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onBindMessage(MsgV3 msgV3) {
		super.onBindMessage(msgV3);
		// A rebound view may carry buttons from its previous message, so the status row is rebuilt
		// for the new one.
		setButton(msgV3);
	}
	
	@Override
	public void bindMessage(MsgV3 msgV3, long receiverId) {
		super.bindMessage(msgV3, receiverId);
		dataJson = msgV3.getData1();
		setButton(msgV3);
	}
	
	@Override
	public ImageView getCheckState() {
		return checkStateView;
	}

	@Override
	public TextView getContentView() {
		return noticeContentView;
	}

	@Override
	public View getError() {
		return errorView;
	}

	@Override
	public ImageView getSendState() {
		return sendStateView;
	}

	@Override
	public void onClick(View v) {

		JSONObject json = null;
		try {
			// An empty or malformed data string leaves json null; a parse error is only logged,
			// and the click still runs with every id at 0.
			json = (!TextUtils.isEmpty(dataJson)) ? new JSONObject(dataJson)
					: null;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// optInt also gives 0 for a missing key, so a missing field and a missing JSON look the
		// same. The seat count from passenger_route_seats is what is passed on as sid.
		int passenger_route_id = json == null ? 0 : json.optInt("passenger_route_id");
		int sid = json == null ? 0 : json.optInt("passenger_route_seats");
		int quote_id = json == null ? 0 : json.optInt("quote_id");
		int fk_user_id = json == null ? 0 : json.optInt("fk_user_id");
		int trade_id = json == null ? 0 : json.optInt("trade_id");

		switch (v.getId()) {
		case R.id.btn_ok:
			// Example: systemType 36 with data passenger_route_id 12 and passenger_route_seats 2
			// calls onRouteCardClick(msgId, 12, 2).
			if (systemType == 36) {
				clickListener.onRouteCardClick(msgId,
						passenger_route_id, sid);
			}
			else if (systemType == 37) {
				clickListener.onContentAction(msgId,
						String.valueOf(sid),
						passenger_route_id,
						fk_user_id, quote_id);
			}
			else if (systemType == 38 || systemType == 49) {
				TradeDetailActivity_
						.builder(getContext()).putTradeId(trade_id).putTradeType(
								TradeDetailActivity.TradeType.User).startActivity();
			}
			else if (systemType == 48) {
				// Only this branch checks json itself; it reads route_id directly, and without
				// JSON nothing opens.
				if (json != null) {
					DriverRouteTradeDetailActivity_
							.builder(getContext()).routeId(
									json.optInt("route_id")).start();
				}
			}
			else if (systemType == 50) {
				// A user in the customer role cannot accept; the listener is asked to offer a role
				// switch instead.
				if (SharedPrefs.SystemConfig.isRoleCustomer()) {
					clickListener.showSwitchRoleDialog();
				}else {
					// The cast requires the hosting context to be a FragmentActivity, otherwise it
					// throws ClassCastException.
					new MemberRequestHelper((FragmentActivity) context)
					.acceptOrder(trade_id,
							new RequestResultListener(this));
				}
			}
			else if (systemType == 51) {
				TradeDetailActivity_
						.builder(context).putTradeId(trade_id).putTradeType(
								TradeDetailActivity.TradeType.User).startActivity();
			}
			else if (systemType == 69) {// 同流程 51
				// Same target as type 51, a user-type trade detail for trade_id.
				TradeDetailActivity_
				.builder(context).putTradeId(trade_id).putTradeType(
						TradeDetailActivity.TradeType.User).startActivity();
			}
			else if (systemType == 57) {
				Intent intent = new Intent(context,
                        DriverOrderActivity.class);
                context.startActivity(intent);
			}
			else if (systemType == 55 || systemType == 56 || systemType == 58 || systemType == 59) {
				Intent intent = new Intent(context,
						PassengerOrderActivity.class);
				context.startActivity(intent);
			}
			
			break;

		case R.id.btn_cancle:
			// Types 36 and 37 cancel only after confirmation: the OK listener gets quote_id and
			// acts when the dialog is confirmed.
			if (systemType == 36
					|| systemType == 37) {

				// 确认后取消
					HaHaBaseDialog instance = HaHaBaseDialog_
						.builder()
						.setContent(context.getResources().getString(
								R.string.confirm_cancle_trade)).build();
					instance.setOkListener(new ResendClickListener(
							QuoteNotifyView.this, quote_id));
					DialogUtils.showDialog(
							(FragmentActivity) context,
							instance,
							context.getResources().getString(
									R.string.cancle_trans));
			}
			else if (systemType == 50) {
				// Type 50 refuses at once, with no confirmation; the cancel button does nothing
				// for any other type.
				new MemberRequestHelper((FragmentActivity) context)
				.refuseOrder(trade_id,
						new OperationCallback(QuoteNotifyView.this));
			}
			break;

		default:
			break;
		}
	}

	/** A quote whose route is deleted or over shows only that state; true when it did. */
	private boolean showRouteEnded(int route_delete, int route_status) {
		// Deletion or status 4 is checked before status 3, and the wording is the passenger text
		// for type 37 and the driver text for any other type. Example: route_delete 0,
		// route_status 3, systemType 36 shows order_success_driver and returns true, so
		// verify_status is never read.
		if (route_delete == 1 || route_status == 4) {
			showStatusText(getContext().getString(systemType == 37
					? R.string.quote_err_passenger : R.string.quote_err_driver));
			return true;
		} else if (route_status == 3) {
			showStatusText(getContext().getString(systemType == 37
					? R.string.order_success_passenger : R.string.order_success_driver));
			return true;
		}
		return false;
	}

	void setButton(MsgV3 item) {
		// Every path starts from a fully hidden row, so statuses that match no case below show
		// nothing.
		hideAll();
		int verify_status = item.getVerify_status();
		int route_delete = item.getRoute_delete();
		int route_status = item.getRoute_status();

		// Only content type 11 gets buttons or status text; for any other type the row stays
		// hidden.
		if (contentType != 11) {
			return;
		}

		switch (systemType) {
		case 36:
			if (showRouteEnded(route_delete, route_status)) {
				return;
			}
			// Type 36: status 0 offers re-quote and cancel, 1 or 2 show driver success, 3 shows
			// re-quote, and any other value shows the driver quote error.
			if (verify_status == 0) {
				showButtons(getContext().getString(R.string.re_quote_price),
						getContext().getString(R.string.cancle_trans));
			} else if (verify_status == 1 || verify_status == 2) {
				showStatusText(getContext().getString(
						R.string.order_success_driver));
			}
			// 订单重新报价
			else if (verify_status == 3) {
				showStatusText(getContext().getString(R.string.order_requote));
			} else {
				showStatusText(getContext().getString(
						R.string.quote_err_driver));
			}
			break;
		case 37:
			if (showRouteEnded(route_delete, route_status)) {
				return;
			}
			// Type 37 differs from 36 only for status 1 and 2: 1 shows passenger success and 2
			// shows that another quote was accepted.
			if (verify_status == 0) {
				showButtons(getContext().getString(R.string.accept_quote),
						getContext().getString(R.string.cancle_trans));
			}
			// 乘客接受了报价
			else if (verify_status == 1) {
				// 订单成功
				showStatusText(getContext().getString(
						R.string.order_success_passenger));
			}
			// 乘客接受了另一位师兄的报价
			else if (verify_status == 2) {
				showStatusText(getContext().getString(
						R.string.accept_other_quote));
			}
			// 订单重新报价
			else if (verify_status == 3) {
				showStatusText(getContext().getString(R.string.order_requote));
			} else {
				showStatusText(getContext().getString(
						R.string.quote_err_passenger));
			}
			break;
		case 38:
		case 48:
		case 49:
			showOrderDetailButton();
			break;
		case 50:
			// Type 50: status 0 offers accept and refuse, 1 or 2 show accepted, the listed cancel
			// statuses show cancelled, and any other value (7, 8, 12 and up) leaves the row
			// hidden.
			if (verify_status == 0) {
				showButtons(getContext().getString(R.string.accept_order),
						getContext().getString(R.string.refuse_order));
			}
			else if (verify_status == 1 || verify_status == 2) {
				showStatusText(getContext().getString(R.string.already_accept));
			}
			else if (verify_status == 3 || verify_status == 4 || verify_status == 5 || verify_status == 6
					|| verify_status == 9 || verify_status == 10 || verify_status == 11) {
				showStatusText(getContext().getString(R.string.already_cancle));
			}
			break;
		case 51:
			showOrderDetailButton();
			// The detail button stays visible with the cancelled label next to it. The layout is
			// already visible from showOrderDetailButton, so only the label is switched on.
			if (verify_status == 3 || verify_status == 4 || verify_status == 5 || verify_status == 6
					|| verify_status == 9 || verify_status == 10 || verify_status == 11) {
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(R.string.already_cancle);
			}
			break;
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 69:
			// These types differ only in where the OK button leads in onClick: 57 opens the driver
			// order list, 69 opens trade detail, and the others open the passenger order list.
			showOrderDetailButton();
			break;
		default:
			break;
		}

	}

}
