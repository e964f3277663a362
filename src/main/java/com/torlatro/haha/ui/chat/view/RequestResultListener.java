/*
 * Result callback for a MemberRequestHelper request from a QuoteNotifyView. Success passes the
 * host's msgId to onVerifyPassClick, and any error shows its text as a toast.
 */
package com.torlatro.haha.ui.chat.view;

import android.widget.Toast;

import com.torlatro.haha.util.MemberRequestHelper;

class RequestResultListener implements MemberRequestHelper.ResultCallback {

    final QuoteNotifyView host;

    RequestResultListener(QuoteNotifyView h) {
        this.host = h;

    }

    @Override
    public void onSuccess(int type, String content) {
        host.clickListener.onVerifyPassClick(host.msgId);
    }

    @Override
    public void onError(int code, String error) {
        // Code 4004 also reports onVerifyConfirmClick, before the toast that every error gets.
        if (code == 4004) {
            host.clickListener.onVerifyConfirmClick(host.msgId);
        }
        Toast.makeText(host.context, error, Toast.LENGTH_SHORT).show();
    }

}
