/*
 * Inflates the trade item layout into itself and, through the AndroidAnnotations view-change
 * notifier, fills TradeItemView's fields. It also attaches click listeners for confirm, cancel,
 * comment and contact, and each one forwards to an inherited method. create calls onFinishInflate
 * right after construction so the views exist at once. The inflated flag stops a later call from
 * inflating again.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeItemViewBinder extends TradeItemView implements OnViewChangedListener {
	private boolean inflated = false;

	public static TradeItemView create(FragmentActivity context) {
		TradeItemViewBinder x = new TradeItemViewBinder(context);
		x.onFinishInflate();
		return x;
	}

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public TradeItemViewBinder(FragmentActivity context) {
		super(context);
		bindPrice();
	}

	/**
	 * Registers this object while its own notifier is temporarily the global one, then restores
	 * the previous notifier, so that notifyViewChanged on viewInjector calls onViewChanged here.
	 */
	private void bindPrice() {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Field names differ from their ids: priceView reads R.id.trade_status and amountView
		// reads R.id.trade_seats_price.
		priceView = (TextView) finder.findViewById(R.id.trade_status);
		contactDriverButton = (Button) finder.findViewById(R.id.contactUser);
		actionContainer = finder.findViewById(R.id.actionBtn);
		confirmButton = (Button) finder.findViewById(R.id.confirmedOrders);
		commentButton = (Button) finder.findViewById(R.id.commentsUser);
		commentedLabel = (TextView) finder.findViewById(R.id.isComments);
		cancelButton = (Button) finder.findViewById(R.id.cancelOrder);
		amountView = (TextView) finder.findViewById(R.id.trade_seats_price);
		driverInfoView = (TextView) finder.findViewById(R.id.deiver_info);
		{
			// Each button is looked up again and wired only if present, so a layout lacking one of
			// these ids still binds without a null dereference.
			View view = finder.findViewById(R.id.confirmedOrders);
			if (view != null) {
				view.setOnClickListener(new ConfirmOrdersClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.cancelOrder);
			if (view != null) {
				view.setOnClickListener(new CancelOrderClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.commentsUser);
			if (view != null) {
				view.setOnClickListener(new CommentsClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.contactUser);
			if (view != null) {
				view.setOnClickListener(new ContactClickListener(this));
			}
		}
	}

	@Override
	public void onFinishInflate() {
		// Inflation and field lookup happen at most once per instance, and the fields are filled
		// before super.onFinishInflate runs.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_passenger_route_trade_item, this);
			viewInjector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
