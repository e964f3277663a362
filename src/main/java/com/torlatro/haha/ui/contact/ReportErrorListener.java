/*
 * Failure callback for the report request. It closes the loading dialog and the ExposeUserDialog,
 * then reports the error.
 */
package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ReportErrorListener implements BaseRequest.ErrorCallback {
    final ExposeUserDialog dialog;

    ReportErrorListener(ExposeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String response) {
        LoadingDialogUtils.dismissLoading(dialog.getActivity());
        dialog.dismissDialog();
        // The raw response text is shown as a toast only when showToastForCode returns false.
        if (!BaseRequest.showToastForCode(dialog.getActivity(), code, response)) {
            dialog.showToast(response);
        }
    }
}
