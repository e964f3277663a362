/*
 * Success handler for a settings request: hides the activity's loading view, then saves the flag
 * captured at construction as the request-notice preference.
 */
package com.torlatro.haha.ui.search;

import com.android.volley.Response;
import com.torlatro.haha.util.SharedPrefs;

class RecommendSettingDisableListener implements Response.Listener<String> {
    final SettingRecommendActivity activity;
    final boolean enabled;

    RecommendSettingDisableListener(SettingRecommendActivity settingRecommendActivity, boolean bl) {
        this.activity = settingRecommendActivity;
        this.enabled = bl;
    }

    @Override
    public void onResponse(String string) {
        this.activity.hideLoading();
        // Stored as an int, so true becomes 1 and false 0; the response body is unused.
        SharedPrefs.OwnUserConfig.setRecommandRequestNotice(this.enabled ? 1 : 0);
    }
}
