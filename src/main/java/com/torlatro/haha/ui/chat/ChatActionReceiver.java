/*
 * Routes the chat screen's broadcasts to the owning ChatActivityV2 by picking a branch on the
 * intent action, and acts only when the carried or looked-up chat matches the screen's current
 * chat through equalsChat. A socket disconnect makes the activity resend failed messages. Added,
 * modified and status-changed messages are inserted or updated in place. A send-status change
 * reloads the chat from ChatDao and updates each listed message id, and a chat-list receive loads
 * each listed message and hands it to the activity. The two id-list branches end by marking
 * messages read and refreshing the message view.
 */
package com.torlatro.haha.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MsgUtils;

import java.sql.SQLException;

class ChatActionReceiver extends BroadcastReceiver {
    final ChatActivityV2 chatActivity;

    ChatActionReceiver(ChatActivityV2 chatActivityV2) {
        this.chatActivity = chatActivityV2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "action_contants_socket_disconnect_action")) {
            this.chatActivity.resendFailedMessages();
        } else if (TextUtils.equals(action, "action_contants_chat_activity_add_message")) {
            ChatV3 chat = (ChatV3) intent.getParcelableExtra("chat");
            // A missing chat extra, or one for another conversation, is ignored, so messages from
            // other chats never land in this list.
            if (chat != null && chat.equalsChat(this.chatActivity.chat)) {
                this.chatActivity.addMessageNoAlert((MsgV3) intent.getParcelableExtra("msg"));
            }
        } else if (TextUtils.equals(action, "action_contants_msg_send_status_changed")) {
            // This action stores the message under the extra key "MsgV3", not "msg" as the
            // neighbouring branches do. A message without a database _id is dropped before any
            // chat lookup.
            MsgV3 msg = (MsgV3) intent.getParcelableExtra("MsgV3");
            if (msg != null && msg.get_id() != null) {
                ChatV3 chat = ChatUtils.toChat(msg);
                if (chat != null) {
                    if (chat.equalsChat(this.chatActivity.chat)) {
                        this.chatActivity.updateMessage(msg);
                    } else if (msg.getIsRepost() == 1) {
                        Toast.makeText(this.chatActivity, "已发送", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (TextUtils.equals(action, "action_contants_modify_message")) {
            MsgV3 msg = (MsgV3) intent.getParcelableExtra("msg");
            // The chat is derived from the message itself rather than from an extra, and only a
            // match updates the row in place.
            ChatV3 chat = ChatUtils.toChat(msg);
            if (chat != null && chat.equalsChat(this.chatActivity.chat)) {
                this.chatActivity.updateMessage(msg);
            }
        } else if (TextUtils.equals(action, "action_contants_modify_send_status")) {
            // Both extras default to -1 when absent. A chatId of 0 or less skips the whole branch,
            // and a status of -1 still copies the chat fields but skips the per-message updates.
            int status = intent.getIntExtra("type", -1);
            int chatId = intent.getIntExtra("chatId", -1);
            ChatV3 chatV3 = null;
            if (chatId > 0) {
                // A SQLException is only logged and leaves chatV3 null, so a failed lookup falls
                // through without touching the screen.
                try {
                    chatV3 = ChatDao.getInstance().getChatById(chatId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (chatV3 != null) {
                    if (chatV3.equalsChat(this.chatActivity.chat)) {
                        // The stored chat's fields are copied onto the activity's existing chat
                        // object rather than replacing the reference.
                        this.chatActivity.chat.copy(chatV3);
                        if (status != -1 && chatId == this.chatActivity.chat.get_id().intValue()) {
                            // "_ids" is a comma-separated list of message ids. An entry that does
                            // not parse becomes 0 and, like any non-positive id, is skipped; for
                            // example "12,x,-3,15" updates only 12 and 15.
                            String ids = intent.getStringExtra("_ids");
                            if (!TextUtils.isEmpty(ids)) {
                                String[] split = ids.split(",");
                                for (String id : split) {
                                    int msgId;
                                    try {
                                        msgId = Integer.parseInt(id);
                                    } catch (NumberFormatException e2) {
                                        msgId = 0;
                                    }
                                    if (msgId > 0) {
                                        this.chatActivity.updateSendStatus(msgId, status);
                                    }
                                }
                            }
                            // This runs even when "_ids" is empty, passing null as the message to
                            // mark read.
                            this.chatActivity.markMessageRead((MsgV3) null);
                            this.chatActivity.refreshMessageView(null);
                        }
                    }
                }
            }
        } else if (TextUtils.equals(action, "action_contants_receive_msg_chatlist")) {
            ChatV3 chat = (ChatV3) intent.getParcelableExtra("chat");
            if (chat != null && chat.get_id() != null && chat.equalsChat(this.chatActivity.chat)) {
                // The chat is refreshed even if "_ids" turns out empty; everything after this
                // needs at least one id.
                ChatUtils.refreshChat(this.chatActivity.chat);
                String ids = intent.getStringExtra("_ids");
                if (!TextUtils.isEmpty(ids)) {
                    // The newest of the received messages becomes the chat's last message
                    MsgV3 msgV3 = null;
                    for (String id : ids.split(",")) {
                        int msgId;
                        try {
                            msgId = Integer.parseInt(id);
                        } catch (NumberFormatException e3) {
                            msgId = 0;
                        }
                        if (msgId > 0) {
                            MsgV3 queryMsgById = MsgUtils.queryMsgById(msgId);
                            if (queryMsgById != null) {
                                // A message whose dismiss flag is non-zero is not handled as new,
                                // but it still counts when picking the newest message below.
                                if (queryMsgById.getDismiss_flag() == 0) {
                                    this.chatActivity.handleNewMessage(queryMsgById);
                                }
                                // Newest is judged by msg_id. If the ids load messages whose
                                // msg_id values are 40, 42 and 41, the one with 42 is kept.
                                if (msgV3 == null || msgV3.getMsg_id() < queryMsgById.getMsg_id()) {
                                    msgV3 = queryMsgById;
                                }
                            }
                        }
                    }
                    // If no id resolves to a stored message, msgV3 is still null here.
                    this.chatActivity.markMessageRead(msgV3);
                    this.chatActivity.syncChat();
                    this.chatActivity.refreshMessageView(null);
                }
            }
        }
    }
}
