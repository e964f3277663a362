/*
 * Background loop that asks its owner to resend timed-out messages every 1.5 seconds while any
 * message is pending, then clears the owner's running flag under the owner's lock.
 */
package com.torlatro.haha.cache;

class ResendLoopTask implements Runnable {

    final ResourceDownloader owner;

    ResendLoopTask(ResourceDownloader owner) {
        this.owner = owner;
    }

    public void run() {

        while (ResourceDownloader.pendingMessages.size() > 0) {

            owner.resendTimedOut();

            try {

                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // An interrupt only prints the trace; the loop runs on until the pending map is
                // empty.
                e.printStackTrace();
            }

        }
        // a message sent while the loop ended still gets its loop
        synchronized (owner) {
            owner.resendRunning = false;
            if (ResourceDownloader.pendingMessages.size() > 0) {
                owner.startResendLoop();
            }
        }

    }
}
