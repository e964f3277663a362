/*
 * Click handler that calls confirm on the OrderRouteBottom_ it holds.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class OrderRouteBottomSecondClickListener implements View.OnClickListener {

	final OrderRouteBottom_ bottom;
	
	OrderRouteBottomSecondClickListener(OrderRouteBottom_ bottom) {
		this.bottom = bottom;
	}

	@Override
	public void onClick(View v) {
		bottom.confirm();
	}
}
