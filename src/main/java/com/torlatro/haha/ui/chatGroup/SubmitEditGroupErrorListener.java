/*
 * Handles a failed edit request by hiding the loading dialog and passing the code and message to
 * the activity's handleError, reached through the click listener.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class SubmitEditGroupErrorListener implements BaseRequest.ErrorCallback {

    final SubmitEditGroupClickListener clickListener;

    @Override
    public void onError(int code, String msg) {
        clickListener.activity.hideLoading();

        clickListener.activity.handleError(code, msg);

    }

    SubmitEditGroupErrorListener(SubmitEditGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
