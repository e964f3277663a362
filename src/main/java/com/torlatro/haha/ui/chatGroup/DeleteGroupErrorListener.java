/*
 * Hides the loading dialog after a failed delete-group request and passes the error code and
 * message on to the activity's handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class DeleteGroupErrorListener implements BaseRequest.ErrorCallback {

  final DeleteGroupConfirmActivity activity;

  @Override
  public void onError(int code, String msg) {
      
    activity.hideLoading();
    activity.handleError(code, msg);
  }
    DeleteGroupErrorListener(DeleteGroupConfirmActivity activity) {
        this.activity = activity;
    }
}
