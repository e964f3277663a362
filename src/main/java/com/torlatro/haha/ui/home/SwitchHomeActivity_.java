package com.torlatro.haha.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;
import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class SwitchHomeActivity_ extends SwitchHomeActivity implements
		a_2, b_2 {

	private final c_2 injectionHelper = new c_2();

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		injectionHelper.a((a_2) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injectionHelper.a((a_2) this);
	}

	private void restoreState(Bundle bundle) {
		c_2.a((b_2) this);
		injectExtras();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (5 > n.a.a.b_2.a()) {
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
		injectionHelper.a((a_2) this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		c_2 previousHelper = c_2.a(injectionHelper);
		restoreState(savedInstanceState);
		super.onCreate(savedInstanceState);
		c_2.a(previousHelper);
		setContentView(R.layout.activity_switch_home);
	}

	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		injectExtras();
	}

	@Override
	public void a(a_2 viewFinder) {
		View passengerBtn = viewFinder.findViewById(R.id.passengerBtn);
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
		if (extra != null && extra.containsKey("result")) {
			finishWithResult = extra.getBoolean("result");
		}
	}
}
