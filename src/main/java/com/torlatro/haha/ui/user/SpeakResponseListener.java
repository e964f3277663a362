/*
 * Success listener for the speak setting. It hides loading and stores the requested code with
 * SharedPrefs.OwnUserConfig.setSpeak, whatever the response text says.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.util.SharedPrefs;

class SpeakResponseListener implements Response.Listener<String> {

    final int code;
    final PersonalizedSettingActivity activity;

    SpeakResponseListener(
            PersonalizedSettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        activity.hideLoading();
        SharedPrefs.OwnUserConfig.setSpeak(code);
    }
}
