/*
 * Sends a message through IMMessage under header C1006.
 */
package com.torlatro.haha.net.packet;

import com.torlatro.haha.model.MsgV3;

public class NearTypeMessagePacket extends IMMessage {

	public NearTypeMessagePacket(MsgV3 msg) {
		super(msg, "C1006");
	}

}
