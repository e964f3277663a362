/*
 * Returns from cancelHideTimer a DriverOrderFragment built with the no-help factory, so its help
 * overlay stays hidden.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.SingleFragmentActivity;

public class DriverOrderActivity extends SingleFragmentActivity {

	@Override
	protected Fragment cancelHideTimer() {
		return DriverOrderFragment.newInstanceNoHelp();
	}
	
	
}
