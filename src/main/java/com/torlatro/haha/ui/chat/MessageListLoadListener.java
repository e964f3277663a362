/*
 * Handles a loaded page of messages for one chat by replacing that chat's stored messages and the
 * activity's list with the response. An empty or null response only hides the refresh indicator
 * and leaves stored data as it is.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MsgUtils;

import java.sql.SQLException;
import java.util.List;

class MessageListLoadListener implements Response.Listener<List<MsgV3>> {
    final ChatActivityV2 chatActivity;
    final ChatV3 chat;

    MessageListLoadListener(ChatActivityV2 chatActivityV2, ChatV3 chatV3) {
        this.chatActivity = chatActivityV2;
        this.chat = chatV3;
    }

    @Override
    public void onResponse(List<MsgV3> messages) {
        this.chatActivity.hideRefreshUI();
        if (messages != null && messages.size() > 0) {
            MsgDao.sortAscending(messages);
            // The list is sorted oldest first, so when the batch size equals
            // AppConfig.cacheVersion it is the oldest message that is dropped.
            if (messages.size() == AppConfig.cacheVersion) {
                messages.remove(0);
            }
            if (this.chat.get_id() != null) {
                // Existing rows for the chat are deleted and the chat is cleared before saving. A
                // chat without an id is saved first, before its messages.
                MsgUtils.getMsgDao().deleteByChat(this.chat.get_id());
            }
            ChatUtils.clearChat(this.chat);
            try {
                if (this.chat.get_id() == null) {
                    ChatDao.getInstance().saveChat(this.chat);
                }
                MsgUtils.saveChatMsgs(messages, this.chat);
            } catch (SQLException e) {
                // A failed save is only logged, and the activity's list is still replaced with the
                // response.
                e.printStackTrace();
            }
            this.chatActivity.replaceMessages(messages);
        }
    }
}
