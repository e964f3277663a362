/*
 * Click handler that dismisses the dialog it was given. The passenger route item it also holds is
 * not touched on click.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class PassengerRouteDialogDismissListener implements View.OnClickListener {

	final PassengerRouteListItem item;
	final HaHaBaseDialog dialog;
	
	PassengerRouteDialogDismissListener(PassengerRouteListItem item, HaHaBaseDialog dialog) {
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	
}
