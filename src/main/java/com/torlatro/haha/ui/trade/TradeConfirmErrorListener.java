/*
 * Handles a failed trade-confirm request by hiding the dialog's loading state, closing the dialog
 * and showing an error message.
 */
package com.torlatro.haha.ui.trade;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

class TradeConfirmErrorListener implements BaseRequest.ErrorCallback {
    final TradeConfirmDialog dialog;

    TradeConfirmErrorListener(TradeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int i, String s) {
        // Exceptions from hiding or closing are swallowed so the error message below is still
        // shown.
        try {
            dialog.hideLoading();
            dialog.closeDialog();
        } catch (Exception exception) { }
        // The plain toast is shown only when no code-specific toast appeared and an activity is
        // still attached.
        if (!BaseRequest.showToastForCode(dialog.getActivity(), i, s) && dialog.getActivity() != null)
            Toast.makeText(dialog.getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
