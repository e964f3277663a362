/*
 * Runnable that passes one packet string to NetworkService.sendRequest on the executor thread.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.service.NetworkService;

class ProcessPacketTask implements Runnable {

	final PacketProcessor processor;
	final String packet;
	
	ProcessPacketTask(PacketProcessor processor,String packet){
		this.processor = processor;
		this.packet = packet;
	}
	
	@Override
	public void run() {
		NetworkService.sendRequest(packet);
		
	}

}
