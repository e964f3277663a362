/*
 * On a failed request, hides the loading indicator first and then hands the error code and message
 * to the activity's handleError.
 */
package com.torlatro.haha.ui.comm;

import com.torlatro.haha.api.BaseRequest;

class ScoreResultListener implements BaseRequest.ErrorCallback {

    final ScoreActivity activity;

    ScoreResultListener(ScoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        activity.hideLoading();
        activity.handleError(i, s);
    }
}
