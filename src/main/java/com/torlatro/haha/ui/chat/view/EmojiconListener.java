package com.torlatro.haha.ui.chat.view;

import com.rockerhieu.emojicon.EmojiconGridFragment2;
import com.rockerhieu.emojicon.PeopleViewPageFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

class EmojiconListener implements EmojiconGridFragment2.a_2 {
	final InputView inputView;

	EmojiconListener(InputView view) {
		inputView = view;
	}

	@Override
	public void a() {
		PeopleViewPageFragment.a(inputView.inputEdit);
	}

	@Override
	public void a(Emojicon emojicon) {
		PeopleViewPageFragment
				.a(inputView.inputEdit, emojicon);
	}

}
