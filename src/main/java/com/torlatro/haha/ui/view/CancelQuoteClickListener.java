/*
 * Starts cancelling the route's current quote and hands the request to the owner to execute. The
 * paired success and error listeners receive this object so they can reach the owner, dismiss the
 * loading dialog and update the route.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.Request;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class CancelQuoteClickListener implements View.OnClickListener {
    final QuotePriceBottom owner;

    CancelQuoteClickListener(QuotePriceBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog opened here is closed by whichever of the two listeners fires, so both paths
        // must dismiss it.
        LoadingDialogUtils.showLoading((FragmentActivity) owner.getContext(), "正在取消交易...", false);
        Request request = PassengerRouteApi.cancelQuote(owner.route.getQuote_id(), 2, new CancelQuoteSuccessListener(this),
                new CancelQuoteErrorListener(this));
        owner.executeRequest(request);
    }
}
