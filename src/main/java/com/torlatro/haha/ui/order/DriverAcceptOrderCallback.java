/*
 * Handles the result of the driver's accept action from DriverProcessOrderDialog. On success it
 * shows a toast, sets the dialog's trade to status 1, passes that trade to the dialog's listener
 * if one is set, and closes the dialog.
 */
package com.torlatro.haha.ui.order;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

class DriverAcceptOrderCallback implements MemberRequestHelper.OrderActionListener {

    final DriverProcessOrderDialog dialog;

    DriverAcceptOrderCallback(DriverProcessOrderDialog driverProcessOrderDialog) {
        dialog = driverProcessOrderDialog;
    }
    @Override
    public void onSuccess() {
        ToastUtil.show(dialog.getActivity(), "接单成功!");
        dialog.trade.setTrade_status(1);
        if (dialog.listener != null) {
            dialog.listener.onProcessed(dialog.trade);
        }
        dialog.closeDialog();
    }
    @Override
    public void onFailure() {
        // Failure only shows a toast, so the trade status is unchanged and the dialog stays open.
        ToastUtil.show(dialog.getActivity(), "接单失败!");
    }
}
