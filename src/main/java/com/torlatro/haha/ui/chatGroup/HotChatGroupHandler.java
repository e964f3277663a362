/*
 * Applies cached hot chat groups to the fragment on the thread of the looper passed in. Message 1
 * carries the List<ChatGroup> posted by the cache loader, and other message codes are ignored.
 */
package com.torlatro.haha.ui.chatGroup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class HotChatGroupHandler extends Handler {

    final HotChatGroupListFragment fragment;
    
    HotChatGroupHandler(HotChatGroupListFragment fragment, Looper mainLooper) {
        // Binding to the passed looper makes handleMessage run on that looper's thread, so the
        // list and refreshList are touched there rather than on the poster's thread.
        super(mainLooper);
        this.fragment = fragment;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Cached groups are shown only if nothing has been loaded yet
            List<ChatGroup> cache = (List<ChatGroup>) msg.obj;
            if(fragment.items.isEmpty()){
                fragment.items.addAll(cache);
                fragment.refreshList();
            }
            break;
        }
    }
}
