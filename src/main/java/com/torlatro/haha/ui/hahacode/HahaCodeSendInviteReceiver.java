/*
 * Reloads the code list from its first page when the invite-sent broadcast arrives, which
 * InviteSuccessListener sends after a successful invite. Broadcasts with other actions are
 * ignored.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class HahaCodeSendInviteReceiver extends BroadcastReceiver {

    final HahaCodeListActivity activity;

    HahaCodeSendInviteReceiver(HahaCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals returns false for a null action instead of throwing.
        if (TextUtils.equals(intent.getAction(),
                "broadcast_action_send_invite")) {
            // Resetting the shared counter makes later pull-ups continue from page 2.
            activity.page = 1;
            activity.requestPage(activity.page);
        }
    }

}
