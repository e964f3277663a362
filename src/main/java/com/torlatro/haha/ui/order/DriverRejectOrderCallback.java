/*
 * Applies a reject result to DriverProcessOrderDialog. On success the trade is set to status 4,
 * passed to the listener if one is set, and the dialog closes.
 */
package com.torlatro.haha.ui.order;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

class DriverRejectOrderCallback implements MemberRequestHelper.OrderActionListener {

    final DriverProcessOrderDialog dialog;

    DriverRejectOrderCallback(DriverProcessOrderDialog driverProcessOrderDialog) {
        dialog = driverProcessOrderDialog;
    }

    @Override
    public void onSuccess() {
        dialog.trade.setTrade_status(4);
        if (dialog.listener != null) {
            dialog.listener.onProcessed(dialog.trade);
        }
        dialog.closeDialog();
    }
    @Override
    public void onFailure() {
        // Failure only shows a toast; the trade and the dialog are left unchanged.
        ToastUtil.show(dialog.getActivity(), "拒绝接单失败!");
    }
}
