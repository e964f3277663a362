/*
 * Click handler for the OK button of the notice dialog that DriverRouteDeleteClickListener shows.
 * A tap only dismisses that dialog.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DialogDismissClickListener implements View.OnClickListener {

	final HaHaBaseDialog dialog;
	final DriverRouteDeleteClickListener parentListener;
	
	DialogDismissClickListener(DriverRouteDeleteClickListener parentListener,
            HaHaBaseDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	
}
