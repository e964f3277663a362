/*
 * Sends a message through IMMessage under header C1004.
 */
package com.torlatro.haha.net.packet;

import com.torlatro.haha.model.MsgV3;

public class GroupMessagePacket extends IMMessage {
	public GroupMessagePacket(MsgV3 msg) {
		super(msg, "C1004");

	}
}
