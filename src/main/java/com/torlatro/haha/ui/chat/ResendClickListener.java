/*
 * Resends one message when its retry control is tapped, provided checkLogin passes. The message is
 * re-stamped, saved, re-sorted into the activity's list and marked read before the list is
 * redrawn. Non-media types go straight back out as a packet, while image, location and audio
 * messages choose between resending and re-uploading based on their url.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MessageTypes;

class ResendClickListener implements View.OnClickListener {
    final ChatActivityV2 chatActivity;
    final MsgV3 msg;

    ResendClickListener(ChatActivityV2 chatActivityV2, MsgV3 msg) {
        this.chatActivity = chatActivityV2;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if (this.chatActivity.checkLogin()) {
            this.msg.setMsg_time(System.currentTimeMillis());
            // Both fields are set before saveMessage, so the stored copy carries the retry time
            // and status -1.
            this.msg.setMsg_status(-1);
            this.chatActivity.saveMessage(this.msg, this.chatActivity.chat);
            MsgDao.sortAscending(this.chatActivity.messages);
            ChatUtils.markRead(this.chatActivity.chat, this.msg);
            this.chatActivity.refreshListUI();
            // Only these three content types look at the url. Any other type skips to the direct
            // sendPacket call in the else branch.
            if (this.msg.getContent_type() == MessageTypes.contentTypeFromName("image") || this.msg.getContent_type() == MessageTypes.contentTypeFromName("location") || this.msg.getContent_type() == MessageTypes.contentTypeFromName("audio")) {
                // Media with a remote url is sent again as it is
                if (this.msg.getMsg_url().startsWith("http://") || this.msg.getMsg_url().startsWith("https://")) {
                    this.chatActivity.sendPacket(this.msg, true);
                } else if (this.msg.getContent_type() == MessageTypes.contentTypeFromName("image")) {
                    this.chatActivity.uploadImage(this.msg.getMsg_url(), this.msg.get_id().intValue());
                } else if (this.msg.getContent_type() == MessageTypes.contentTypeFromName("audio")) {
                    this.chatActivity.uploadAudio(this.msg.getMsg_url(), this.msg.get_id().intValue());
                } else if (this.msg.getContent_type() == MessageTypes.contentTypeFromName("location")) {
                    this.chatActivity.uploadLocationImage(this.msg.getMsg_url(), this.msg.get_id().intValue());
                }
            } else {
                this.chatActivity.sendPacket(this.msg, true);
            }
        }
    }
}
