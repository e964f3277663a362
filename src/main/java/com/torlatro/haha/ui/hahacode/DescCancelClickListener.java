/*
 * Passes a cancel-button click to fireCancel, which tells the registered dialog listener, if there
 * is one.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;

class DescCancelClickListener implements View.OnClickListener {
	final HahaCodeDescDialogView_ descView;

	DescCancelClickListener(final HahaCodeDescDialogView_ descView) {
		this.descView = descView;
	}

	@Override
	public void onClick(View v) {
		descView.fireCancel();
	}
}
