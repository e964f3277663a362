/*
 * Cancel-button handler that forwards each click to doCancel on the AddDiscountDialog_ it holds.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

class AddDiscountCancelListener implements View.OnClickListener {
	final AddDiscountDialog_ dialog;

	AddDiscountCancelListener(AddDiscountDialog_ dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.doCancel();
	}
}
