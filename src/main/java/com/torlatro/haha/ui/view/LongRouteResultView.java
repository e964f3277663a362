/*
 * Builds a long-route result row in code and binds its child views into the fields it inherits
 * from SearchRouteView. The constructor runs init, which makes this instance's notifier the
 * current one while registering itself as the view-changed listener, and reads the padding. create
 * then calls onFinishInflate, which inflates item_long_route_result once and fires the notifier.
 * The notifier calls onViewChanged, which looks up the children, hooks the avatar click and runs
 * setupLayout. setupLayout needs both the avatar field and the padding, so init has to run before
 * the views are bound.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LongRouteResultView extends SearchRouteView implements OnViewChangedListener {
	public LongRouteResultView(Context context) {
		super(context);
		init();
	}

	/**
	 * Calls onFinishInflate itself because a view built in code is never inflated from XML, so
	 * without this call the child fields stay unset.
	 */
	public static SearchRouteView create(Context context) {
		LongRouteResultView instance = new LongRouteResultView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void init() {
		// replaceNotifier returns the notifier that was current, so the listener registration
		// below lands in this instance's helper.
		OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		this.padding = this.getContext().getResources().getDimensionPixelOffset(R.dimen.padding);

		// Restores the previous notifier so that only registrations made during this init end up
		// in helper.
		OnViewChangedNotifier.replaceNotifier(oldHelper);
	}
	
	@Override
	public void onViewChanged(HasViews finder) {
		priceText = (TextView) finder.findViewById(R.id.routePrice);
		etcFlag = finder.findViewById(R.id.etcFlag);
		pointText = (TextView) finder.findViewById(R.id.routePoint);
		timeText = (TextView) finder.findViewById(R.id.routeTime);
		nickText = (TextView) finder.findViewById(R.id.userNick);
		itemLayout = finder.findViewById(R.id.itemLayout);
		avatar = (CircleNetWorkImageView) finder.findViewById(R.id.userAvatar);
		startEndText = (TextView) finder.findViewById(R.id.routeStartEnd);
		descText = (TextView) finder.findViewById(R.id.routeDesc);
		seatText = (TextView) finder.findViewById(R.id.routeSeat);
		starBar = (RatingBar) finder.findViewById(R.id.userStar);
		// Looks up userAvatar a second time for the click hook; the null check leaves the click
		// unwired if the layout lacks that view.
		View avatarView = finder.findViewById(R.id.userAvatar);
		if (avatarView != null) {
			avatarView.setOnClickListener(new LongRouteAvatarClickListener(this));
		}
		// Runs last because setupLayout dereferences avatar, which is assigned just above.
		setupLayout();
	}

	private boolean initialized = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
	@Override
	public void onFinishInflate() {
		// The flag makes a second call skip the inflate and rebinding, for example after create
		// has already run this method.
		if (!this.initialized) {
			this.initialized = true;
			inflate(getContext(), R.layout.item_long_route_result, this);
			this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
