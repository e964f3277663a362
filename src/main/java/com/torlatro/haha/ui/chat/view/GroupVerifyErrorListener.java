/*
 * Error handler shared by every request sent from GroupVerifyMessageView. It hides the loading
 * dialog first. It then lets BaseRequest.showToastForCode handle the code, and if that returns
 * false it shows the raw error text as a toast.
 */
package com.torlatro.haha.ui.chat.view;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class GroupVerifyErrorListener implements BaseRequest.ErrorCallback {

    final GroupVerifyMessageView host;

    GroupVerifyErrorListener(GroupVerifyMessageView g) {
        host = g;
    }
    @Override
    public void onError(int code, String error) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) host.getContext());
        if (!BaseRequest.showToastForCode(host.context, code, error)) {
            Toast.makeText(host.context, error, Toast.LENGTH_SHORT).show();
        }
    }

}
