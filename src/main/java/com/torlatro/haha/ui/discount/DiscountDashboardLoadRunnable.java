/*
 * Runnable that calls loadCoupons on the DiscountDashboardActivity_ it holds, each time it runs.
 */
package com.torlatro.haha.ui.discount;

class DiscountDashboardLoadRunnable implements Runnable {

	final DiscountDashboardActivity_ activity;
	DiscountDashboardLoadRunnable(DiscountDashboardActivity_ activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadCoupons();
	}

}
