/*
 * Sends a message through IMMessage under header C1007.
 */
package com.torlatro.haha.net.packet;

import com.torlatro.haha.model.MsgV3;

public class DutyTypeMessagepacket extends IMMessage {
	public DutyTypeMessagepacket(MsgV3 msg) {
		super(msg, "C1007");

	}
}
