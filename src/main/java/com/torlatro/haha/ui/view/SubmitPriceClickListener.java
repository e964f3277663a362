/*
 * Submits a price quote for the owner's route and lets the owner execute the request. It shows a
 * loading dialog and sends the route id, the price stepper's current number as a string and the
 * route's seat count. Results return through SubmitPriceSuccessListener and
 * SubmitPriceErrorListener, which reach the owner through this object.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.Request;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class SubmitPriceClickListener implements View.OnClickListener {

    final QuotePriceBottom owner;

    SubmitPriceClickListener(QuotePriceBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both result listeners dismiss this dialog, so it closes whichever way the request ends.
        LoadingDialogUtils.showLoading((FragmentActivity) owner.getContext(), "正在提交报价...", false);
        Request request = PassengerRouteApi.quotePassengerRoute(owner.route.getPassenger_route_id(), String.valueOf(owner.price.getCurrentNum()), owner.route.getPassenger_route_seats(),
                new SubmitPriceSuccessListener(this), new SubmitPriceErrorListener(this));
        owner.executeRequest(request);
    }
}
