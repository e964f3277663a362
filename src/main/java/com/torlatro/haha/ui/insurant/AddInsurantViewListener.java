/*
 * Keeps the add screen's action button in step with both input fields, enabling it only while
 * cancelHideTimer accepts their text. Only beforeTextChanged does any work.
 */
package com.torlatro.haha.ui.insurant;

import android.text.Editable;
import android.view.View;

import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

class AddInsurantViewListener implements EditTextWithCancelBtn.TextChangeListener {

	final AddInsurantActivity activity;

	AddInsurantViewListener(AddInsurantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// This runs before the edit is applied, so the check sees the text as it stood before
			// the keystroke.
			activity.actionButton.setEnabled(activity.cancelHideTimer());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void onCancelClick(View v) {
		
	}

}
