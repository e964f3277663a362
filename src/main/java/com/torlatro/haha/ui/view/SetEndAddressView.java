/*
 * Concrete RouteHistoryView built in code. create calls onFinishInflate, which inflates
 * view_set_end_address once and fires this view's notifier. onViewChanged then assigns the
 * inherited panel fields, including historyList, which refreshHistory needs. It also wires the
 * goGongLuePage view, when present, to GoGongLueClickListener, which calls openCarpoolGuide.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class SetEndAddressView extends RouteHistoryView implements org.androidannotations.api.view.OnViewChangedListener {
	public SetEndAddressView(Context context) {
		super(context);
		init();
	}

	public static RouteHistoryView create(Context ctx) {
		SetEndAddressView m = new SetEndAddressView(ctx);
		m.onFinishInflate();
		return m;
	}

	/**
	 * Registers with this view's notifier while it is swapped in, then restores the previous
	 * global notifier.
	 */
	private void init() {
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		info = (TextView) hasViews.findViewById(R.id.info);
		flagIcon = (ImageView) hasViews.findViewById(R.id.flagIcon);
		historyList = (LinearLayout) hasViews.findViewById(R.id.historyList);
		dragHint = hasViews.findViewById(R.id.dragHint);
		addressBlock = hasViews.findViewById(R.id.addressBlock);
		announceInfo = hasViews.findViewById(R.id.announceInfo);
		{
			// Attached only if the layout contains goGongLuePage; otherwise no guide click exists.
			View view = hasViews.findViewById(R.id.goGongLuePage);
			if (view != null) {
				view.setOnClickListener(new GoGongLueClickListener(this));
			}
		}
	}

	/**
	 * Guards inflation so view_set_end_address is added once, even if onFinishInflate runs more
	 * than once.
	 */
	private boolean inflated = false;

	@Override
	public void onFinishInflate() {
		if (inflated) {
			;
		} else {
			inflated = true;
			inflate(getContext(), R.layout.view_set_end_address, this);
			viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
