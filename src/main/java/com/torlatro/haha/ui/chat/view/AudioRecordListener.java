/*
 * Holds an input view and answers the audio record dialog's record callback, whose body is empty.
 */
package com.torlatro.haha.ui.chat.view;

import com.torlatro.haha.ui.audio.AudioRecordDialog;

class AudioRecordListener implements AudioRecordDialog.OnRecordListener {
	final InputView inputView;

	AudioRecordListener(InputView view) {
		this.inputView = view;
	}

	@Override
	public void onRecord() {
	}
}
