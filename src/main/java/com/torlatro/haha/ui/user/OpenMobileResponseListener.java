/*
 * Success listener for the open-mobile setting. It hides loading and stores the requested code
 * with SharedPrefs.OwnUserConfig.setOpenMobile, without reading the response text.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.util.SharedPrefs;

class OpenMobileResponseListener implements Response.Listener<String> {

    final int code;
    final PersonalizedSettingActivity activity;

    OpenMobileResponseListener(
            PersonalizedSettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        activity.hideLoading();
        SharedPrefs.OwnUserConfig.setOpenMobile(code);
    }
}
