/*
 * Click listener that sends the dialog's second button press to onOkClicked.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;

class HaHaBaseDialogSecondButtonListener implements View.OnClickListener {

	final HaHaBaseDialog_ dialog;

	HaHaBaseDialogSecondButtonListener(HaHaBaseDialog_ dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View clickView) {
		dialog.onOkClicked();
	}

}
