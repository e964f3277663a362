/*
 * Passes an ok-button click to fireOk, which hands the code being shown to the registered
 * listener.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;

class DescOkClickListener implements View.OnClickListener {
	final HahaCodeDescDialogView_ descView;

	DescOkClickListener(final HahaCodeDescDialogView_ descView) {
		this.descView = descView;
	}

	@Override
	public void onClick(View v) {
		descView.fireOk();
	}
}
