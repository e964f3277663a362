/*
 * Closes the delete-confirmation MessageDialog without deleting anything.
 * DriverVerifyImageLongClickListener, which builds the dialog, sets this on the button with the
 * cancel label.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

import com.torlatro.haha.ui.view.MessageDialog;

class DriverVerifyCancelListener implements android.view.View.OnClickListener {
	final MessageDialog dialog;
	final DriverVerifyImageLongClickListener parent;

	DriverVerifyCancelListener(DriverVerifyImageLongClickListener parent, MessageDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
