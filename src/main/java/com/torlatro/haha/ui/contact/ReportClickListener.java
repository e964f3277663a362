/*
 * Submit handler of ExposeUserDialog. It shows the shared loading dialog and registers an
 * exposeBlacklistUser request whose success and failure go to the dialog's responseListener and
 * reasonListener.
 */
package com.torlatro.haha.ui.contact;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ReportClickListener implements View.OnClickListener {
    final ExposeUserDialog dialog;
    final String userId;

    ReportClickListener(ExposeUserDialog dialog, String userId) {
        this.dialog = dialog;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogUtils.showLoading(dialog.getActivity());
        // The dialog's userId goes first and this listener's userId second. Both are Strings, so
        // swapping them would still compile.
        BaseRequest<DefaultResponse> req = UserRequests.exposeBlacklistUser(dialog.userId,
                userId, dialog.responseListener, dialog.reasonListener);
        dialog.addRequest(req, this);
    }
}
