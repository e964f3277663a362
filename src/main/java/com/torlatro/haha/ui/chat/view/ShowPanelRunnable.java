/*
 * Delayed task posted by the focus listener; it opens the input panel on its input view.
 */
package com.torlatro.haha.ui.chat.view;

class ShowPanelRunnable implements Runnable {
	final EditTextFocusListener focusListener;

	ShowPanelRunnable(EditTextFocusListener focusListener) {
		this.focusListener = focusListener;
	}

	@Override
	public void run() {
		focusListener.inputView.setPanelVisible(true);
	}
}
