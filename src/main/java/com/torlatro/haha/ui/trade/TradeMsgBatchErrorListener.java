/*
 * Handles a failed batch request on the trade message screen. It hides loading and, if no
 * code-specific toast was shown, picks a dialog or a toast by error code.
 */
package com.torlatro.haha.ui.trade;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

import java.util.ArrayList;

class TradeMsgBatchErrorListener implements BaseRequest.ErrorCallback {
    final TradeMsgDetailActivity activity;
    /**
     * Items handed to the balance dialog when the code is 4019.
     */
    final ArrayList list;

    TradeMsgBatchErrorListener(TradeMsgDetailActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onError(int i, String s) {
        activity.hideLoading();
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), i, s)) {
            // The default branch is written first but runs only for codes other than 4018 and
            // 4019, which open their dialogs without a toast.
            switch (i) {
	            default:
	                Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
	                break;
	            // 4018: insurance info incomplete
	            case 4018:
	                activity.showInsuranceIncompleteDialog();
	                break;
	            // 4019: balance not enough
	            case 4019:
	                activity.showBalanceNotEnoughDialog(list);
	                break;
            }
        }
    }
}
