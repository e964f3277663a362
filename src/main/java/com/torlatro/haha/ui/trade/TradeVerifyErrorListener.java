/*
 * Handles a failed verify submit by hiding the submit progress. If no code-specific toast was
 * shown, it opens the balance dialog for code 5001 or shows the server message.
 */
package com.torlatro.haha.ui.trade;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

class TradeVerifyErrorListener implements BaseRequest.ErrorCallback {
    final TradeVerifyActivity activity;

    TradeVerifyErrorListener(TradeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        activity.hideSubmitProgress();
        // This brace-less if covers the whole if/else below, so nothing more runs once a
        // code-specific toast was shown.
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), i, s))
            // 5001: balance not enough
            if (i == 5001) {
                activity.showBalanceNotEnoughDialog();
                return;
            } else {
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                return;
            }
    }
}
