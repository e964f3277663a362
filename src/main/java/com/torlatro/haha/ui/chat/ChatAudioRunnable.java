/*
 * Wraps an audio playback request as a Runnable: run() hands the stored icon and path to the
 * activity's playAudio, so the call can be queued and made later.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.ui.audio.AudioPlayingIcon;

class ChatAudioRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final AudioPlayingIcon icon;
    final String path;

    ChatAudioRunnable(final ChatActivityV2_ activity, final AudioPlayingIcon icon, final String path) {
        this.activity = activity;
        this.icon = icon;
        this.path = path;
    }

    @Override
    public void run() {
        activity.playAudio(icon, path);
    }
}
