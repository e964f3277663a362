/*
 * Serializes outgoing packets to JSON, optionally encrypts them, and writes each as one
 * CRLF-terminated line to the current socket stream. Callers either call writePacket directly, as
 * the login does, or enqueue into a shared bounded queue that a WriterTask drains on the
 * ResourceDownloader executor. A missing stream or a write error closes the connection and asks
 * ImClient to reconnect.
 */
package com.torlatro.haha.net;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.packet.IMPacket;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.MsgUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;

public class PacketWriter {

	/**
	 * Shared with WriterTask; put blocks the caller while 50 packets are waiting.
	 */
	static LinkedBlockingQueue<IMPacket> outgoingQueue = new LinkedBlockingQueue<IMPacket>(50);
	boolean writing = false;
	Context context;
	/**
	 * The wrapper most recently created around the socket stream, kept so close can close it;
	 * closing an OutputStreamWriter also closes the stream beneath it.
	 */
	OutputStreamWriter writer = null;

	public PacketWriter(Context context) {
		this.context = context;
	}

	public void close() {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			writer = null;
		}
	}

	public void writePacket(IMPacket packet) {
		if (packet == null) {
			return;
		}

		String packetInfo = null;
		try {
			packetInfo = packet.toFullJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Packets that fail to serialize, or that serialize to an empty string, are dropped
		// silently.
		if (TextUtils.isEmpty(packetInfo)) {
			return;
		} else {
			ImLogger.logMessage(PacketWriter.class.getSimpleName(), "send packetInfo:" + packetInfo);
		}

		if (ImClient.encryptEnabled) {
			try {
				packetInfo = MoneyFormatter.encrypt(packetInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The terminator is appended after encryption, so the line separator always stays plain
		// CRLF.
		packetInfo += "\r\n";

		MsgV3 msg = packet.getMsg();

		OutputStream outputStream = null;
		try {
			outputStream = SocketConnection.getInstance().getOutputStream();
		} catch (IOException e1) {
		}

		try {
			if (outputStream == null) {
				SocketConnection.getInstance().close();
				ImClient.getInstance().reconnect("OutputStream null");
				// Only a message already stored, with a non-null id, gets its send status marked
				// and a disconnect broadcast.
				if (msg != null && msg.get_id() != null) {
					MsgUtils.markSendStatus(msg.get_id().intValue(), msg.getChat_id());
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_contants_socket_disconnect_action"));
				}
				ImLogger.logMessage(PacketWriter.class.getSimpleName(), "OutputStream is null");
			} else {
				// A new wrapper is created for each packet over the same stream, and the write is
				// flushed at once.
				writer = new OutputStreamWriter(outputStream);
				writer.write(packetInfo);
				writer.flush();

				if (msg != null) {
					msg.setSend_start_datetime(System.currentTimeMillis());
					ResourceDownloader.getInstance().sendMessage(msg);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			SocketConnection.getInstance().close();
			ImClient.getInstance().reconnect("writer exception");
		}
	}

	public void stop() {
		clearPending();
	}

	public void enqueue(IMPacket packet) {

		try {
			outgoingQueue.put(packet);
			if (!writing) {
				startWriting();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startWriting() {
		if (!writing) {
			writing = true;
			ResourceDownloader.getInstance().execute(new WriterTask(this));
		}
	}

	public void clearPending() {
		outgoingQueue.clear();
		ResourceDownloader.getInstance().clearAll();
	}
}
