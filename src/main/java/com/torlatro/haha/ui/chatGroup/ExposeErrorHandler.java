/*
 * Error callback for the expose request: it hides the loading indicator, tells the dialog the
 * request is finished, then reports the failure.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ExposeErrorHandler implements BaseRequest.ErrorCallback {
    final ExposeGroupDialog dialog;
    
    ExposeErrorHandler(ExposeGroupDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onError(int code, String message) {
        LoadingDialogUtils.dismissLoading(dialog.getActivity());
        dialog.onRequestDone();
        // The raw message is toasted only when showToastForCode returns false, so codes it already
        // handles are not shown twice.
        if (!BaseRequest.showToastForCode(dialog.getActivity(), code, message)) {
            dialog.showToast(message);
        }
    }
}
