/*
 * Runnable that passes its stored label and index, in that order, to the activity's
 * uploadLocationImage when run.
 */
package com.torlatro.haha.ui.chat;

class ChatLabelRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final String label;
    final int index;

    ChatLabelRunnable(final ChatActivityV2_ activity, final String label, final int index) {
        this.activity = activity;
        this.label = label;
        this.index = index;
    }

    @Override
    public void run() {
        activity.uploadLocationImage(label, index);
    }
}
