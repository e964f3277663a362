/*
 * Hands a message's send result to recordSendResult on a pool thread, so the caller never blocks
 * when recording is paused.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.MsgV3;

class ProcessMessageTask implements Runnable {

    final ResourceDownloader owner;
    final MsgV3 message;

    ProcessMessageTask(ResourceDownloader owner,
                       final MsgV3 message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        owner.recordSendResult(message);
    }
}
