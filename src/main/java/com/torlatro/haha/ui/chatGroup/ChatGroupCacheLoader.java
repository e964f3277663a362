package com.torlatro.haha.ui.chatGroup;

import android.os.Message;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.util.PageCache;

import java.util.List;

/**
 * 后台读出上次缓存的群组列表，交给页面先显示（页面已有数据时不用）
 */
class ChatGroupCacheLoader implements Runnable {

    final ChatGroupListFragment fragment;

    ChatGroupCacheLoader(ChatGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.items.isEmpty()) {
            List<ChatGroup> page = PageCache.getInstance().getPage(ChatGroupListFragment.class, null,
                    new ChatGroupCacheTypeToken(this).getType());
            if (page != null) {
                Message.obtain(fragment.handler, 1, page).sendToTarget();
            }
        }
    }
}
