/*
 * Runnable that passes its stored File to the activity's previewImage each time it runs.
 */
package com.torlatro.haha.ui.chat;

import java.io.File;

class ChatFileRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final File file;

    ChatFileRunnable(final ChatActivityV2_ activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        activity.previewImage(file);
    }
}
