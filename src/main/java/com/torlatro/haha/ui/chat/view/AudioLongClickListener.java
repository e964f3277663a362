/*
 * Long-press handler for an audio message view that logs a debug line and returns false, so the
 * long press is not consumed.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

import com.torlatro.haha.util.Logger;

class AudioLongClickListener implements View.OnLongClickListener {

    final AudioMessageView  host;

    AudioLongClickListener(AudioMessageView aV) {
        host = aV;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.logDebug("AudioMessage", "onLongClick");
        return false;
    }

}
