/*
 * On a failed request, dismisses the activity's loading dialog and passes the code and message on
 * to handleError, so no loading dialog stays open while the error is handled.
 */
package com.torlatro.haha.ui.search;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RecommendSettingErrorHandler implements BaseRequest.ErrorCallback {
    final SettingRecommendActivity activity;

    RecommendSettingErrorHandler(SettingRecommendActivity settingRecommendActivity) {
        this.activity = settingRecommendActivity;
    }

    @Override
    public void onError(int n, String string) {
        LoadingDialogUtils.dismissLoading(this.activity);
        this.activity.handleError(n, string);
    }
}
