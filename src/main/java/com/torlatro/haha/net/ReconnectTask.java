package com.torlatro.haha.net;

class ReconnectTask implements Runnable {

	final SocketConnection2 connection;

	ReconnectTask(SocketConnection2 connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.reconnectLoop();
		connection.reconnectScheduled = false;
	}

}
