/*
 * Success handler that dismisses the loading dialog and sets the activity's changed flag, ignoring
 * the response body.
 */
package com.torlatro.haha.ui.search;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RecommendSettingResponseListener implements Response.Listener<String> {
    final SettingRecommendActivity activity;

    RecommendSettingResponseListener(SettingRecommendActivity settingRecommendActivity) {
        this.activity = settingRecommendActivity;
    }

    @Override
    public void onResponse(String string) {
        LoadingDialogUtils.dismissLoading(this.activity);
        // Records that at least one request succeeded.
        this.activity.changed = true;
    }
}
