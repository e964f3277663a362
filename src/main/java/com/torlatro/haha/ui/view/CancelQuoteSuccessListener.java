/*
 * On a successful quote cancellation it confirms with a toast, closes the loading dialog and
 * updates the chat message status for the quote. It then resets the shared route object and asks
 * the owner to dismiss it.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.ToastUtil;

class CancelQuoteSuccessListener implements Response.Listener<String> {

    final CancelQuoteClickListener owner;

    CancelQuoteSuccessListener(CancelQuoteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        ToastUtil.show(owner.owner.getContext(), "取消成功");
        LoadingDialogUtils.dismissLoading((FragmentActivity) owner.owner.getContext());
        // Must read the quote id before it is reset to 0 below, otherwise the chat update would
        // target id 0.
        MsgUtils.updateMsgStatusByChat(owner.owner.route.getQuote_id(),5);
        // Quote id 0 together with route status 2 is the state left on the route after a cancel
        // succeeds.
        owner.owner.route.setQuote_id(0);
        owner.owner.route.setPassenger_route_status(2);
        owner.owner.notifyDismissRoute();
    }
}
