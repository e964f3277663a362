/*
 * BaseRequest error callback that passes the numeric code and message unchanged to the activity's
 * handleError.
 */
package com.torlatro.haha.ui.location;

import com.torlatro.haha.api.BaseRequest;

class ResultCodeListener implements BaseRequest.ErrorCallback {

    final ChooseLocationActivity activity;

    ResultCodeListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msgString) {
        activity.handleError(code, msgString);

    }

}
