/*
 * Holds one process-wide TCP connection to the IM host. The socket is static and the connection
 * object is a lazily created singleton, so every caller shares the same socket, status and mode.
 * connect replaces any previous socket and sets status to 1 on success or -1 on failure. close
 * resets status to -1 and mode to 0.
 */
package com.torlatro.haha.net;

import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.ImLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketConnection {

	static Socket sSocket;

	private static SocketConnection inst;

	int status = -1;
	int mode = 0;

	private SocketConnection() {
		status = -1;
	}

	/**
	 * Tries to connect while the network is available.
	 * Returns 1 when connected, 0 when a connection is already in progress, -1 otherwise.
	 */
	public static int awaitConnected() {
		int times = 1;
		while (DialogUtils.isNetworkAvailable()) {
			if (SocketConnection.getInstance().getStatus() == 0) {
				ImLogger.logMessage("HaHaSocket", "STATUS_CONNECTING");
				return 0;
			} else {
				// Each retry widens the timeout: attempt 1 waits up to 8 s, attempt 2 up to 16 s
				// and attempt 3 up to 24 s, with a 500 ms pause after each failure.
				SocketConnection.getInstance().connect(times);
				times++;
				if (SocketConnection.getInstance().getStatus() == 1) {
					ImLogger.logMessage("HaHaSocket", "STATUS_CONNECTED");
					return 1;
				} else {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return -1;
	}

	public static SocketConnection getInstance() {
		if (inst == null) {
			inst = new SocketConnection();
		}

		return inst;
	}

    /**
     * Usable means non-null, not closed, connected, and able to hand out its output stream without
     * an IOException.
     */
    public static boolean isSocketUsable() {
		if (sSocket == null) {
			ImLogger.logDetail("HaHaSocket", "sSocket  [is null]");
			return false;
		} else if (sSocket.isClosed()) {
			ImLogger.logDetail("HaHaSocket", "sSocket  [Closed]");
			return false;
		} else if (sSocket.isConnected()) {
			ImLogger.logDetail("HaHaSocket", "sSocket  [Connected]");
			try {
				sSocket.getOutputStream();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			ImLogger.logDetail("HaHaSocket", "sSocket  [default  false]");
		}

		return false;
	}

	public int getStatus() {
		return status;
	}

	public void connect(int newTimes) {
		// Clamps the attempt count so the timeout never drops below 8000 ms; 0 or a negative count
		// behaves like 1.
		newTimes = Math.max(1, newTimes);

        SocketAddress socketAddress;
		long connectStartTimes = 0L;
		try {
			status = 0;
			close();
			connectStartTimes = System.currentTimeMillis();
			sSocket = new Socket();
			sSocket.setReuseAddress(true);
			sSocket.setKeepAlive(true);
			// Linger on with 0 seconds makes close reset the connection at once and discard unsent
			// data instead of waiting.
			sSocket.setSoLinger(true, 0);
			sSocket.setTcpNoDelay(true);
			sSocket.setReuseAddress(true);
			socketAddress = new InetSocketAddress(AppConfig.IM_HOST, AppConfig.IM_PORT);
			sSocket.connect(socketAddress, newTimes * 8000);
			status = 1;
			long time_now = System.currentTimeMillis();
			// slow connections are reported as well
			if (time_now - connectStartTimes > 10000) {
				ResourceDownloader.getInstance().reportNetworkError(connectStartTimes, time_now, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			long time_now = System.currentTimeMillis();
			ResourceDownloader.getInstance().reportNetworkError(connectStartTimes, time_now, e);
			status = -1;
		}

	}

	public int getMode() {
		return mode;
	}

	/**
	 * Mode changes only while the socket is usable, so after close it stays 0 until a connection
	 * is made.
	 */
	public void setMode(int newMode) {
		boolean usable = isSocketUsable();
		if (!usable) {
			return;
		}
		mode = newMode;
	}

	public void close() {
		if (sSocket != null) {
			try {
				sSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			sSocket = null;
		}

		status = -1;
		mode = 0;
	}

	public OutputStream getOutputStream() throws IOException {
		return sSocket == null ? null : sSocket.getOutputStream();
	}

	public InputStream getInputStream() throws IOException {
		return (sSocket == null) ? null : sSocket.getInputStream();
	}
}
