/*
 * Runnable that, when run, calls showImageOnUi on the preview view it holds.
 */
package com.torlatro.haha.ui.chat;

class SendImagePreViewRunner implements Runnable {
    final SendImagePreView_ view;

    SendImagePreViewRunner(SendImagePreView_ view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showImageOnUi();
    }
}
