/*
 * Confirm-button handler for using a coupon from the dashboard: it closes the dialog, then has the
 * activity run deleteGroupCouponRequest for the coupon captured at construction.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DiscountUseConfirmListener implements android.view.View.OnClickListener {


	final DiscountDashboardActivity activity;
	final HaHaBaseDialog dialog ;
	final Coupon coupon;
	
	DiscountUseConfirmListener(DiscountDashboardActivity activity,HaHaBaseDialog dialog,Coupon coupon){
		this.activity = activity;
		this.dialog = dialog;
		this.coupon = coupon;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.deleteGroupCouponRequest(coupon);
	}
}
