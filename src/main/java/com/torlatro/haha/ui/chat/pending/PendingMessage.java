package com.torlatro.haha.ui.chat.pending;

import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;

/**
 * Pairs a message with the chat it belongs to, both fixed at construction, plus a done flag that
 * starts false and is set by whoever processes the entry.
 */
public class PendingMessage {
    private boolean done;
    private final ChatV3 chat;
    private final MsgV3 msg;

    public PendingMessage(ChatV3 chat, MsgV3 msg) {
        this.chat = chat;
        this.msg = msg;
    }

    public ChatV3 getChat() {
        return this.chat;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public MsgV3 getMsg() {
        return this.msg;
    }

    public boolean isDone() {
        return this.done;
    }
}
