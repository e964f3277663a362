/*
 * Singleton that runs background work on a shared thread pool: tracking and resending chat
 * messages, and downloading image and audio files into the cache. sendMessage puts a first-send
 * message into the static pendingMessages map and starts a ResendLoopTask. recordSendResult
 * removes the message once its send result arrives, and resendTimedOut re-posts or gives up on the
 * entries still left. queueImage and queueAudio put URLs into bounded queues, register callbacks
 * per URL in pendingRequests, and start a downloader task when its static flag is clear.
 * downloadFile stores the file, and notifyCallbacks reports the outcome to the callbacks for that
 * URL.
 */
package com.torlatro.haha.cache;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.packet.IMPacket;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.ExceptionPacketUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MessageTypes;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.SharedPrefs;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResourceDownloader {


	private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();
	/**
	 * With 5 core threads, up to 10 extra tasks wait here. New threads are made only when this
	 * queue is full, and past 128 threads CallerRunsPolicy runs the task on the calling thread.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
	private static final RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.CallerRunsPolicy();
	public ThreadPoolExecutor executor;
	/**
	 * Holds 50 URLs; when it is full, offer fails and the caller's callback gets "queue full".
	 */
	static LinkedBlockingQueue<String> audioUrlQueue = new LinkedBlockingQueue<String>(
			50);
	static LinkedBlockingQueue<String> imageUrlQueue = new LinkedBlockingQueue<String>(
			50);
	static final Object lock = new Object();
	/**
	 * Set before a ResendLoopTask is submitted so only one is started; the task clears it while
	 * holding this instance's monitor.
	 */
	boolean resendRunning = false;

	/**
	 * Keyed by IM packet id; ConcurrentHashMap lets the resend loop iterate while other threads
	 * add and remove.
	 */
	static Map<String, MsgV3> pendingMessages = new ConcurrentHashMap<String, MsgV3>();
	/**
	 * One MsgGroup per URL, holding every callback waiting on that download.
	 */
	static List<MsgGroup> pendingRequests = new ArrayList<MsgGroup>();
	static ResourceDownloader instance;
	Context context;


	boolean paused = false;
	static boolean imageDownloaderRunning = false;
	static boolean audioDownloaderRunning = false;
	public ResourceDownloader() {
		executor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
				workQueue, threadFactory, rejectedHandler);

		initialize();
	}

	/**
	 * Only acts when something is pending; while paused it first waits on lock. A slow send is
	 * recorded when end minus start exceeds the configured value, e.g. start 1000, end 4500, limit
	 * 3000 gives 3500, which is recorded.
	 */
	void recordSendResult(MsgV3 sends) {

		if (pendingMessages != null && pendingMessages.size() > 0) {
			synchronized (lock) {
				if (paused) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}

			if (pendingMessages.containsKey(sends.getIm_packet_id())) {

				pendingMessages.remove(sends.getIm_packet_id());

				if (sends.getSend_end_datetime() - sends.getSend_start_datetime() > SharedPrefs.LocalConfig
						.getSlowValue()) {
					ExceptionPacketUtils.recordSlowMessage(sends);
				}

			}

		}

	}
	/**
	 * The break is needed: removing from the list inside the for-each and then continuing would
	 * make the next step throw. A URL queued without a callback has no group, so nothing is
	 * called.
	 */
	private void notifyCallbacks(String url, boolean success, String message) {
		ImLogger.logMessage("SimplePoolWorker", "processResult success:"+success+" msg:"+message);
		for (MsgGroup g : pendingRequests) {
			if (TextUtils.equals(g.key, url)) {
				for (DownloadCallback callback : g.items) {
					if (callback != null) {
						callback.onResult(success, message);
					}
				}
				pendingRequests.remove(g);
				break;
			}
		}
	}
	public static ResourceDownloader getInstance() {

		if (instance == null) {
			instance = new ResourceDownloader();
		}
		return instance;

	}

	/**
	 * Adds the callback to the group already stored for this URL; if there is none, the new group
	 * is never stored and the callback is not kept.
	 */
	private void attachCallback(String url, DownloadCallback callback) {
		MsgGroup g = new MsgGroup();
		g.setKey(url);
		g.addItem(callback);
		for (MsgGroup gg : pendingRequests) {
			if (gg.getKey().equals(g.getKey())) {
				gg.addItems(g.getItems());
				break;
			}
		}
	}
	/**
	 * Called from the synchronized sendMessage and from ResendLoopTask while it holds the owner's
	 * monitor, so checking and setting the flag happen under one lock.
	 */
	void startResendLoop() {
		if (!resendRunning) {
			resendRunning = true;
			getInstance().execute(new ResendLoopTask(this));
		}
	}

	private void addPendingRequest(String url, DownloadCallback callback) {
		MsgGroup g = new MsgGroup();
		g.setKey(url);
		g.addItem(callback);
		pendingRequests.add(g);
	}
	private void startImageDownloader() {
		if (!imageDownloaderRunning) {
			imageDownloaderRunning = true;
			execute(new ImageDownloadTask(this));
		}
	}

	private void startAudioDownloader() {

		if (!audioDownloaderRunning) {
			audioDownloaderRunning = true;
			execute(new AudioDownloadTask(this));
		}

	}
	/**
	 * The rebuilt pool reuses the static work queue, so tasks that were queued before stay with
	 * it.
	 */
	private void initialize() {
		context = HahaApplication.getInstance().getApplicationContext();
		if (executor == null) {
			executor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
					workQueue, threadFactory, rejectedHandler);
		}
	}



	/**
	 * A message is resent once the time since its first send, plus 1 ms, exceeds (resends + 1) ×
	 * 3000 ms, so resends happen after about 3, 6, 9, 12 and 15 seconds. On the next pass after
	 * the fifth resend it is removed and its send status is marked.
	 */
	final void resendTimedOut() {
		Iterator<Map.Entry<String, MsgV3>> iter = pendingMessages.entrySet()
				.iterator();

		while (iter.hasNext()) {
			Map.Entry<String, MsgV3> s = null;
			try {
				s = iter.next();
			} catch (ConcurrentModificationException e) {
				e.printStackTrace();
			}

			// an entry that the iteration could not give ends this pass
			if (s != null) {

				MsgV3 sm = s.getValue();
				if (sm.getResendTimes() >= 5) {

					pendingMessages.remove(s.getKey());
					if (sm.get_id() != null) {
						MsgUtils.markSendStatus(sm.get_id(), sm.getChat_id());
					}
					// 更新发送失败状态

				} else if (System.currentTimeMillis()
						- sm.getSend_start_datetime() + 1 > (sm
						.getResendTimes() + 1) * 3 * 1000) {
					sm.addResendTimes();

					// If no packet can be built, the counter still goes up, so the message still
					// moves toward removal.
					IMPacket p = MessageTypes.toPacket(sm);
					if (p != null) {

						EventBus.getDefault().post(new PendingPacket(p, true));
					}

				}

			} else {
				break;
			}
		}
	}

	/**
	 * Drops every pending message without marking each one, then has MsgUtils report the send
	 * errors in bulk.
	 */
	public void clearAll() {
		pendingMessages.clear();
		MsgUtils.notifySendErrors();
	}

	public void reportNetworkError(final long totalTime, final long size,
			final Exception exp) {
		execute(new NetworkErrorTask(this, totalTime, size, exp));
	}

	/**
	 * Only first sends (resend count 0) are tracked, and a duplicate packet id is ignored. Every
	 * non-null message is still handed to SaveMessageTask.
	 */
	public synchronized void sendMessage(MsgV3 message) {

		if (message != null) {
			if (message.getResendTimes() == 0) {

				if (!pendingMessages.containsKey(message.getIm_packet_id())) {

					pendingMessages.put(message.getIm_packet_id(), message);
					if (!resendRunning) {

						startResendLoop();
					}

				}
			}
			execute(new SaveMessageTask(this, message));
		}

	}

	/**
	 * A null action is ignored. shutdown sets executor to null, so the first execute afterwards
	 * builds a new pool.
	 */
	public void execute(final Runnable action) {
		if (action != null) {
			if (executor == null || executor.isShutdown()) {
				initialize();
			}
			executor.execute(action);
		}

	}


	public void downloadAudioToCache(String url) {

		this.downloadFile(CacheDirs.getImageDir(context), url);
	}

	/**
	 * An existing file counts as success without a download. A read failure closes both streams
	 * and deletes the partial file. The IOException is then rethrown, the outer catch reports "io
	 * error", and the subclass catches must come before it.
	 */
	private void downloadFile(String path, String url) {

		if (!android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			notifyCallbacks(url, false, "no sdcard");
			return;
		}
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(url);
			File f = new File(path);

			if (!f.exists()) {
				f.mkdirs();

			}
			String filepath = CacheDirs.buildFilePath(path, url);
			File file = new File(filepath);
			if (!file.exists()) {
				URLConnection conn = NBSInstrumentation.openConnection(myFileUrl.openConnection());
				// Only reads time out after 5 seconds; the connect step has no timeout set here.
				conn.setReadTimeout(5000);

				InputStream is = conn.getInputStream();
				int byteRead;
				byte[] buffer = new byte[1024];
				OutputStream bos = new FileOutputStream(filepath);

				try {
					while ((byteRead = is.read(buffer)) != -1) {
						bos.write(buffer, 0, byteRead); // 将获取到的流写入文件中
					}
				} catch (IOException e) {
					bos.close();
					is.close();
					file.delete();
					throw e;
				}
				notifyCallbacks(url, true, "ok");
				bos.close();
				is.close();
			} else {
				Logger.logWarn("SimplePoolWorker", "already exist");
				notifyCallbacks(url, true, "ok");
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			notifyCallbacks(url, false, "bad url");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			notifyCallbacks(url, false, "file not found");
		} catch (java.net.SocketTimeoutException es) {
			es.printStackTrace();
			notifyCallbacks(url, false, "timeout");
		} catch (IOException e) {
			e.printStackTrace();
			notifyCallbacks(url, false, "io error");
		}

	}

	/**
	 * A URL already in the queue is not queued again; its callback joins the earlier request
	 * instead. When the queue is full, nothing is registered and only the caller is told.
	 */
	public void queueAudio(String audioUrl,DownloadCallback callback) {

		if (!audioUrlQueue.contains(audioUrl)) {
			if (!audioUrlQueue.offer(audioUrl)) {
				if (callback != null) {
					callback.onResult(false, "queue full");
				}
				return;
			}
			if (callback != null) {
				addPendingRequest(audioUrl, callback);
			}
			if (!audioDownloaderRunning) {

				startAudioDownloader();
			}
			Logger.logWarn("SimplePoolWorker", "add " + audioUrl
					+ " to sAudioUrlQueue");

		} else {
			attachCallback(audioUrl,callback);
			Logger.logWarn("SimplePoolWorker", "sAudioUrlQueue already contants "
					+ audioUrl);
		}

	}
	public void uploadExceptions() {

		execute(new UploadExceptionsTask(this));
	}

	public void processMessage(MsgV3 sends) {
		if (sends != null) {
			execute(new ProcessMessageTask(this, sends));
		}

	}

	public void downloadImageToCache(String url) {

		this.downloadFile(CacheDirs.getAudioDir(context), url);
	}

	public void queueImage(String imageUrl,
			DownloadCallback callback) {

		if (!imageUrlQueue.contains(imageUrl)) {
			if (!imageUrlQueue.offer(imageUrl)) {
				if (callback != null) {
					callback.onResult(false, "queue full");
				}
				return;
			}
			if (callback != null) {
				addPendingRequest(imageUrl, callback);
			}
			if (!imageDownloaderRunning) {

				startImageDownloader();
			}
			Logger.logWarn("SimplePoolWorker", "add " + imageUrl
					+ " to sImageUrlQueue");

		} else {
			attachCallback(imageUrl, callback);
			Logger.logWarn("SimplePoolWorker", "sImageUrlQueue already contants "
					+ imageUrl);
		}

	}

	public void queueAudio(String audioUrl) {
		this.queueAudio(audioUrl, null);
	}

	public void queueImage2(String imageUrl, DownloadCallback callback) {
		this.queueImage(imageUrl, callback);
	}

	
	/**
	 * shutdown lets queued tasks finish. Clearing instance makes getInstance build a new
	 * downloader, while the static queues, flags and pending maps carry over.
	 */
	public void shutdown() {

		if (executor != null && !executor.isShutdown()) {
			executor.shutdown();
			executor = null;

		}
		instance = null;

	}

	

	public void queueImage(String imageUrl) {
		this.queueImage(imageUrl, null);

	}

	/**
	 * Messages from this class are "ok", "no sdcard", "bad url", "file not found", "timeout", "io
	 * error" and "queue full".
	 */
	public interface DownloadCallback {
		public void onResult(boolean success,String message);
	}

}
