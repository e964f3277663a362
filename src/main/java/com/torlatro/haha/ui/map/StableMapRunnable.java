/*
 * Posted to the main thread once polling finds the map target matched, and starts the chooser's
 * anchor animation.
 */
package com.torlatro.haha.ui.map;

class StableMapRunnable implements Runnable {
    final MapStatusPollTask task;

    StableMapRunnable(MapStatusPollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.fragment.startAnchorAnimation();
    }
}
