/*
 * Drains PacketReader's queue and rebuilds complete lines from chunks that may split a line
 * anywhere. It passes finished text to PacketProcessor and keeps any unterminated tail in the
 * reader's buffer.
 */
package com.torlatro.haha.net;

import com.torlatro.haha.cache.PacketProcessor;

class ReaderTask implements Runnable {

	final PacketReader reader;

	ReaderTask(PacketReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		while (PacketReader.packetQueue.size() > 0) {
			String packetInfo = PacketReader.packetQueue.remove();
			if (!packetInfo.endsWith("\n") && !packetInfo.endsWith("\r")) {

				reader.buffer.append(packetInfo);
				String readBuffer = reader.buffer.toString();
				String[] splitList = readBuffer.split("\n|\r");
				int len = splitList.length;
				if (len > 1) {
					String right = splitList[len - 1];
					// Everything before the last piece is complete. For example, buffer "A\nB"
					// splits into "A" and "B", so "A\n" is processed and "B" stays buffered.
					String left = readBuffer.substring(0, readBuffer.length() - right.length());
					PacketProcessor.getInstance().processPackets(left);
					reader.buffer.delete(0, reader.buffer.length());
					reader.buffer.append(right);
				}
			} else {
				reader.buffer.append(packetInfo);
				String readBuffer = reader.buffer.toString();
				PacketProcessor.getInstance().processPackets(readBuffer);
				reader.buffer.delete(0, reader.buffer.length());
			}

		}
		reader.reading = false;
	}

}
