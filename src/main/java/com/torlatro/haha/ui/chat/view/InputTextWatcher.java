package com.torlatro.haha.ui.chat.view;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 输入框内容变化时切换“发送”与“＋”按钮，并通知对方自己正在输入。
 */
class InputTextWatcher extends SimpleTextWatcher {
	final InputView inputView;

	InputTextWatcher(InputView view) {
		this.inputView = view;
	}

	@Override
	public void afterTextChanged(Editable s) {
		inputView.updateSendButton();
	}
}
