/*
 * Gson type token whose generic superclass records List<ChatGroup>, so the cache loader can read a
 * cached page with that element type.
 */
package com.torlatro.haha.ui.chatGroup;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class HotChatGroupListTypeToken extends TypeToken<List<ChatGroup>> {

    final HotChatGroupCacheLoader loader;
    
    HotChatGroupListTypeToken(HotChatGroupCacheLoader loader) {
        this.loader = loader;
    }
}
