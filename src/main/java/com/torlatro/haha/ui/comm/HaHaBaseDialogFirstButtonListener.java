/*
 * Click listener that sends the dialog's first button press to onCancelClicked.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;

class HaHaBaseDialogFirstButtonListener implements View.OnClickListener {

	final HaHaBaseDialog_ dialog;

	HaHaBaseDialogFirstButtonListener(HaHaBaseDialog_ dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View clickView) {
		dialog.onCancelClicked();
	}

}
