/*
 * Concrete FlagInfoView built in code. create calls onFinishInflate, which inflates
 * view_set_start_address once and fires this view's notifier. onViewChanged then binds flagIcon
 * and info, so the inherited setters work as soon as create returns.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class SetStartAddressView extends FlagInfoView implements org.androidannotations.api.view.OnViewChangedListener {
	public SetStartAddressView(Context context) {
		super(context);
		init();
	}

	public static FlagInfoView create(Context ctx) {
		SetStartAddressView m = new SetStartAddressView(ctx);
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
		flagIcon = (ImageView) hasViews.findViewById(R.id.flagIcon);
		info = (TextView) hasViews.findViewById(R.id.info);
	}

	/**
	 * Guards inflation so the layout is added once, even if onFinishInflate runs more than once.
	 */
	private boolean inflated = false;

	@Override
	public void onFinishInflate() {
		if (inflated) {
			;
		} else {
			inflated = true;
			inflate(getContext(), R.layout.view_set_start_address, this);
			viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
