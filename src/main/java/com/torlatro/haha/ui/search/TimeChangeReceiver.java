/*
 * Broadcast receiver that updates the search start time from a change-time broadcast and refreshes
 * its displayed text.
 */
package com.torlatro.haha.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class TimeChangeReceiver extends BroadcastReceiver {
    final SearchActivity activity;

    TimeChangeReceiver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; a missing startTime extra sets the time to 0.
        if (TextUtils.equals("intent_action_change_time", intent.getAction())) {
            this.activity.time = intent.getLongExtra("startTime", 0L);
            this.activity.updateTimeText();
        }
    }
}
