package com.torlatro.haha.ui.chat;

import android.widget.ListView;

class ChatScrollRestoreRunnable implements Runnable {

	ChatScrollRestoreRunnable(ChatActivityV2 chatactivityv2,
			ListView listView, int i, int j) {
		activity = chatactivityv2;
		this.listView = listView;
		firstVisible = i;
		offset = j;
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
