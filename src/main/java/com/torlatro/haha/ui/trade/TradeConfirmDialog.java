/*
 * Confirms a trade together with the device location. Attaching creates a LocationHelper and
 * starts locating. startSubmit marks the dialog submitted and shows a loading message.
 * submitWhenReady sends ConfirmTradeRequest only once both coordinates are nonzero; otherwise it
 * asks the helper to locate again. Login and a non-null trade are checked before submitting and
 * again right before the request is built, and detaching stops the helper.
 */
package com.torlatro.haha.ui.trade;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.torlatro.haha.R;
import com.torlatro.haha.api.ConfirmTradeRequest;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.comm.BaseDialog;
import com.torlatro.haha.util.LocationHelper;
import com.torlatro.haha.util.SharedPrefs;

public class TradeConfirmDialog extends BaseDialog {

    Trade trade;
    double longitude;
    double latitude;
    boolean submitted = false;
    LocationHelper locationHelper;

    void startSubmit() {
        // Set before the checks, so it stays true even when the login or trade check returns
        // early.
        submitted = true;
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            return;
        }

        if (trade == null) {
            return;
        }

        showLoadingRes(R.string.loading_submit_info);
        submitWhenReady();
    }

    // Submits right away once the values are known, otherwise waits for the requester's callback
    void submitWhenReady() {
        // A coordinate of exactly 0 counts as unknown. On the first attach submitted is still
        // false, so this starts locating.
        if (!(submitted && longitude != 0 && latitude != 0)) {
            locationHelper.locate(getActivity(), new TradeConfirmLocationListener(this));
        } else {
            submitTrade();
        }
    }

    void submitTrade() {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            return;
        }

        if (trade == null) {
            return;
        }

        addRequest(ConfirmTradeRequest.create(SharedPrefs.OwnUserConfig.getId(),
                String.valueOf(trade.getTrade_id()), latitude, longitude,
                new TradeConfirmSuccessListener(this), new TradeConfirmErrorListener(this)));
    }

    @Override
    protected void addRequest(Request request) {
        // Tags the request with this dialog so it can be matched by that tag on the queue.
        addRequest(request, this);
    }

    @Override
    public void addRequest(Request request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        locationHelper = new LocationHelper();
        submitWhenReady();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (locationHelper != null) locationHelper.stop();
    }

    void onCancelClicked() {
        dismissAllowingStateLoss();
    }

    /**
     * 提交有了结果：关闭对话框（已在后台时也能关）
     */
    void closeDialog() {
        if (isAdded()) {
            // isAdded keeps this from dismissing a dialog that is no longer attached.
            dismissAllowingStateLoss();
        }
    }

    public void broadcastSuccess() {
        Intent intent = new Intent("broadcast_success");
        intent.putExtra("trade", trade);
        Activity context = getActivity();
        // With no host activity, or one that is finishing, no broadcast goes out.
        if (context != null && !context.isFinishing()) {
            context.sendBroadcast(intent);
        }

    }
}
