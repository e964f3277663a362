/*
 * Drains PacketWriter's shared queue on the executor, writing each packet synchronously, then
 * clears the writing flag.
 */
package com.torlatro.haha.net;

import com.torlatro.haha.net.packet.IMPacket;

import java.util.NoSuchElementException;

class WriterTask implements Runnable {

	final PacketWriter writer;

	WriterTask(PacketWriter writer) {
		this.writer = writer;
	}

	@Override
	public void run() {
		while (PacketWriter.outgoingQueue.size() > 0) {
			try {
				// remove throws NoSuchElementException if the queue was emptied after the size
				// check, for example by clearPending; it is swallowed and the next size check ends
				// the loop.
				IMPacket packet = PacketWriter.outgoingQueue.remove();
				writer.writePacket(packet);
			} catch (NoSuchElementException nosuchElement) {

			}
		}
		writer.writing = false;
	}

}
