/*
 * Click handler for the clear button of an EditTextWithCancelBtn. It hides the button, empties the
 * text and puts focus back in the field, then tells the optional listener.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class CancelBtnClickListener implements android.view.View.OnClickListener {

	final EditTextWithCancelBtn cancelBtnView;
	
	CancelBtnClickListener(EditTextWithCancelBtn cancelBtnView) {
		this.cancelBtnView = cancelBtnView;
	}

	@Override
	public void onClick(View v) {
		cancelBtnView.clearButton.setVisibility(View.GONE);
		cancelBtnView.editText.getEditableText().clear();
		// The field is made focusable before requestFocus is called, because requestFocus has no
		// effect on a view that cannot take focus.
		cancelBtnView.editText.setFocusable(true);
		cancelBtnView.editText.requestFocus();
		if (cancelBtnView.listener != null) {
			cancelBtnView.listener.onCancelClick(v);
		}
	}

}
