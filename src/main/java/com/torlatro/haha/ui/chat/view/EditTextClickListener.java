/*
 * On a tap, the input box is made focusable in touch mode before requesting focus, because in
 * touch mode requestFocus fails on a view that is not.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

import com.torlatro.haha.util.Logger;

class EditTextClickListener implements View.OnClickListener {
	final InputView inputView;

	EditTextClickListener(InputView view) {
		inputView = view;
	}

	@Override
	public void onClick(View arg0) {
		Logger.logDebug("InputView", "editText ---- onClick");
		inputView.inputEdit.setFocusableInTouchMode(true);
		inputView.inputEdit.requestFocus();

	}
}
