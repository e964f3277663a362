/*
 * Click listener that makes the dialog's third button toggle its choice state.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;

class HaHaBaseDialogThirdButtonListener implements View.OnClickListener {

	final HaHaBaseDialog_ dialog;

	HaHaBaseDialogThirdButtonListener(HaHaBaseDialog_ dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View clickView) {
		dialog.toggleChoice();
	}

}
