/*
 * Broadcast receiver that reloads MeFragment's profile when an intent arrives whose action equals
 * "action_contants_credit_changed".
 */
package com.torlatro.haha.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class MeFragmentCreditChangedReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    MeFragmentCreditChangedReceiver(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals treats a null action as unequal, so an intent with no action, or any
        // other action, is ignored.
        if (TextUtils.equals(intent.getAction(),
                "action_contants_credit_changed")) {
            fragment.loadProfile();
        }
    }
}
