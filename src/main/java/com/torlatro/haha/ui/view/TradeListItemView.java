package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * PassengerOrderItemView（乘客订单列表的一项）的绑定类：填充 view_trade_list_item，取出视图并接上按钮
 */
public final class TradeListItemView extends PassengerOrderItemView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public TradeListItemView(FragmentActivity context) {
		super(context);
		init();
	}

	public static PassengerOrderItemView create(FragmentActivity context) {
		TradeListItemView instance = new TradeListItemView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void init() {
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		timeText = (TextView) finder.findViewById(R.id.route_time);
		routeText = (TextView) finder.findViewById(R.id.route_start_end);
		statusText = (TextView) finder.findViewById(R.id.trade_status);
		priceText = (TextView) finder.findViewById(R.id.trade_seats_price);
		carInfoText = (TextView) finder.findViewById(R.id.deiver_info);
		actionGroupOne = finder.findViewById(R.id.actionBtn);
		actionGroupTwo = finder.findViewById(R.id.actionBtnTwo);
		contactDriverButton = (Button) finder.findViewById(R.id.contactUser);
		cancelButton = (Button) finder.findViewById(R.id.cancelOrder);
		confirmButton = (Button) finder.findViewById(R.id.confirmedOrders);
		rateButton = (Button) finder.findViewById(R.id.commentsUser);
		commentedText = (TextView) finder.findViewById(R.id.isComments);
		View view = finder.findViewById(R.id.contactUser);
		if (view != null) {
			view.setOnClickListener(new TradeListContactClickListener(this));
		}
		view = finder.findViewById(R.id.cancelOrder);
		if (view != null) {
			view.setOnClickListener(new TradeListCancelClickListener(this));
		}
		view = finder.findViewById(R.id.confirmedOrders);
		if (view != null) {
			view.setOnClickListener(new TradeListConfirmClickListener(this));
		}
		view = finder.findViewById(R.id.commentsUser);
		if (view != null) {
			view.setOnClickListener(new TradeListRateClickListener(this));
		}
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			setOrientation(VERTICAL);
			inflate(getContext(), R.layout.view_trade_list_item, this);
			notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
