package com.torlatro.haha.ui.chat.pending;

import com.torlatro.haha.net.packet.IMPacket;

/**
 * Wraps an IM packet with a done flag, starting false, that tracks whether the packet has been
 * handled.
 */
public class PendingPacket {
    private boolean done = false;
    private IMPacket packet;

    public PendingPacket(IMPacket packet) {
        this.packet = packet;
    }

    /**
     * The repeat flag is written onto the passed packet itself, so the caller's packet object
     * changes as well.
     */
    public PendingPacket(IMPacket packet, boolean isRepeat) {
        this.packet = packet;
        this.packet.setRepeat(isRepeat);
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return this.done;
    }

    public IMPacket getPacket() {
        return this.packet;
    }
}
