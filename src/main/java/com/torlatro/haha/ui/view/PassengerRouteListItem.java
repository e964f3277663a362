/*
 * A list row that shows one passenger carpool request: its start and end points, its departure
 * time, and a status label. The label depends on the request's status code and on whether the
 * departure time has passed. setRouteItem stores the item and runs the three bind steps, which
 * write into TextViews the subclass assigns after inflating the layout, so an item must be set
 * only after inflation. A tap opens the detail screen for the item. A long press offers a
 * one-entry delete menu, and its confirmation leads to deleteRoute, which either refuses with a
 * notice or sends a delete request through the app's shared Volley queue.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.route.passenger.PassengerRouteDetailActivity_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.MoneyFormatter;

import hirondelle.date4j.DateTime;

public class PassengerRouteListItem extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Stored by setOnDeletePassengerRouteListener; null until a caller sets it.
	 */
	OnDeletePassengerRouteListener deleteListener;

	/**
	 * Assigned by the subclass once the layout is inflated; null before that.
	 */
	TextView start_end, start_time, quoted_number, quoted_price;

	/**
	 * The item currently shown; every bind step and both click handlers read it, so it must be
	 * non-null before they run.
	 */
	PassengerRouteItem routeItem;

	public PassengerRouteListItem(Context context) {
		super(context);
	}

	public PassengerRouteListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public PassengerRouteListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Listeners are attached here rather than in a constructor, so a row responds to taps only
	 * once an item has been bound.
	 */
	private void bindAll() {
		bindRoute();
		bindTime();
		bindStatus();
		setOnLongClickListener(this);
		setOnClickListener(this);
	}

	private void bindRoute() {
		PassengerRoute route = routeItem.getPassengerRoute();
		String format = getContext().getString(R.string.route_start_end_format);
		// The string resource holds a format with two placeholders, filled with the start and then
		// the end.
		start_end.setText(String.format(format,
				route.getPassenger_route_start(),route.getPassenger_route_end()));
	}

	private void bindTime() {
		String time = routeItem.getPassengerRoute().getPassenger_route_time();
		try {
			// In date4j patterns, text between pipes is literal, so the month and the day are each
			// followed by their unit character and then by the hour and minutes.
			String outTime = new DateTime(time)
					.format("MM|月|DD|日| hh:mm");
			start_time.setText(outTime);

		} catch (Exception e) {
			start_time.setText(time);
		}
	}

	private void bindStatus() {
		int route_status = routeItem.getPassengerRoute()
				.getPassenger_route_status();
		
		// An open request (status 1 or 2) whose departure time has passed is shown as expired
		// before the switch runs, overriding the no-quote and quote-count labels; statuses 3 and 4
		// go on to the switch.
		if(routeItem.getPassengerRoute().missDepartureTime() && (route_status == 1 || route_status == 2)){
            quoted_number.setText("已过期");
            quoted_price.setVisibility(View.GONE);
    		quoted_number.setEnabled(false);
			return;
		}
		
		// Only codes 1 to 4 are handled; any other code leaves both views as they were.
		switch (route_status) {
		case 1:
			quoted_number.setText("暂无报价");
			quoted_number.setEnabled(false);
			quoted_price.setVisibility(View.GONE);
			break;
		case 2:
			// Status 2 shows the quote count followed by the quoted suffix, so 3 gives "3人报价";
			// this is the only case that enables the label.
			quoted_number.setText(routeItem.getQuote_num() + "人报价");
			quoted_number.setEnabled(true);
			quoted_price.setVisibility(View.GONE);
			break;
		case 3:
			quoted_number.setText("已完成");
			quoted_number.setEnabled(false);
			if (null != routeItem.getTrade()) {
				// The total is the trade's per-seat price times the seats requested, e.g. 25.0 × 3
				// = 75.0, which is then formatted with the yuan suffix. With no trade attached the
				// text is not set, but the view is still shown.
				double total = routeItem.getTrade().getRoute().getRoute_price()
						* routeItem.getPassengerRoute()
								.getPassenger_route_seats();
				quoted_price.setText(MoneyFormatter.format(total) + "元");
			}
			quoted_price.setVisibility(View.VISIBLE);
			break;
		case 4:
			quoted_number.setText("已过期");
			quoted_price.setVisibility(View.GONE);
			quoted_number.setEnabled(false);
			break;
		}
	}

	/**
	 * The context must be a FragmentActivity, because both branches cast it for the dialog and
	 * loading helpers.
	 */
	final void deleteRoute() {

		// A request in status 2 is not deleted; the user gets a one-button notice and no request
		// is sent.
		if (routeItem.getPassengerRoute().getPassenger_route_status() == 2) {
			HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setTitle("提示")
					.setHiddenCancelButton(true).setContent("该请求下面有未处理的信息，无法删除")
					.setOkButtonText("确定").build();
			dialog.setOkListener(new PassengerRouteDialogDismissListener(this,
					dialog));
			DialogUtils.showDialog((FragmentActivity) getContext(), dialog,
					"deleteDialog");
			return;
		}
		FragmentActivity fa = (FragmentActivity) getContext();
		// The loading indicator is shown before the request is queued; the success and error
		// callbacks each receive both this row and the activity.
		LoadingDialogUtils.showLoading(fa, "正在删除拼车请求...", false);
		Request<?> request = PassengerRouteApi.deletePassengerRoute(routeItem
				.getPassengerRoute().getPassenger_route_id(),
				new PassengerRouteDeleteSuccessListener(this,fa), new PassengerRouteDeleteErrorCallback(
						this,fa));
		HahaApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Must be called after inflation, since binding writes into the bound TextViews; each call
	 * rebinds every field and re-attaches the listeners.
	 */
	public void setRouteItem(PassengerRouteItem routeItem) {
		this.routeItem = routeItem;
		bindAll();
	}

	@Override
	public void onClick(View v) {
		// Passes the whole item to the detail screen through the intent builder.
		PassengerRouteDetailActivity_.intent(getContext()).item(routeItem)
				.start();

	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setItems(new String[] { "删除" },
				new PassengerRouteDeleteConfirmListener(this));
		builder.create().show();
		// Returning true consumes the long press, so the click handler does not also open the
		// detail screen.
		return true;
	}

	public void setOnDeletePassengerRouteListener(
			OnDeletePassengerRouteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * Callback for reporting a deleted request to the code that owns the list.
	 */
	public interface OnDeletePassengerRouteListener {
		void onDelete(PassengerRouteItem route);
	}

}
