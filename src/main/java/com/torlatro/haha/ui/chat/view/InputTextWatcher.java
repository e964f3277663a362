package com.torlatro.haha.ui.chat.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化时切换“发送”与“＋”按钮，并通知对方自己正在输入。
 */
class InputTextWatcher implements TextWatcher {
	final InputView inputView;

	InputTextWatcher(InputView view) {
		this.inputView = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		inputView.updateSendButton();
	}
}
