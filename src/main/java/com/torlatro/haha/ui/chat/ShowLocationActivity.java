/*
 * Shows one geographic point: initTipView puts a DisplayMapFragment centred on geoLocation, with
 * span 1, into the container.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.map.DisplayMapFragment;

public class ShowLocationActivity extends BaseActionBarActivity {

	/**
	 * Filled from the "geo" intent extra before initTipView runs. It stays null if that extra is
	 * absent.
	 */
	com.app.model.detail.Geo geoLocation;

	void initTipView() {
		DisplayMapFragment.DisplayMapFragmentBuilder builder = DisplayMapFragment.builder();
		builder.setPoint(geoLocation);
		builder.setSpan(1);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, builder.build()).commit();
	}
}
