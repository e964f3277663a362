/*
 * Single-chat message handler that reuses MsgPacketHandler as is, parsing with message type 1
 * instead of 6.
 */
package com.torlatro.haha.net.push;

/** 单聊天信息 */
public class SingleMsgHandler extends MsgPacketHandler {

	@Override
	protected int getMsgType() {
		return 1;
	}

}
