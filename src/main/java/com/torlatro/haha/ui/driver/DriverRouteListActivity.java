package com.torlatro.haha.ui.driver;

import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.SingleFragmentActivity;

/**
 * 车主的“我的线路”
 */
public class DriverRouteListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment cancelHideTimer() {
		return new DriverRouteTabListFragment();
	}
}
