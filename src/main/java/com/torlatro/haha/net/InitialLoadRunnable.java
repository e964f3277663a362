/*
 * Runs DataSyncManager.syncServerData on whichever thread's handler it is posted to.
 */
package com.torlatro.haha.net;

class InitialLoadRunnable implements Runnable {
    final DataSyncManager manager;

    InitialLoadRunnable(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.syncServerData();
    }
}
