/*
 * Routes the emoji grid into the input box: a picked emoji is inserted at the input and backspace
 * deletes from it, both through the emoji fragment's static helpers.
 */
package com.torlatro.haha.ui.chat.view;

import com.rockerhieu.emojicon.EmojiconGridFragment2;
import com.rockerhieu.emojicon.PeopleViewPageFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

class EmojiconListener implements EmojiconGridFragment2.OnEmojiconClickedListener {
	final InputView inputView;

	EmojiconListener(InputView view) {
		inputView = view;
	}

	@Override
	public void onEmojiconBackspaceClicked() {
		PeopleViewPageFragment.backspace(inputView.inputEdit);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		PeopleViewPageFragment
				.input(inputView.inputEdit, emojicon);
	}

}
