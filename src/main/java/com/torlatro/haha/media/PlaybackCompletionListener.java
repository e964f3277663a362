/*
 * Stops the owning AudioPlayer when a clip finishes, releasing the player and idling its icon.
 */
package com.torlatro.haha.media;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    PlaybackCompletionListener(AudioPlayer param) {
        player = param;
    }

    public void onCompletion(MediaPlayer paramMediaPlayer) {
       
        player.stop();
    }
}
