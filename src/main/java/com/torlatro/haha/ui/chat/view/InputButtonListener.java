/*
 * Forwards input panel button taps to the input view's listener when one is set; a button tagged
 * 10 also opens the common language picker.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

import com.torlatro.haha.ui.chat.InputButtonFragment;

class InputButtonListener implements InputButtonFragment.OnButtonClickListener {
	final InputView inputView;

	InputButtonListener(InputView view) {
		this.inputView = view;
	}

	@Override
	public void onButtonClick(View buttonView) {
		if (inputView.listener != null) {
			inputView.listener.onClick(buttonView);
			Object t = buttonView.getTag();
			// An untagged button counts as -1 and triggers nothing extra.
			int buttonType = t != null ? (Integer) t : -1;
			if (buttonType == 10) {
				inputView.showCommonLanguage();
			}
		}
	}
}
