/*
 * Forwards a click on its view to the invite activity's onSendInviteClick and keeps no state of
 * its own.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;

class InviteShareClickListener implements View.OnClickListener {

    final HahaCodeInviteNewUsersActivity_ activity;

    InviteShareClickListener(HahaCodeInviteNewUsersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendInviteClick();
    }

}
