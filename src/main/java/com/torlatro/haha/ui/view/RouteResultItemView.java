/*
 * Route search result card built in code. create constructs it and calls onFinishInflate, which
 * inflates item_route_result once and fires this view's own notifier. onViewChanged then binds the
 * inherited RouteCardView fields, attaches the avatar click listener and calls setupLayout. As a
 * result, setupLayout runs only after every field is assigned.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class RouteResultItemView extends RouteCardView implements org.androidannotations.api.view.OnViewChangedListener {
	public RouteResultItemView(Context context) {
		super(context);
		init();
	}

	public static RouteCardView create(Context ctx) {
		RouteResultItemView m = new RouteResultItemView(ctx);
		m.onFinishInflate();
		return m;
	}

	/**
	 * Registers with a temporarily swapped-in notifier, then restores the previous one. padding is
	 * read here in the constructor, before create triggers onViewChanged and setupLayout.
	 */
	private void init() {
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		padding = getContext().getResources().getDimensionPixelOffset(
				R.dimen.padding);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		distanceText = (TextView) hasViews.findViewById(R.id.startDistance);
		priceText = (TextView) hasViews.findViewById(R.id.routePrice);
		seatText = (TextView) hasViews.findViewById(R.id.routeSeat);
		descText = (TextView) hasViews.findViewById(R.id.endDistance);
		timeText = (TextView) hasViews.findViewById(R.id.routeTime);
		avatar = (CircleNetWorkImageView) hasViews.findViewById(R.id.userAvatar);
		startText = (TextView) hasViews.findViewById(R.id.routeStart);
		etcFlag = hasViews.findViewById(R.id.etcFlag);
		nickText = (TextView) hasViews.findViewById(R.id.userNick);
		itemLayout = hasViews.findViewById(R.id.itemLayout);
		endText = (TextView) hasViews.findViewById(R.id.routeEnd);
		starBar = (RatingBar) hasViews.findViewById(R.id.userStar);
		{
			// The avatar click is attached only when the layout contains userAvatar; if it is
			// missing, the step is skipped rather than failing.
			View view = hasViews.findViewById(R.id.userAvatar);
			if (view != null) {
				view.setOnClickListener(new RouteResultClickListener(this));
			}
		}
		setupLayout();
	}

	/**
	 * Guards inflation so item_route_result is added once, even if onFinishInflate runs more than
	 * once.
	 */
	private boolean inflated = false;

	@Override
	public void onFinishInflate() {
		if (inflated) {
			;
		} else {
			inflated = true;
			inflate(getContext(), R.layout.item_route_result, this);
			viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
