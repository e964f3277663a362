/*
 * Fills a driver's route header from a Route object. setRoute stores the route and calls refresh,
 * which rewrites the time, route, seat, price, via-point and order-tip texts, then decides whether
 * the edit button and chat-group icon show. The widget fields are assigned by the subclass after
 * inflation, so setRoute must not run before that. openEditRoute and openChatGroup read the same
 * stored route. openEditRoute also relies on the bookedSeats value that refresh computed for it.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.route.ReleaseLongDistanceRouteActivity_;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.util.MoneyFormatter;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

public class DriverRouteTradeDetailHeadView extends LinearLayout {

	private Route route;
	TextView timeText;
	TextView pointText;
	TextView routeText;
	TextView seatsPriceText;
	TextView tradeStatusTips;
	ImageView chatGroupIcon;

	View editButton;

	private int bookedSeats;

	public DriverRouteTradeDetailHeadView(Context context) {
		super(context);
	}

	public DriverRouteTradeDetailHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public DriverRouteTradeDetailHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing while route is null. For route types 3 and 4, bookedSeats is not recomputed and
	 * keeps its earlier value. Otherwise bookedSeats = seats - available; for example, 4 seats
	 * with 1 available gives 3, so the edit button hides when status is 4 or departure has passed.
	 */
	private void refresh() {
		if (route != null) {
			updateTradeTips();
			updatePoints();
			updateSeats();
			updateTimeAndRoute();

			if (route.getRoute_type() == 3
					|| route.getRoute_type() == 4) {
				editButton.setVisibility(View.GONE);
			} else {
				bookedSeats = route.getRoute_seats()
						- route.getRoute_seats_available();
				// 已有订座，且线路状态为 4 或已过出发时间时，不能再编辑
				if ((route.getRoute_status() == 4 || route
						.missDepartureTime()) && bookedSeats > 0) {
					editButton.setVisibility(View.GONE);
				} else {
					editButton.setVisibility(View.VISIBLE);
				}
			}

			// The icon shows for a group route or for one that already has a group id.
			if (route.getIs_group() != 0 || route.getGroup_id() > 0) {
				chatGroupIcon.setVisibility(View.VISIBLE);
			}else{
				chatGroupIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The tip is always made visible, but its text is set only for a null or empty order list;
	 * otherwise it keeps whatever text the layout gave it.
	 */
	private void updateTradeTips() {
		ArrayList<Trade> trades = route.getTrade_list();
		tradeStatusTips.setVisibility(View.VISIBLE);
		if (trades == null || trades.isEmpty()) {
			tradeStatusTips.setText("此线路没有订单");
		}
	}

	/**
	 * In date4j format strings the pipes pass 月 and 日 through as literal text; an unparseable time
	 * is shown as the raw string.
	 */
	private void updateTimeAndRoute() {
		String timeString = route.getRoute_start_time();
		if (DateTime.isParseable(timeString)) {
			DateTime formatter = new DateTime(timeString);
			timeString = formatter.format("MM|月|DD|日| hh:mm");
		}

		timeText.setText(timeString);

		routeText.setText(String.format(
				getResources().getString(R.string.route_start_end_format,
						route.getRoute_start(), route.getRoute_end())));
	}

	private void updateSeats() {

		seatsPriceText.setText(String.format("剩余 %s 个座位，%s元/座",
				String.valueOf(route.getRoute_seats_available()),
				MoneyFormatter.format(route.getRoute_price())));
	}

	/**
	 * Hiding first means a route with no via-points does not leave an earlier route's points on
	 * screen.
	 */
	private void updatePoints() {
		String points = route.getPointString();
		pointText.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(points)) {
			pointText.setVisibility(View.VISIBLE);
			pointText.setText("途经地点：" + points);
		}
	}

	/**
	 * Starts hidden and vertical; the view becomes visible only in setRoute.
	 */
	void initLayout() {
		setVisibility(View.GONE);
		setOrientation(VERTICAL);
	}

	public void setRoute(Route route) {
		this.route = route;
		refresh();
		setVisibility(View.VISIBLE);
	}

	/**
	 * With no booked seats, the address-editing screen opens. Otherwise the long-distance or
	 * normal release screen opens in mode 2, without a previous step and not as a copy.
	 */
	void openEditRoute(){
		if (bookedSeats == 0) {

			SetRouteAddressActivity.launchEdit(getContext(), route);

		} else {

			if (route.isLongDistance()) {

				ReleaseLongDistanceRouteActivity_
						.intentBuilder(getContext())
						.withHasPrevStep(false)
						.withRoute(route)
						.withType(2)
						.start();

			} else {

				ReleaseRouteActivity_
						.intent(getContext())
						.isCopyType(false)
						.route(route)
						.executeMode(2)
						.start();

			}
		}
	}

	/**
	 * The chat title is the formatted start time plus the destination, separated by 到. An existing
	 * group id opens the chat directly.
	 */
	void openChatGroup() {
		
		String timeString = route.getRoute_start_time();
		if (DateTime.isParseable(timeString)) {
			DateTime formatter = new DateTime(timeString);
			timeString = formatter.format("MM|月|DD|日| hh:mm");
		}

		final String groupTitle = String.format("%s 到%s", timeString,
				route.getRoute_end());

		if (route.getGroup_id() > 0) {
			ChatGroup group = new ChatGroup();
			group.setGroup_id(route.getGroup_id());
			group.setGroup_name(groupTitle);
			ChatUtils.openGroupChat(getContext(),group);
		} else {
			// 线路还没有群，先请求创建
			LoadingDialogUtils.showLoading((FragmentActivity) getContext(),
					"正在启动群.....", false);
			BaseRequest<Integer> request = GroupRequests.createTempGroup(
					route.getRoute_id(), new GroupCreateListener(this,
							groupTitle), new RequestErrorCallback(this));
			HahaApplication.getInstance().getRequestQueue()
					.add(request);
		}

	}

}
