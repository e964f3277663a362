/*
 * Runs after the invite request succeeds, ignoring the response body. It sends an SMS with the
 * activity's phone number and tip message, then fires the invite broadcast so a registered
 * HahaCodeSendInviteReceiver reloads the list from page 1.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.Intent;

import com.android.volley.Response;

class InviteSuccessListener implements Response.Listener<String> {

    final HahaCodeInviteNewUsersActivity activity;

    InviteSuccessListener(HahaCodeInviteNewUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.sendSms(activity.phoneNumber, activity.tipMessage);
        // This action string must match the one HahaCodeSendInviteReceiver checks, or the list is
        // not refreshed.
        activity.sendBroadcast(new Intent("broadcast_action_send_invite"));
    }

}
