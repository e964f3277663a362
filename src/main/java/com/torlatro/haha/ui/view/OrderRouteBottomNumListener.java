/*
 * Value listener that copies the seat view's current number into the bottom's seatCount. It reads
 * the view itself rather than the value passed in.
 */
package com.torlatro.haha.ui.view;

class OrderRouteBottomNumListener implements MinusEditAddViewV2.OnValueChangeListener {

	final OrderRouteBottom bottom;
	
	OrderRouteBottomNumListener(OrderRouteBottom bottom) {
		this.bottom = bottom;
	}

	@Override
	public void onValueChanged(int num) {
		bottom.seatCount = bottom.seatView.getCurrentNum();
	}
}
