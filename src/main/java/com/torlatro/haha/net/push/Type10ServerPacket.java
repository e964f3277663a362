/*
 * Message handler that differs from MsgPacketHandler only by reporting message type 10 from
 * getMsgType.
 */
package com.torlatro.haha.net.push;

public class Type10ServerPacket extends MsgPacketHandler {

    public Type10ServerPacket() {
    }

    @Override
    protected int getMsgType() {
        return 10;
    }

}
