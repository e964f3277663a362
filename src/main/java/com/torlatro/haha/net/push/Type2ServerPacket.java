/*
 * Message handler that differs from MsgPacketHandler only by reporting message type 2 from
 * getMsgType.
 */
package com.torlatro.haha.net.push;

public class Type2ServerPacket extends MsgPacketHandler {

    public Type2ServerPacket() {
    }

    @Override
    protected int getMsgType() {
        return 2;
    }

}
