/*
 * Click handler for the confirm button of the passenger-removal dialog: it closes the dialog and
 * asks the detail activity, reached through the request listener, to cancel the reservation at the
 * stored position.
 */
package com.torlatro.haha.ui.autorelease;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class PassengerRemoveConfirmListener implements View.OnClickListener {

	final PassengerRemoveRequestListener outer;
	final HaHaBaseDialog dialog;
	final int position;
	
	
	PassengerRemoveConfirmListener(PassengerRemoveRequestListener outer,
			HaHaBaseDialog dialog,int position) {
		super();
		this.outer = outer;
		this.dialog = dialog;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		outer.activity.cancelReserve(position);
	}

}
