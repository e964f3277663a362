/*
 * Loads the cached first page of hot chat groups and posts it to the fragment's handler as message
 * 1, but only while the fragment's list is still empty.
 */
package com.torlatro.haha.ui.chatGroup;

import android.os.Message;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.util.PageCache;

import java.util.List;

class HotChatGroupCacheLoader implements Runnable {

    final HotChatGroupListFragment fragment;
    
    HotChatGroupCacheLoader(HotChatGroupListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        if(fragment.items.isEmpty()){
            // The page is looked up by the fragment class with a null key and read as
            // List<ChatGroup> through the type token. A null result means there is no cache, and
            // nothing is posted.
            List<ChatGroup> page = (List<ChatGroup>) PageCache.getInstance().getPage(HotChatGroupListFragment.class, null, new HotChatGroupListTypeToken(this).getType());
            if(page != null){
                // The handler checks emptiness again when the message is handled, since items may
                // be filled between posting and handling.
                Message.obtain(fragment.handler, 1, page).sendToTarget();
            }
        }
    }
}
