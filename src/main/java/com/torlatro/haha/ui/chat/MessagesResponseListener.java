/*
 * Volley success callback for the dismissed-message request. It saves the returned messages into
 * the chat through the provider. Then, only when it was built with notifyListener false, it hands
 * them to the provider's listener as preloaded messages.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;

import java.util.List;

class MessagesResponseListener implements Response.Listener<List<MsgV3>> {
    final MsgDataProvider owner;
    final ChatV3 chat;
    final boolean notifyListener;

    MessagesResponseListener(MsgDataProvider owner, ChatV3 chat, boolean notifyListener) {
        this.owner = owner;
        this.chat = chat;
        this.notifyListener = notifyListener;
    }

    @Override
    public void onResponse(List<MsgV3> msg) {
        owner.saveMessages(chat, msg);
        if (!notifyListener) {
            owner.listener.onMessagesPreloaded(msg);
        }
    }
}
