/*
 * Routes a click to the host AudioMessageView's clickListener, passing the host's playingIcon and
 * msgId to onAudioClick.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class ChatItemClickListener implements View.OnClickListener {

   final AudioMessageView host;

    ChatItemClickListener(AudioMessageView a) {
        host = a;
    }

    @Override
    public void onClick(View v) {
        host.clickListener.onAudioClick(host.playingIcon, host.msgId);
    }

}
