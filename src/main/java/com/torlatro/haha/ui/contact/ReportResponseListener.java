/*
 * Success callback for the report request. It closes the loading dialog and the ExposeUserDialog,
 * then shows the result as a toast.
 */
package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ReportResponseListener implements Response.Listener<DefaultResponse> {
    final ExposeUserDialog dialog;

    ReportResponseListener(ExposeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        LoadingDialogUtils.dismissLoading(dialog.getActivity());
        dialog.dismissDialog();
        // A code of 0 gets the fixed confirmation text. Any other code shows the server's msg
        // field exactly as sent.
        if (response.code == 0) {
            dialog.showToast("你已成功举报该用户");
        } else {
            dialog.showToast(response.msg);
        }
    }
}
