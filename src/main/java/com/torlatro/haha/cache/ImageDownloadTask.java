/*
 * Drains the static image URL queue on one pool thread, passing each URL to downloadAudioToCache,
 * which stores it under CacheDirs.getImageDir. It stops when the queue is empty and clears
 * imageDownloaderRunning so the next queueImage call starts a fresh worker.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.util.Logger;

class ImageDownloadTask implements Runnable {

    final ResourceDownloader owner;

    ImageDownloadTask(ResourceDownloader owner) {
        this.owner = owner;
    }

    public void run() {
        Logger.logWarn("SimplePoolWorker", "startImageUrlDownloader start running");
        while (ResourceDownloader.imageUrlQueue.size() > 0) {
            // Throttle: with 20 or more URL groups still awaiting results, the worker sleeps one
            // second before checking again.
            if (ResourceDownloader.pendingRequests.size() < 20) {
                String url = ResourceDownloader.imageUrlQueue.remove();
                Logger.logWarn("SimplePoolWorker", "Load:start"
                        + System.currentTimeMillis() + "url:" + url);

                owner.downloadAudioToCache(url);
            } else {

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // After this, queueImage sees the flag false and submits a new worker.
        ResourceDownloader.imageDownloaderRunning = false;
        Logger.logWarn("SimplePoolWorker", "startImageUrlDownloader stop running");

    }
}
