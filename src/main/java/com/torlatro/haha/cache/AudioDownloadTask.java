/*
 * Drains the static audio URL queue on one pool thread, passing each URL to downloadImageToCache,
 * which stores it under CacheDirs.getAudioDir. It stops when the queue is empty and clears
 * audioDownloaderRunning so the next queueAudio call starts a fresh worker.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.util.Logger;

class AudioDownloadTask implements Runnable {

    final ResourceDownloader owner;

    AudioDownloadTask(ResourceDownloader owner) {
        this.owner = owner;
    }

    public void run() {

        Logger.logWarn("SimplePoolWorker", "startAudioUrlDownloader start running");
        while (ResourceDownloader.audioUrlQueue.size() > 0) {
            // Throttle: when 20 or more URL groups are still waiting for results, the worker
            // sleeps one second and checks again instead of taking a URL.
            if (ResourceDownloader.pendingRequests.size() < 20) {
                String url = ResourceDownloader.audioUrlQueue.remove();
                Logger.logWarn("SimplePoolWorker", "Load:start"
                        + System.currentTimeMillis() + "url:" + url);

                owner.downloadImageToCache(url);
            } else {

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // A URL offered after the loop saw an empty queue but before this flag clears stays queued
        // until another queueAudio call.
        ResourceDownloader.audioDownloaderRunning = false;
        Logger.logWarn("SimplePoolWorker", "startAudioUrlDownloader stop running");

    }
}
