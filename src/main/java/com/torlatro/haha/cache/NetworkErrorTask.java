/*
 * Carries one network failure (elapsed time, size and exception) so
 * ResourceDownloader.reportNetworkError can record it through ExceptionPacketUtils on a pool
 * thread instead of the caller's thread.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.util.ExceptionPacketUtils;

class NetworkErrorTask implements Runnable {

    final ResourceDownloader owner;
    final long totalTime;
    final long size;
    final Exception exp;

    NetworkErrorTask(ResourceDownloader owner,
                     final long totalTime, final long size, final Exception exp) {
        this.owner = owner;
        this.totalTime = totalTime;
        this.size = size;
        this.exp = exp;
    }

    public void run() {
        ExceptionPacketUtils.recordNetworkException(this.totalTime, this.size, this.exp);
    }
}
