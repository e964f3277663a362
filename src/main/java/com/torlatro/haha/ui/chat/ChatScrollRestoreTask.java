/*
 * Puts a ListView back at a saved scroll position when run: item firstVisible is selected with its
 * top edge offset pixels from the list top, so (5, 0) shows item 5 flush at the top.
 */
package com.torlatro.haha.ui.chat;

import android.widget.ListView;

class ChatScrollRestoreTask implements Runnable {

    ChatScrollRestoreTask(ChatActivityV2 activity, ListView listView, int firstVisible, int offset) {
        this.activity = activity;
        this.listView = listView;
        this.firstVisible = firstVisible;
        this.offset = offset;
    }

    public void run() {
        listView.setSelectionFromTop(firstVisible, offset);
    }

    final ChatActivityV2 activity;
    final ListView listView;
    final int firstVisible;
    final int offset;
}
