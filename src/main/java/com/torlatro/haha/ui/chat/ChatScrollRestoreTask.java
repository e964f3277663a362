package com.torlatro.haha.ui.chat;

import android.widget.ListView;

class ChatScrollRestoreTask implements Runnable {

    ChatScrollRestoreTask(ChatActivityV2 chatactivityv2, ListView listview, int i, int j) {
        activity = chatactivityv2;
        listView = listview;
        firstVisible = i;
        offset = j;
    }

    public void run() {
        listView.setSelectionFromTop(firstVisible, offset);
    }

    final ChatActivityV2 activity;
    final ListView listView;
    final int firstVisible;
    final int offset;
}
