/*
 * Records microphone audio into an AMR-NB file in the app's audio cache directory, named after the
 * start time in milliseconds and capped at 60 seconds. startRecording sets up the MediaRecorder
 * and, once it has started, runs RecordThread, which polls amplitude every 200 ms and reports a
 * level from 0 to 4, a countdown in the last seconds and reaching the limit. stopRecording ends
 * the session and returns the file path and length, or null. A nonzero sessionId marks a session
 * that started successfully.
 */
package com.torlatro.haha.media;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.AudioRecordObject;
import com.torlatro.haha.util.CacheDirs;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

	private MediaRecorder recorder;

	private File directory;

	private long startTime;

	/**
	 * Nonzero only between a successful start and stopRecording; it also names the output file.
	 */
	private static long sessionId = 0;

	private RecordThread amplitudeThread;

	static AudioRecorder instance;

	public interface AmplitudeListener {
		public void onLevel(int level);

		public void onCountdown(int second);
	}

	public interface MaxDurationListener {
		public void onMaxDuration();
	}

	AmplitudeListener listener;

	MaxDurationListener maxDurationListener;

	int recordSeconds = 0;

	String filePath = "";

	private AudioRecorder() {
		String sdStatus = Environment.getExternalStorageState();
		// The directory is set only when external storage is mounted; otherwise it stays null.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			String audioPath = CacheDirs.getAudioDir(HahaApplication.getInstance());
			directory = new File(audioPath);
			if (!directory.exists()) {
				directory.mkdirs();
			}
		}
	}

	public static AudioRecorder getInstance() {
		if (instance == null) {

			instance = new AudioRecorder();
		}

		return instance;
	}

	public void startRecording(AmplitudeListener listener,
			MaxDurationListener maxDurationListener) {
		sessionId = System.currentTimeMillis();
		this.listener = listener;
		this.maxDurationListener = maxDurationListener;
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// From API 10 the AMR_NB container is chosen explicitly; older versions use the default
		// format.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		} else {
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		}
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// This 60,000 ms limit matches the elapsed-time checks in RecordThread.
		recorder.setMaxDuration(60000);
		filePath = directory + File.separator + sessionId + ".amr";
		recorder.setOutputFile(filePath);
		boolean started = false;
		try {
			recorder.prepare();
			recorder.start();
			started = true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On failure the recorder is released and sessionId cleared, so a later stopRecording
		// returns null.
		if (!started) {
			recorder.release();
			recorder = null;
			sessionId = 0;
			return;
		}
		// Taken after start() succeeds, so elapsed time excludes prepare time.
		startTime = System.currentTimeMillis();
		amplitudeThread = new RecordThread();
		amplitudeThread.start();
	}

	public AudioRecordObject stopRecording() {

		AudioRecordObject obj = null;
		if (sessionId != 0) {
			// Integer division truncates, so 4,900 ms becomes 4 seconds.
			recordSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
			obj = new AudioRecordObject(filePath, recordSeconds);
			recordSeconds = 0;
			sessionId = 0;
			// The thread is stopped before the recorder is released, so its loop sees running
			// false and does not poll a released recorder.
			if (amplitudeThread != null) {
				amplitudeThread.stopRunning();
				amplitudeThread = null;
			}
			if (recorder != null) {
				try {
					recorder.stop();
				} catch (RuntimeException e) {
					e.printStackTrace();
					obj = null;
				}
				recorder.release();
				recorder = null;
			}

		}

		return obj;
	}

	private class RecordThread extends Thread {

		/**
		 * Volatile, so a stopRunning call from another thread is seen by the polling loop.
		 */
		private volatile boolean running = true;

		public void stopRunning() {
			running = false;
		}

		public void run() {
			while (running) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (recorder != null && running) {
					int x = recorder.getMaxAmplitude();
					int elapsed = (int) (System.currentTimeMillis() - startTime);
					// Listener callbacks run on this background thread; reaching the limit is
					// reported once and ends the loop.
					if (elapsed >= 60000) {
						maxDurationListener.onMaxDuration();
						break;
					} else if (elapsed > 53000) {
						// Between 53 and 60 seconds: at 53,200 ms elapsed this gives 6, and at
						// 59,500 ms it gives 0.
						int second = (60000 - elapsed) / 1000;
						listener.onCountdown(second);
					}

					// Zero means no new peak since the last poll, so no level is reported.
					if (x != 0) {
						// Converts the peak to 10·log10, so x=1000 gives 30 (level 1) and x=10000
						// gives 40 (level 3).
						int f = (int) (10 * Math.log(x) / Math.log(10));
						if (f < 26) {
							listener.onLevel(0);

						} else if (f < 32) {

							listener.onLevel(1);
						} else if (f < 38) {
							listener.onLevel(2);

						} else if (f < 48) {
							listener.onLevel(3);

						} else {
							listener.onLevel(4);
						}
					}
				} else {
					// Exits once the recorder is gone or stopping was requested during the sleep.
					break;
				}
			}
		}
	};
}
