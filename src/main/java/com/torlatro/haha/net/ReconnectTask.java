/*
 * Runs ImClient.reconnectLoop on the executor, then clears reconnectScheduled so a later request
 * can schedule another run.
 */
package com.torlatro.haha.net;

class ReconnectTask implements Runnable {

	final ImClient connection;

	ReconnectTask(ImClient connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.reconnectLoop();
		connection.reconnectScheduled = false;
	}

}
