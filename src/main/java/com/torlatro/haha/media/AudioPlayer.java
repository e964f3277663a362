/*
 * Plays one audio file at a time through a single shared MediaPlayer and keeps an AudioPlayingIcon
 * in step with playback. ProximityListener, attached by registerSensor, picks between in-call and
 * normal audio mode; while a clip plays it applies the mode and calls restartPlayback, which
 * reloads the clip at its current position. PlaybackCompletionListener calls stop at the end of a
 * clip, and stop releases the player, idles the icon and returns the mode to normal. Pair
 * registerSensor with unregisterSensor or release.
 */
package com.torlatro.haha.media;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.ui.audio.AudioPlayingIcon;

import java.io.IOException;

public class AudioPlayer {

	/**
	 * Null whenever nothing is playing, because stop and a failed play both release and clear it.
	 */
	MediaPlayer mediaPlayer;

	AudioManager audioManager;

	AudioPlayingIcon playingIcon;

	String path;

	SensorEventListener sensorListener = null;

	SensorManager sensorManager;

	Sensor proximitySensor;

	/**
	 * Mode chosen by ProximityListener, applied when play starts; stop puts it back to
	 * MODE_NORMAL.
	 */
	int audioMode = 0;

	boolean playing = false;

	static AudioPlayer instance;

	private AudioPlayer() {
		init();
	}

	public static AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}

		return instance;
	}

	/**
	 * Only MODE_IN_CALL and MODE_NORMAL are passed on and other values are ignored; AudioManager
	 * exceptions are swallowed so a mode change cannot break playback.
	 */
	final void setAudioMode(int mode) {
		try {
			if (mode == AudioManager.MODE_IN_CALL) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);

			} else if (mode == AudioManager.MODE_NORMAL) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Reloads the same path so a new audio mode takes effect, then seeks back, so a clip 12,340 ms
	 * in resumes at 12,340 ms.
	 */
	final void restartPlayback() {
		if (mediaPlayer != null) {
			int p = mediaPlayer.getCurrentPosition();

			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mediaPlayer.seekTo(p);
			mediaPlayer.start();
		}
	}

	private void init() {
		// The application context is used, so the singleton holds no activity; the proximity
		// sensor is null on devices that have none.
		Context c = HahaApplication.getInstance().getApplicationContext();
		audioManager = (AudioManager) c
				.getSystemService(Context.AUDIO_SERVICE);
		sensorManager = (SensorManager) c
				.getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		sensorListener = new ProximityListener(this);
	}

	public void play(Context context, AudioPlayingIcon playingIcon, String path) {
		playing = true;

		// Stops the clip already playing, so its icon goes idle and its player is released before
		// the fields are overwritten.
		if (this.playingIcon != null && this.playingIcon.isPlaying() == true) {
			stop();
		}

		this.path = path;
		this.playingIcon = playingIcon;
		this.playingIcon.startPlaying();
		mediaPlayer = new MediaPlayer();
		// Applies the proximity-chosen mode before prepare, so output is routed correctly from the
		// first sample.
		setAudioMode(audioMode);

		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();

		} catch (IOException e) {
			e.printStackTrace();
			// The failed player is released and cleared before stop(), so stop does not call
			// stop() on a released player.
			mediaPlayer.release();
			mediaPlayer = null;
			stop();
			return;
		}
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

	}

	/**
	 * Each call must be matched by unregisterSensor or release, or the listener stays attached to
	 * the sensor manager.
	 */
	public void registerSensor() {
		if (sensorListener != null && sensorManager != null) {
			sensorManager.registerListener(sensorListener, proximitySensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}

	}

	public void unregisterSensor() {
		if (sensorListener != null && sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	public void stop() {
		
		playing = false;
		// Resets both AudioManager and the stored mode, so the next play starts in normal mode
		// until the sensor reports near.
		setAudioMode(AudioManager.MODE_NORMAL);
		audioMode = AudioManager.MODE_NORMAL;
		path = "";
		if (playingIcon != null) {
			playingIcon.stopPlaying();
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
	}

	public void release() {
		stop();
		unregisterSensor();
	}

}
