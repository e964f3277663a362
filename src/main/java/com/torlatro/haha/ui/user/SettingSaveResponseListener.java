/*
 * Handles the result of saving the night-silent setting. Response code 0 counts as success, and
 * any other code counts as a refusal.
 */
package com.torlatro.haha.ui.user;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class SettingSaveResponseListener implements Response.Listener<DefaultResponse> {

    final int code;
    final boolean enabled;
    final PersonalizedSettingActivity activity;

    SettingSaveResponseListener(
            PersonalizedSettingActivity activity, int code, boolean enabled) {
        this.activity = activity;
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        // On success the requested code is stored. If no time range is saved yet, the default
        // 22:30-07:30 is written before updateViews, so the views never show an empty range after
        // enabling.
        if (response.code == 0) {
            SharedPrefs.OwnUserConfig.setNightSilent(code);
            if (TextUtils.isEmpty(SharedPrefs.OwnUserConfig.getNightSilentTime())) {
                SharedPrefs.OwnUserConfig.setNightSilentTime("22:30-07:30");
            }
            activity.updateViews();
        } else {
            // On a refusal, the switch goes back to the opposite of the requested state and the
            // server's msg is shown as a long toast.
            activity.night_not_notify.setChecked(!enabled);
            activity.showLongToast(response.msg);
        }
    }
}
