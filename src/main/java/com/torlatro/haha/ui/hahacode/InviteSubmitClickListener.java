/*
 * Forwards a click on its view to the invite activity's removeTipView and keeps no state of its
 * own.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;

class InviteSubmitClickListener implements View.OnClickListener {
    final HahaCodeInviteNewUsersActivity_ activity;

    InviteSubmitClickListener(HahaCodeInviteNewUsersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.removeTipView();
    }

}
