/*
 * Sends a message through IMMessage under header C1010.
 */
package com.torlatro.haha.net.packet;

import com.torlatro.haha.model.MsgV3;

public class HAHARobotPacket extends IMMessage {
	public HAHARobotPacket(MsgV3 msg) {
		super(msg, "C1010");
	}
}
