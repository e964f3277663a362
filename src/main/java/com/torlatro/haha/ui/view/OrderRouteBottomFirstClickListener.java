/*
 * Click handler that asks the OrderRouteBottom_ it holds to run notifyDismiss.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class OrderRouteBottomFirstClickListener implements View.OnClickListener {

	final OrderRouteBottom_ bottom;
	
	OrderRouteBottomFirstClickListener(OrderRouteBottom_ bottom) {
		this.bottom = bottom;
	}

	@Override
	public void onClick(View v) {
		bottom.notifyDismiss();
	}
}
