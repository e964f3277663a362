/*
 * Click handler that dismisses the HaHaBaseDialog it was built with; the click has no other
 * effect.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DiscountDialogDismissListener implements View.OnClickListener{
	final DiscountDashboardActivity activity;
	final HaHaBaseDialog dialog;
	DiscountDialogDismissListener(DiscountDashboardActivity activity,HaHaBaseDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
