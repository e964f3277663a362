/*
 * Binds BindingShareActivity to the activity_binding_share layout. init_ loads the two platform
 * names from string resources before super.onCreate and registers this activity with its
 * view-changed notifier. setContentView then triggers onViewChanged, which fills the view fields,
 * attaches a click listener to the Sina switch only and calls initTipView. Each setContentView
 * overload notifies again, so replacing the content rebinds the fields and reloads the bindings.
 * IntentBuilder starts this class with no extras.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class BindingShareActivity_ extends BindingShareActivity
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Delegates to Activity so the notifier can look views up through the HasViews interface.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this instance's notifier current while init_ and super.onCreate run, so the
		// registration in init_ lands on it; the previous notifier is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// The platform names must be set before setContentView leads to initTipView, which
		// compares stored sources against them.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Must follow init_, since it triggers onViewChanged and so initTipView.
		setContentView(R.layout.activity_binding_share);
	}

	private void init_(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		Resources resources_ = this.getResources();
		tencentPlatformName = resources_.getString(R.string.platform_tencent);
		sinaPlatformName = resources_.getString(R.string.platform_sina);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	/**
	 * Every view field is assigned before initTipView runs, because initTipView sets the switch
	 * images.
	 */
	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		tencentSwitch = ((ImageView) hasViews.findViewById(R.id.binding_tencentweibo));
		tencentNameView = ((TextView) hasViews.findViewById(R.id.tencentweibo_name));
		tencentStatusView = ((TextView) hasViews.findViewById(R.id.binding_tencentweibo_status));
		sinaStatusView = ((TextView) hasViews.findViewById(R.id.binding_sinaweibo_status));
		sinaNameView = ((TextView) hasViews.findViewById(R.id.sinaweibo_name));
		sinaSwitch = ((ImageView) hasViews.findViewById(R.id.binding_sinaweibo));
		{
			View view = hasViews.findViewById(R.id.binding_sinaweibo);
			// If the layout lacks this id, no click listener is attached and the switch does
			// nothing.
			if (view != null) {
				view.setOnClickListener(new BindingShareClickListener(this));
			}
		}
		initTipView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Older platforms don't route the back key to onBackPressed()
		if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds only the context and an explicit intent for this class; start launches it with no
	 * extras.
	 */
	public static class IntentBuilder {

		private Context context;
		private final Intent intent;

		public IntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, BindingShareActivity_.class);
		}

		public void start() {
			context.startActivity(intent);
		}
	}

}
