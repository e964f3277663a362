/*
 * Volley success handler for the respondInvite request that GroupVerifyMessageView sends for
 * system type 34. Its steps match GroupVerifyAcceptListener: it hides the loading dialog and
 * clears need_verify. On code 0 it stores the returned flag as the verify status, then saves and
 * redraws.
 */
package com.torlatro.haha.ui.chat.view;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.volley.Response;
import com.torlatro.haha.model.GroupVerifyResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class GroupVerifyRefuseListener implements Response.Listener<GroupVerifyResponse> {

   final GroupVerifyMessageView host;
    final int flag;

    GroupVerifyRefuseListener(GroupVerifyMessageView g, int f) {
        host = g;
        flag = f;
    }

    @Override
    public void onResponse(GroupVerifyResponse response) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) host.getContext());
        // This is cleared even for a non-zero code, but only a code of 0 leads to saving and
        // redrawing.
        host.message.setNeed_verify(0);
        if (response.getCode() == 0) {
            // A returned flag unlike the requested one triggers a toast, and that returned flag is
            // still stored as the status.
            if (flag!= response.getFlag()) {
                Toast.makeText(host.context, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            host.message.setVerify_status(response.getFlag());
            host.saveMessage(host.message);
        } else {
            Toast.makeText(host.context, response.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

}
