/*
 * Error callback for the remark-name request: it hides the activity's loading indicator, then
 * passes the status code and message to its error handler.
 */
package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;

class SetRemarkNameErrorListener implements BaseRequest.ErrorCallback{

    final SetRemarkNameActivity activity;
    
    SetRemarkNameErrorListener(SetRemarkNameActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(int statusCode, String msg) {
        activity.hideLoading();
        activity.handleError(statusCode, msg);
    }

}
