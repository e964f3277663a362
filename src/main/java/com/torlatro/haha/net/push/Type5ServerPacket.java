/*
 * Message handler that differs from MsgPacketHandler only by reporting message type 5 from
 * getMsgType.
 */
package com.torlatro.haha.net.push;

public class Type5ServerPacket extends MsgPacketHandler {

    public Type5ServerPacket() {
    }

    @Override
    protected int getMsgType() {
        return 5;
    }

}
