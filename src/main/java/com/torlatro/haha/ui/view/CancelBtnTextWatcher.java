/*
 * Text watcher that keeps the clear button of an EditTextWithCancelBtn in step with the field: the
 * button shows while there is text and is gone when the field is empty. Each of the three
 * callbacks also forwards to the view's listener when one is set.
 */
package com.torlatro.haha.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CancelBtnTextWatcher implements TextWatcher {

	final EditTextWithCancelBtn cancelBtnView;
	
	CancelBtnTextWatcher(EditTextWithCancelBtn cancelBtnView) {
		this.cancelBtnView = cancelBtnView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// TextUtils.isEmpty checks only for length zero, so text made only of spaces still counts
		// as non-empty and shows the button.
		if (!TextUtils.isEmpty(s.toString())) {
			cancelBtnView.clearButton.setVisibility(View.VISIBLE);
		} else {
			cancelBtnView.clearButton.setVisibility(View.GONE);
		}
		if (cancelBtnView.listener != null) {
			cancelBtnView.listener.afterTextChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (cancelBtnView.listener != null) {
			cancelBtnView.listener.onTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (cancelBtnView.listener != null) {
			cancelBtnView.listener.beforeTextChanged(s, start, before, count);
		}
	}

	
}
