/*
 * Confirms the deletion of a car picture: it dismisses the dialog first, then asks the activity to
 * delete the picture.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

import com.app.model.Picture;
import com.torlatro.haha.ui.view.MessageDialog;

class DriverVerifyDeleteListener implements android.view.View.OnClickListener {
	final MessageDialog dialog;
	final DriverVerifyImageLongClickListener parent;
	final Object tag;

	DriverVerifyDeleteListener(DriverVerifyImageLongClickListener parent, MessageDialog dialog, Object tag) {
		this.parent = parent;
		this.dialog = dialog;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The cast holds because DriverVerifyImageLongClickListener creates this listener only
		// after checking that the tag is a Picture.
		parent.activity.deleteImage((Picture) tag);
	}
}
