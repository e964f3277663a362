/*
 * When run, selects item firstVisible and places its top edge offset pixels below the list's top;
 * for example, (12, -30) leaves item 12 scrolled 30 px up.
 */
package com.torlatro.haha.ui.chat;

import android.widget.ListView;

class ChatScrollRestoreRunnable implements Runnable {

	ChatScrollRestoreRunnable(ChatActivityV2 activity,
			ListView listView, int firstVisible, int offset) {
		this.activity = activity;
		this.listView = listView;
		this.firstVisible = firstVisible;
		this.offset = offset;
	}

	public void run() {
		listView.setSelectionFromTop(firstVisible,
				offset);
	}

	final ListView listView;
	final int firstVisible;
	final int offset;
	final ChatActivityV2 activity;
}
