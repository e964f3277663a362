/*
 * Keeps the keyboard and the input panel from showing together as the input box gains or loses
 * focus.
 */
package com.torlatro.haha.ui.chat.view;

import android.os.Handler;
import android.view.View;

import com.torlatro.haha.util.Logger;

class EditTextFocusListener implements View.OnFocusChangeListener {
	final InputView inputView;

	EditTextFocusListener(InputView view) {
		inputView = view;
	}

	@Override
	public void onFocusChange(View arg0, boolean hasFocus) {
		Logger.logDebug("InputView", "onFocusChange:" + hasFocus);
		// Gaining focus hides the panel, shows the keyboard and drops any pending panel request.
		if (hasFocus) {
			inputView.setPanelVisible(false);
			inputView.toggleKeyboard(true);
			if (inputView.panelRequested) {
				inputView.panelRequested = false;
			}
		} else {
			inputView.toggleKeyboard(false);
			if (inputView.panelRequested) {
				// A panel request is honoured only after focus is lost: the panel opens 100 ms
				// later, once the keyboard has been asked to hide.
				new Handler().postDelayed(new ShowPanelRunnable(this), 100);
				inputView.panelRequested = false;
			}
		}
	}
}
