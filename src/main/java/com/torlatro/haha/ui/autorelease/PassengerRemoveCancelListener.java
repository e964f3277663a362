/*
 * Click handler for the cancel button of the passenger-removal confirmation dialog; it only
 * dismisses the dialog, so the passenger stays reserved.
 */
package com.torlatro.haha.ui.autorelease;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class PassengerRemoveCancelListener implements View.OnClickListener {

	final PassengerRemoveRequestListener outer;
	final HaHaBaseDialog dialog;
	
	
	PassengerRemoveCancelListener(PassengerRemoveRequestListener outer,
			HaHaBaseDialog dialog) {
		super();
		this.outer = outer;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
