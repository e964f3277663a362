/*
 * Passes a phrase chosen in the common language fragment straight to the input view's sendText.
 */
package com.torlatro.haha.ui.chat.view;

import com.torlatro.haha.ui.chat.CommonLanguageFragment;

class CommonLanguageListener implements CommonLanguageFragment.OnLanguageSelectedListener {
	final InputView inputView;

	CommonLanguageListener(InputView view) {
		this.inputView = view;
	}

	@Override
	public void onLanguageSelected(String languageInfo) {
		inputView.sendText(languageInfo);
	}
}
