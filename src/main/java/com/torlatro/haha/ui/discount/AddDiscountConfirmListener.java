/*
 * Confirm-button handler that forwards each click to doSubmit on the AddDiscountDialog_ it holds.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

class AddDiscountConfirmListener implements View.OnClickListener {
	final AddDiscountDialog_ dialog;

	AddDiscountConfirmListener(AddDiscountDialog_ dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.doSubmit();
	}
}
