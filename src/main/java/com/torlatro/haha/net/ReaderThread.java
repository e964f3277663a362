/*
 * Runs PacketReader.readLoop on its own thread, since its reads block until data arrives.
 */
package com.torlatro.haha.net;

class ReaderThread extends Thread {

	final PacketReader reader;

	ReaderThread(PacketReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		reader.readLoop();
	}
}
