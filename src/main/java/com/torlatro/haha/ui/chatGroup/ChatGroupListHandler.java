/*
 * Handler that, on message 1, fills the fragment's item list with the chat groups carried in the
 * message and then refreshes the adapter.
 */
package com.torlatro.haha.ui.chatGroup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class ChatGroupListHandler extends Handler {
    final ChatGroupListFragment fragment;
    ChatGroupListHandler(ChatGroupListFragment fragment,
                         Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                List<ChatGroup> l = (List<ChatGroup>) msg.obj;
                // Items are added only while the list is empty, so data already present is neither
                // replaced nor duplicated.
                if (fragment.items.isEmpty()) {
                    fragment.items.addAll(l);
                    fragment.updateAdapter();
                }
                break;
            }
        }
    }
}
