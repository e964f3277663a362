/*
 * Reads the current socket's input on a dedicated thread and puts each raw chunk on a shared
 * bounded queue. It then schedules a ReaderTask on the ResourceDownloader executor to rebuild and
 * process lines. When the stream ends or fails, the connection is closed and a delayed reconnect
 * is requested, but only if the socket that was read is still the current one.
 */
package com.torlatro.haha.net;

import android.content.Context;

import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.util.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

public class PacketReader {

	private static int QUEUE_CAPACITY = 256;
	/**
	 * Shared with ReaderTask; put blocks the reading thread while 256 chunks are waiting.
	 */
	static LinkedBlockingQueue<String> packetQueue = new LinkedBlockingQueue<String>(QUEUE_CAPACITY);
	/**
	 * Cleared by ReaderTask once the queue is drained, so the next chunk can schedule a new task.
	 */
	boolean reading = false;
	/**
	 * Holds a trailing partial line between chunks; only ReaderTask touches it.
	 */
	StringBuffer buffer = new StringBuffer();

	Context context;

	public PacketReader(Context context) {
		this.context = context;
	}

	private void scheduleDispatch() {
		if (!reading) {
			reading = true;
			ResourceDownloader.getInstance().execute(new ReaderTask(this));
		}
	}

	final void readLoop() {
		Socket socket = SocketConnection.sSocket;
		InputStream inputStream = null;
		try {
			inputStream = SocketConnection.getInstance().getInputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (inputStream != null) {
			InputStreamReader reader = new InputStreamReader(inputStream);
			char[] buf = new char[1024 * 10];
			int len = -1;
			try {
				while ((len = reader.read(buf)) != -1) {
					String ret = new String(buf, 0, len);
					try {
						// Chunks are queued in arrival order, and a read can stop mid-line, so
						// ReaderTask rebuilds lines from them.
						packetQueue.put(ret);
						if (!reading) {
							scheduleDispatch();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				inputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// only the reader of the current connection ends it: a newer one may be open already
			if (SocketConnection.sSocket == socket) {
				SocketConnection.getInstance().close();
				if (DialogUtils.isNetworkAvailable()) {
					ImClient.getInstance().reconnectAfter("packetReader", 3000);
				}
			}
		}
	}

	public void start() {
		new ReaderThread(this).start();
	}
}
