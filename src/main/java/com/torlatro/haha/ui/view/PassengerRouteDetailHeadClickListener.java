/*
 * Click handler that calls openEditor on the PassengerRouteDetailHeadView_ it was built with.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class PassengerRouteDetailHeadClickListener implements View.OnClickListener {

	final PassengerRouteDetailHeadView_ view;
	
	PassengerRouteDetailHeadClickListener(final PassengerRouteDetailHeadView_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.openEditor();
	}

	
}
