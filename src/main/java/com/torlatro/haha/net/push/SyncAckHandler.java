/*
 * Answers a sync notice by posting a C2000 receipt carrying the notice's packet id to the event
 * bus. The body is not read.
 */
package com.torlatro.haha.net.push;

import com.torlatro.haha.net.packet.ReceptPacket;
import com.torlatro.haha.ui.chat.pending.PendingPacket;

import de.greenrobot.event.EventBus;

/** 收到同步通知后回复回执 */
public class SyncAckHandler extends PacketHandler {

	public SyncAckHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		ReceptPacket packet = new ReceptPacket("C2000");
		packet.setId(getPacketId());
		EventBus.getDefault().post(new PendingPacket(packet));
	}

}
