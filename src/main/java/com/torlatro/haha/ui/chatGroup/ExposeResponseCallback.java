/*
 * Result callback for the expose request: it clears the loading indicator, marks the request done
 * on the dialog, and reports the outcome in a toast.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.android.volley.Response;

class ExposeResponseCallback implements Response.Listener<DefaultResponse> {
    final ExposeGroupDialog dialog;
    
    ExposeResponseCallback(ExposeGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        LoadingDialogUtils.dismissLoading(dialog.getActivity());
        dialog.onRequestDone();
        // Code 0 shows a fixed confirmation, and any other code shows the response's msg text
        // instead.
        if (response.code == 0) {
            dialog.showToast("您已经成功举报该群组");
        } else {
            dialog.showToast(response.msg);
        }
    }
}
