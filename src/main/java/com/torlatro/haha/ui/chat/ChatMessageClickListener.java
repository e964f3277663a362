/*
 * Click listener bound to a single list position at creation; a click deletes the message at that
 * position through the activity.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatMessageClickListener
    implements android.view.View.OnClickListener {

    ChatMessageClickListener(ChatActivityV2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(View view) {
        activity.deleteMessageAt(position);
    }

    final ChatActivityV2 activity;
    final int position;
}
