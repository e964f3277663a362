/*
 * Turns proximity readings into an audio mode for AudioPlayer: a reading below the sensor's
 * maximum range counts as near and selects in-call mode, and otherwise normal mode is selected.
 * Only a change of mode triggers work. During playback the new mode is applied and the clip
 * restarts at its current position; when idle, the mode is only stored for the next play.
 */
package com.torlatro.haha.media;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

import com.torlatro.haha.util.Logger;

class ProximityListener implements SensorEventListener {
    final AudioPlayer player;

    ProximityListener(AudioPlayer param) {
        player = param;
    }

    @Override
    public void onAccuracyChanged(Sensor paramSensor, int paramInt) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        final float distance = event.values[0];
        Logger.logWarn("MsgMediaPlayer", "range:" + distance);
        Logger.logWarn("MsgMediaPlayer", "mSensor.getMaximumRange():" + player.proximitySensor.getMaximumRange());
        // Many sensors report only 0 or their maximum, so with a maximum of 5.0, a reading of 0.0
        // is near and 5.0 is far.
        boolean close = distance < player.proximitySensor.getMaximumRange();
        if (close) {
            // 靠近
            if (player.audioMode != AudioManager.MODE_IN_CALL) {
                player.audioMode = AudioManager.MODE_IN_CALL;
                if (player.playing) {
                    player.setAudioMode(AudioManager.MODE_IN_CALL);
                    player.restartPlayback();
                    Logger.logWarn("MsgMediaPlayer", "MODE_IN_CALL");
                } else {
                    Logger.logWarn("MsgMediaPlayer", "no playing");
                }
            } else {
                Logger.logWarn("MsgMediaPlayer", "already MODE_IN_CALL");
            }
        } else {
            // Mirrors the near branch, so moving away during playback switches back to normal
            // output and restarts the clip at its current position.
            if (player.audioMode != AudioManager.MODE_NORMAL) {
                player.audioMode = AudioManager.MODE_NORMAL;
                if (player.playing) {
                    player.setAudioMode(AudioManager.MODE_NORMAL);
                    player.restartPlayback();
                    Logger.logWarn("MsgMediaPlayer", "MODE_NORMAL");
                } else {
                    Logger.logWarn("MsgMediaPlayer", "no playing");
                }
            } else {
                Logger.logWarn("MsgMediaPlayer", "already MODE_NORMAL");
            }
        }
    }
}
