/*
 * Click handler that shows a loading indicator, then submits an expose request for the dialog's
 * group with the content captured at construction. The dialog's response and submit listeners are
 * attached, and this listener is passed to addRequest.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ExposeClickListener implements View.OnClickListener {
    final String content;
    final ExposeGroupDialog dialog;
    
    ExposeClickListener(final ExposeGroupDialog dialog,final String content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Loading is shown before the request is queued, and the expose callbacks in this package
        // dismiss it when the request ends.
        LoadingDialogUtils.showLoading(dialog.getActivity());
        dialog.addRequest(GroupRequests.exposeGroup(dialog.groupId, content,
                dialog.responseListener, dialog.submitListener),this);
    }
}
