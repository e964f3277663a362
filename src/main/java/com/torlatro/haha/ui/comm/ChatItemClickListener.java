/*
 * Opens the chat screen for a tapped row by passing the row's ChatV3 tag to the chat activity
 * builder.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;

import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.chat.ChatActivityV2_;

class ChatItemClickListener implements View.OnClickListener {
    final BaseActionBarActivity activity;

    ChatItemClickListener(BaseActionBarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View chat) {
        // The tag must hold a ChatV3, or the cast throws ClassCastException.
        ChatV3 item = (ChatV3) chat.getTag();
        ChatActivityV2_.builder(activity).chat(item).start();
    }
}
