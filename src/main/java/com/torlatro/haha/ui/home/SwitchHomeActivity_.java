/*
 * Home switch activity that reads the "result" extra into finishWithResult and binds the passenger
 * and driver buttons once the layout is set. Binding goes through AndroidAnnotations'
 * OnViewChangedNotifier: the activity registers with its own notifier during onCreate. Each
 * setContentView overload then notifies it, which calls onViewChanged to look up the buttons.
 */
package com.torlatro.haha.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwitchHomeActivity_ extends SwitchHomeActivity implements
		HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	private void restoreState(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		injectExtras();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below 5, a first back press also calls onBackPressed; the event still
		// reaches the superclass afterwards.
		if (5 > org.androidannotations.api.SdkVersionHelper.getSdkInt()) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The own notifier is current only around restoreState and super.onCreate, so registration
		// lands on it; the previous notifier is then restored.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		restoreState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		// injectionHelper still calls onViewChanged here, which binds the buttons.
		setContentView(R.layout.activity_switch_home);
	}

	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		// Re-reads extras so a new intent can change finishWithResult.
		injectExtras();
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		View passengerBtn = viewFinder.findViewById(R.id.passengerBtn);
		// A button missing from the layout is skipped rather than causing a failure.
		if (passengerBtn != null) {
			passengerBtn.setOnClickListener(new PassengerClickListener(this));
		}
		View driverBtn = viewFinder.findViewById(R.id.driverBtn);
		if (driverBtn != null) {
			driverBtn.setOnClickListener(new DriverClickListener(this));
		}
	}

	private void injectExtras() {
		Bundle extra = getIntent().getExtras();
		// A missing key keeps the current value, while an explicit false clears it.
		if (extra != null && extra.containsKey("result")) {
			finishWithResult = extra.getBoolean("result");
		}
	}
}
