/*
 * Applies the result of a batch request that cancels and confirms reserved trade items. The result
 * is stored on the activity and loading is hidden. If the activity is not finishing, full success
 * shows a toast and closes the screen; otherwise each half is handled separately.
 */
package com.torlatro.haha.ui.trade;

import com.android.volley.Response;
import com.torlatro.haha.model.BatchResult;

class TradeMsgBatchListener implements Response.Listener<BatchResult> {
    final TradeMsgDetailActivity activity;

    TradeMsgBatchListener(TradeMsgDetailActivity activity) {
        this.activity = activity;
    }
    

    @Override
    public void onResponse(BatchResult batchResult) {
        activity.batchResult = batchResult;
        activity.hideLoading();
        if (!activity.isFinishing()) {
            if (batchResult.cancel_code == 0 && batchResult.confirm_code == 0) {
                activity.showLongToast("处理预留订单成功");
                activity.finish();
                return;
            } else{
            	// The two codes are checked on their own. For example, cancel_code 0 with
            	// confirm_code 4019 removes the cancelled items and opens the balance dialog for
            	// the accept items.
            	if (batchResult.cancel_code == 0)
                activity.tradeMsgList.removeCancelItems();
                if (batchResult.cancel_code != 0)
                    activity.showLongToast("取消预处理订单失败");
                if (batchResult.confirm_code == 0)
                    activity.tradeMsgList.removeAcceptItems();
                // Any other non-zero confirm code shows nothing here.
                if (batchResult.confirm_code != 0) {
                    if (batchResult.confirm_code == 4018)
                        activity.showInsuranceIncompleteDialog();
                    if (batchResult.confirm_code == 4019)
                        activity.showBalanceNotEnoughDialog(batchResult.acceptItem);
                }
            }
        }
    }
}
