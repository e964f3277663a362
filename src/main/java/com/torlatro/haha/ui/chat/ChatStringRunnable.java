/*
 * Runnable that passes its stored text and code, in that order, to the activity's uploadImage when
 * run.
 */
package com.torlatro.haha.ui.chat;

class ChatStringRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final String text;
    final int code;

    ChatStringRunnable(final ChatActivityV2_ activity, final String text, final int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        activity.uploadImage(text, code);
    }
}
