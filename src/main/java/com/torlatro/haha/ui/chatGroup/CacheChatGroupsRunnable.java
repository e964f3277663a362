/*
 * Runnable that, when run, stores the chat group list it was built with in the PageCache
 * singleton, keyed by the ChatGroupListFragment class.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.util.PageCache;

import java.util.List;

class CacheChatGroupsRunnable implements Runnable {
    final ChatGroupListFragment fragment;
    final List chatGroups;
    CacheChatGroupsRunnable(ChatGroupListFragment fragment,
                            List chatGroups) {
        this.fragment = fragment;
        this.chatGroups = chatGroups;
    }
    @Override
    public void run() {
        PageCache.getInstance().putPage(ChatGroupListFragment.class,
                chatGroups);
    }
}
