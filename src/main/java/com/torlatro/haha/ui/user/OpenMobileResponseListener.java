package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.util.SharedPrefs;

class OpenMobileResponseListener implements Response.Listener<String> {

    final int code;
    final PersonalizedSettingActivity activity;

    OpenMobileResponseListener(
            PersonalizedSettingActivity personalizedsettingactivity, int i) {
        activity = personalizedsettingactivity;
        code = i;
    }

    @Override
    public void onResponse(String response) {
        activity.hideLoading();
        SharedPrefs.OwnUserConfig.setOpenMobile(code);
    }
}
