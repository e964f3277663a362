/*
 * Waits until the activity's refreshActionItem exists, then hides the refresh menu item and turns
 * off its progress indicator.
 */
package com.torlatro.haha.ui.chat;

import android.util.Log;

class ChatRefreshWaitRunnable
    implements Runnable {

    ChatRefreshWaitRunnable(ChatActivityV2 activity) {
        this.activity = activity;
    }

    public void run() {
        // While the item is still null, the runnable reposts itself on pincheButton every 100 ms
        // and keeps polling for as long as it stays null.
        if(activity.refreshActionItem != null) {
            Log.i("test", "refreshIsFinished");
            activity.refreshMenuItem.setVisible(false);
            activity.refreshActionItem.showProgress(false);
            return;
        } else {
            // not ready yet, check again shortly
            activity.pincheButton.postDelayed(this, 100L);
            return;
        }
    }

    final ChatActivityV2 activity;
}
