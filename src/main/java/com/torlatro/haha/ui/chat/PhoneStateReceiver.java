/*
 * Listens for phone-state broadcasts and reads the current call state from TelephonyManager rather
 * than from the intent extras. Each state is logged. Only a ringing call acts, by stopping the
 * shared AudioPlayer.
 */
package com.torlatro.haha.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torlatro.haha.media.AudioPlayer;

class PhoneStateReceiver extends BroadcastReceiver {
    final ChatActivityV2 chatActivity;

    PhoneStateReceiver(ChatActivityV2 chatActivityV2) {
        this.chatActivity = chatActivityV2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("android.intent.action.PHONE_STATE", intent.getAction())) {
            // Intents with any other action fall through without effect, and an unrecognised call
            // state returns silently.
            switch (((TelephonyManager) context.getSystemService("phone")).getCallState()) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i("ChatActivity", "[Broadcast]电话挂断=");
                    return;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i("ChatActivity", "[Broadcast]等待接电话=");
                    AudioPlayer.getInstance().stop();
                    return;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i("ChatActivity", "[Broadcast]通话中=");
                    return;
                default:
                    return;
            }
        }
    }
}
