/*
 * Loads stored client exception records and uploads them on a pool thread.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.ExceptionPacket;
import com.torlatro.haha.util.ExceptionPacketUtils;

import java.util.List;

class UploadExceptionsTask implements Runnable {

    final ResourceDownloader owner;

    UploadExceptionsTask(ResourceDownloader owner) {
        this.owner = owner;
    }

    public void run() {


        List<ExceptionPacket> ps = ExceptionPacketUtils.getClientExceptions();
        // A null result means nothing to upload; an empty list is still passed on.
        if (ps != null) {
            ExceptionPacketUtils.uploadPackets(ps);
        }
    }
}
