package com.torlatro.haha.ui.chatGroup;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class ChatGroupCacheTypeToken extends TypeToken<List<ChatGroup>> {
    final ChatGroupCacheLoader loader;

    ChatGroupCacheTypeToken(ChatGroupCacheLoader loader) {
        this.loader = loader;
    }
}
