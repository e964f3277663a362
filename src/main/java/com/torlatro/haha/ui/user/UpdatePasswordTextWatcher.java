/*
 * Enables submit only when both password fields hold at least six characters, rechecked on every
 * text change.
 */
package com.torlatro.haha.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class UpdatePasswordTextWatcher implements TextWatcher {

	final UpdatePasswordFragment fragment;

	UpdatePasswordTextWatcher(UpdatePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean validate = false;
		// s is the field just edited; both fields are then re-read, so "abcdef" with "abc" gives
		// false.
		if (s.length() >= 6) {
			String passwordText = fragment.passwordView.getText();
			String confirmPasswordText = fragment.confirmView.getText();
			if (!TextUtils.isEmpty(passwordText) && !TextUtils.isEmpty(confirmPasswordText)
					&& passwordText.length() >= 6 && confirmPasswordText.length() >= 6) {
				validate = true;
			}
		}
		// With no callback the result is computed but dropped.
		if (fragment.callback != null) {
			fragment.callback.setSubmitEnabled(validate);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
